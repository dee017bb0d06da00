/*
 * Shows the result screen after a legal-advice order is paid. initView reads the order code and
 * the payment-way code from the intent, fills in the payment-way label at once, then asks the
 * server for the order. The success callback fills in the amount, service type, order code and
 * creation time. The view-order button finishes any existing order-management screen, starts a new
 * one on tab index 1, and closes this screen.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.LegalAdviceOrderInfoBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.utils.ActivityStack;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 法律咨询订单支付成功. Started by LegalAdvicePayActivity with "orderNumber" (the order code) and
 * "payWay" ("12"/"13"); the order itself is read again from the server.
 */
public class LegalAdviceOrderPaySuccessActivity extends BaseActivity implements RxHttpModel {
    TextView tvPayMoney;
    TextView tvPayWay;
    TextView tvServiceType;
    TextView tvOrderNumber;
    TextView tvOrderCreateTime;
    /**
     * Set in initView before getOrderInfo sends it as the "code" field, so it is null if the extra
     * was not passed.
     */
    private String orderNumber;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_legal_advice_pay_success, null);
        tvPayMoney = view.findViewById(R.id.tv_pay_money);
        tvPayWay = view.findViewById(R.id.tv_pay_way);
        tvServiceType = view.findViewById(R.id.tv_service_type);
        tvOrderNumber = view.findViewById(R.id.tv_order_number);
        tvOrderCreateTime = view.findViewById(R.id.tv_order_create_time);
        // The view-order listener is attached to the inflated view here; onViewClicked then checks
        // for that id.
        view.findViewById(R.id.tv_watch_order).setOnClickListener(this::onViewClicked);
        return view;
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("支付成功");
        setLeftDrawable(R.mipmap.icon_back_white);
        setTitleColor(getResources().getColor(R.color.white));
        orderNumber = getIntent().getStringExtra("orderNumber");
        // 12支付宝支付，13微信支付
        String payWay = getIntent().getStringExtra("payWay");
        // Any value other than "12", including null, is shown as WeChat pay.
        MyStrUtils.setNotNullText(tvPayWay, "12".equals(payWay) ? "支付宝支付" : "微信支付");
        getOrderInfo();
    }

    /**
     * 获取订单详情
     */
    private void getOrderInfo() {
        // Both callbacks hide this dialog, so every path out of the request must keep its
        // hideLoadingDialog call.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("code", orderNumber);
        // The body is the map as JSON, with one key "code" holding the order number.
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(map));
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost())
                .getLegalAdviceOrderInfo(requestBody), new RxApiCallback<LegalAdviceOrderInfoBean>() {
            @Override
            public void onSuccess(LegalAdviceOrderInfoBean bean) {
                hideLoadingDialog();
                // A null bean hides the dialog but leaves every field as laid out.
                if (bean != null) {
                    // The amount gets a yuan-sign prefix, so 99.00 is shown as "￥99.00".
                    MyStrUtils.setNotNullText(tvPayMoney, String.format("￥%s", bean.getAmount()));
                    String serviceType = bean.getServiceType();
                    // Code 1000 is online, 1001 face-to-face and 1002 phone advice; any other code
                    // gives empty text.
                    MyStrUtils.setNotNullText(tvServiceType, "1000".equals(serviceType) ? "在线咨询"
                            : "1001".equals(serviceType) ? "当面咨询" : "1002".equals(serviceType) ? "电话咨询" : "");
                    MyStrUtils.setNotNullText(tvOrderNumber, bean.getCode());
                    MyStrUtils.setNotNullText(tvOrderCreateTime, DateUtils.formatDate(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
                LogUtil.e("异常信息...", e.getMessage());
                // An ApiException shows its own message, and any other error shows a generic
                // toast.
                if (e instanceof ApiException) {
                    ToastUtil.showToast(mContext, ((ApiException) e).getErrorMessage());
                } else {
                    ToastUtil.showToast(mContext, "异常错误！");
                }
            }
        }));
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_watch_order) {
            // 查看订单: the order list opens on "已付款"
            ActivityStack.getInstance().finishActivity(LegalOrderManageActivity.class);
            Intent intent = new Intent(this, LegalOrderManageActivity.class);
            intent.putExtra("currentIndex", 1);
            startActivity(intent);
            finish();
        }
    }
}
