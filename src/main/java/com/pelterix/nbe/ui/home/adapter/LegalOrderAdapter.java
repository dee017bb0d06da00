/*
 * Renders legal consultation orders and turns each row's action button into a shortcut for the
 * order's next step. convert reads the stage string once to set the status label and the button's
 * text, style and visibility. It then installs a click listener that reads the stage again when
 * tapped and opens either the payment screen or the evaluation screen. Order number, service type
 * and order time are written below as labelled text.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.LegalAdviceOrderListBean;
import com.pelterix.nbe.ui.home.widget.LegalAdvicePayActivity;
import com.pelterix.nbe.ui.home.widget.LegalOrderEvaluateActivity;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.List;

/**
 * 律师订单界面适配器
 */
public class LegalOrderAdapter extends BaseQuickAdapter<LegalAdviceOrderListBean.ItemsBean, BaseViewHolder> {
    private Context mContext;

    public LegalOrderAdapter(Context mContext, List<LegalAdviceOrderListBean.ItemsBean> data) {
        super(R.layout.item_legal_order, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LegalAdviceOrderListBean.ItemsBean item) {
        TextView tvToPay = helper.getView(R.id.tv_to_pay);
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);

        // Stage codes handled are 1 unpaid, 0 paid, 2 awaiting evaluation and 3 evaluated. Any
        // other value, including null, blanks the status and hides the button.
        String stage = item.getStage();

        if ("1".equals(stage)) {
            tvToPay.setText("去支付");
            tvToPay.setVisibility(View.VISIBLE);
            // Each visible branch sets the background and text colour itself because recycled rows
            // keep earlier styling. For example, a row last bound in stage 3 and reused for stage
            // 1 would otherwise keep the outlined style.
            tvToPay.setBackgroundResource(R.drawable.shape_197bff_corner_two);
            tvToPay.setTextColor(mContext.getResources().getColor(R.color.white));
            tvOrderStatus.setText("未支付");
        } else if ("0".equals(stage)) {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift between stages.
            tvToPay.setVisibility(View.INVISIBLE);
            tvOrderStatus.setText("已支付");
        } else if ("2".equals(stage)) {
            tvToPay.setText("评价");
            tvToPay.setVisibility(View.VISIBLE);
            tvToPay.setBackgroundResource(R.drawable.shape_197bff_corner_two);
            tvToPay.setTextColor(mContext.getResources().getColor(R.color.white));
            tvOrderStatus.setText("待评价");
        } else if ("3".equals(stage)) {
            tvToPay.setText("已评价");
            tvToPay.setVisibility(View.VISIBLE);
            tvToPay.setBackgroundResource(R.drawable.shape_68a9ff_edge_corner_two);
            tvToPay.setTextColor(mContext.getResources().getColor(R.color.color_68a9ff));
            tvOrderStatus.setText("已完成");
        } else {
            tvToPay.setVisibility(View.INVISIBLE);
            tvOrderStatus.setText("");
        }

        // A new listener replaces the previous one on every bind, so a recycled view never acts on
        // an earlier row's item. Stages 0 and 3 and unknown stages take no action when tapped.
        tvToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(item.getStage())) {//待支付
                    // Payment needs a non-empty order code, which is passed as the orderNumber
                    // extra. A missing or empty code shows a toast instead.
                    if (item.getCode() != null && item.getCode().length() > 0) {
                        Intent intent = new Intent(mContext, LegalAdvicePayActivity.class);
                        intent.putExtra("orderNumber", item.getCode());
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showToast(mContext, "订单异常");
                    }
                } else if ("2".equals(item.getStage())) {//待评价
                    if (item.getSysUserId() != null) {
                        // The evaluation screen receives sysUserId and the numeric order id
                        // converted to a string.
                        Intent intent = new Intent(mContext, LegalOrderEvaluateActivity.class);
                        intent.putExtra("sysUserId", item.getSysUserId());
                        intent.putExtra("orderId", String.valueOf(item.getId()));
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showToast(mContext, "订单信息异常");
                    }

                }
            }
        });
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_order_number), String.format("订单号：%s", item.getCode()));
        TextView tvServiceType = helper.getView(R.id.tv_service_type);
        String serviceType = item.getServiceType();
        // Service codes 1000, 1001 and 1002 map to online, in-person and phone consultation. Any
        // other code, including null, yields an empty string.
        MyStrUtils.setNotNullText(tvServiceType, "1000".equals(serviceType) ? String.format("服务类型：%s", "在线咨询") : "1001".equals(serviceType) ? String.format("服务类型：%s", "当面咨询") : "1002".equals(serviceType) ? String.format("服务类型：%s", "电话咨询") : "");
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_order_time), String.format("订单时间：%s", DateUtils.formatDate(item.getOrderTime(),"yyyy-MM-dd HH:mm:ss")));
    }
}
