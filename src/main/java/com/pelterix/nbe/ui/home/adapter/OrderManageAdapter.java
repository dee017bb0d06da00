/*
 * Shows course orders with the order number, status, course name and creation time. Unpaid orders
 * get a pay button that opens SelectPayWayActivity with the order id. The constructor passes only
 * the layout, so data is supplied after construction.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.OrderListDataBean;
import com.pelterix.nbe.ui.home.widget.SelectPayWayActivity;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.ToastUtil;

/**
 * 订单管理列表适配器
 */
public class OrderManageAdapter extends BaseQuickAdapter<OrderListDataBean, BaseViewHolder> {
    private Context context;

    public OrderManageAdapter(Context context) {
        super(R.layout.item_order_manage);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderListDataBean item) {
        TextView tvOrderNum = helper.getView(R.id.tv_order_num);
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        TextView tvCourseName = helper.getView(R.id.tv_course_name);
        TextView tvOrderTime = helper.getView(R.id.tv_order_time);
        TextView tvToPay = helper.getView(R.id.tv_to_pay);
        // A null item leaves the row's views as they were last bound.
        if (item != null) {
            String courseName = item.getName() != null ? item.getName() : "";
            String orderNum = item.getOrderNo() != null ? item.getOrderNo() : "";
            String orderStatus = item.getOrderStage() != null ? item.getOrderStage() : "";
            String orderTime = DateUtils.formatDate(item.getOrderCreateTime(), "yyyy-MM-dd HH:mm:ss");
            tvOrderNum.setText(!TextUtils.isEmpty(orderNum) ? orderNum : "");
            // Status text and button are reset before the checks, so only stage 1 shows the
            // button. Stage 0 shows 已支付, and any other or empty stage shows no status.
            tvOrderStatus.setText("");
            tvToPay.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(orderStatus)) {
                if (TextUtils.equals("0", orderStatus)) {
                    tvOrderStatus.setText("已支付");
                    tvToPay.setVisibility(View.GONE);
                } else if (TextUtils.equals("1", orderStatus)) {
                    tvOrderStatus.setText("未支付");
                    tvToPay.setVisibility(View.VISIBLE);
                }
            }
            tvCourseName.setText(!TextUtils.isEmpty(courseName) ? courseName : "");
            // The label prefix is kept even when the formatted time is empty.
            tvOrderTime.setText(!TextUtils.isEmpty(orderTime) ? "订单时间：" + orderTime : "订单时间：");
            tvToPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order id must be non-empty and is sent under the order_id_key_fk extra.
                    // Otherwise a toast reports the order as abnormal.
                    if (item.getOrderId() != null && item.getOrderId().length()>0) {
                        Intent intent = new Intent(context, SelectPayWayActivity.class);
                        intent.putExtra("order_id_key_fk", item.getOrderId());
                        context.startActivity(intent);
                    }else {
                        ToastUtil.showToast(mContext,"订单异常");
                    }
                }
            });
        }
    }
}
