/*
 * Shows an order's payment details, lets the user pick a pay channel and runs the payment through
 * the payment plugin. initView reads the order id from the intent and requests the details, which
 * fill the text views. The pay button asks the server for a signed payment message, passes it to
 * the plugin and keeps the merchant order number. The plugin reports back through
 * onIpaynowTransResult. That leads to the success screen, the failure screen, a toast, or, for a
 * cancelled channel "13" payment, a series of server queries for the real result. channelType is
 * shared by the click handler, the result handler and doPaySuccess.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.view.IpaynowLoading;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.CreatePaySignBean;
import com.pelterix.nbe.bean.PayInfoBean;
import com.pelterix.nbe.bean.UpdateOrderStatusEvent;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SelectPayWayActivity extends BaseActivity implements ReceivePayResult, RxHttpModel {

    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.iv_wx_check)
    ImageView ivWxCheck;
    @BindView(R.id.iv_alipay_check)
    ImageView ivAlipayCheck;
    private String orderId;
    /**
     * "13" is set by the rl_wx row and "12" by rl_alipay. doPaySuccess turns these values into the
     * pay-way label, and only "13" gets the result queries after a cancel.
     */
    private String channelType = "13";// 默认微信支付

    private IpaynowPlugin mIpaynowplugin;
    private IpaynowLoading mLoadingDialog;
    /**
     * Filled from the sign response in toPay. getPayResult sends it as mhtOrderNo to look up that
     * payment.
     */
    private String payOrderNumber = "";

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_select_pay_way, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("订单支付");
        setTitleColor(getResources().getColor(R.color.white));
        setLeftDrawable(R.mipmap.icon_back_white);

        // 支付插件初始化
        mIpaynowplugin = IpaynowPlugin.getInstance().init(this);
        mIpaynowplugin.unCkeckEnvironment();// 关闭本地环境检测

        mLoadingDialog = mIpaynowplugin.getDefaultLoading();

        // The caller must put the order id under this key. The id is sent with both the detail
        // request and the sign request, and it is passed on to the failure screen.
        orderId = getIntent().getStringExtra("order_id_key_fk");
        // 请求获取支付信息
        getPayInfo();
    }

    // 获取支付信息
    private void getPayInfo() {
        showLoadingDialog();
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", orderId);

        RequestBody requestBody = createRequestBody(GsonUtil.toJson(body));
        // The labels are filled only when the response body is non-null. doPaySuccess later reads
        // these same labels back to build the success screen's extras.
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getPayInfo(requestBody), new RxApiCallback<PayInfoBean>() {
            @Override
            public void onSuccess(PayInfoBean model) {
                hideLoadingDialog();
                if (model != null) {
                    MyStrUtils.setNotNullText(tvPayMoney, model.getAmount());
                    MyStrUtils.setNotNullText(tvClassName, model.getProductNameStr());
                    MyStrUtils.setNotNullText(tvOrderNumber, model.getCode());
                    MyStrUtils.setNotNullText(tvOrderCreateTime, model.getCreateTime());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideLoadingDialog();
                LogUtil.e("异常信息...", throwable.getMessage());
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    String errorMessage = exception.getErrorMessage();
                    ToastUtil.showToast(SelectPayWayActivity.this, errorMessage);
                } else {
                    ToastUtil.showToast(SelectPayWayActivity.this, "异常错误！");
                }
            }
        }));
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @OnClick({R.id.rl_alipay, R.id.rl_wx, R.id.tv_pay_now})
    public void onViewClicked(View view) {
        // Tapping a row clears both check marks before setting one. As a result only the tapped
        // row shows as checked, and it always matches channelType.
        switch (view.getId()) {
            case R.id.tv_pay_now:// 去支付
                toPay();
                break;
            case R.id.rl_wx:
                clearCheck();
                channelType = "13";
                ivWxCheck.setImageResource(R.mipmap.pay_checked_icon);
                break;
            case R.id.rl_alipay:
                clearCheck();
                channelType = "12";
                ivAlipayCheck.setImageResource(R.mipmap.pay_checked_icon);
                break;
        }
    }


    /**
     * 获取支付的结果
     */
    private void getPayResult() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("mhtOrderNo", payOrderNumber);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(body));
        // Each answer either ends the query loop, with a result screen or a toast and the dialog
        // hidden, or, for a pending code, starts another query.
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getPayResult(requestBody), new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                if (model == null) {
                    return;
                }
                LogUtil.e("查询支付结果..." + model.toString());
                String code = model.toString();
                if ("A001".equals(code)) {// 支付成功
                    // 跳转到支付成功的界面
                    doPaySuccess();
                    hideLoadingDialog();
                } else if ("A002".equals(code)) {// 订单失败
                    ToastUtil.showToast(SelectPayWayActivity.this, "订单支付失败");
                    doPayFailed();
                    hideLoadingDialog();
                } else if ("A004".equals(code)) { // 待支付
                    LogUtil.e("first_http_time..." + firstHttpTimeMillis + "当前时间...." + System.currentTimeMillis());
                    // A pending answer sends the next query as soon as it arrives, until 4500 ms
                    // (4 * 1000 + 500) have passed since onIpaynowTransResult set
                    // firstHttpTimeMillis. For example, an A004 answer at 3000 ms sends another
                    // query, while one at 4600 ms ends the loop with the cancelled toast.
                    if ((System.currentTimeMillis() - firstHttpTimeMillis) >= (4 * 1000 + 500)) {
                        ToastUtil.showToast(SelectPayWayActivity.this, "支付已取消");
                        hideLoadingDialog();
                    } else {
                        getPayResult();
                    }
                } else if ("A005".equals(code)) { // 订单受理失败
                    ToastUtil.showToast(SelectPayWayActivity.this, "订单受理失败");
                    hideLoadingDialog();
                } else if ("A006".equals(code)) { // 交易关闭
                    ToastUtil.showToast(SelectPayWayActivity.this, "交易关闭");
                    hideLoadingDialog();
                } else {
                    hideLoadingDialog();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // A network or API error also ends the loop, so no retry follows a failed query.
                hideLoadingDialog();
                LogUtil.e("异常信息...", throwable.getMessage());
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    String errorMessage = exception.getErrorMessage();
                    ToastUtil.showToast(SelectPayWayActivity.this, errorMessage);
                } else {
                    ToastUtil.showToast(SelectPayWayActivity.this, "异常错误！");
                }
            }
        }));
    }

    /**
     * Set just before the first result query and read on each pending answer to measure the query
     * window.
     */
    private long firstHttpTimeMillis;// 首次查询支付结果的时间戳

    // 去支付
    private void toPay() {
        // Uses the plugin's own loading dialog, not the base class dialog. The same dialog is
        // later handed to the plugin as its custom loading view.
        showLoading();
        HashMap<String, Object> body = new HashMap<>();
        body.put("payChannelType", channelType);
        body.put("id", orderId);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(body));
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getPaySign(requestBody), new RxApiCallback<CreatePaySignBean>() {
            @Override
            public void onSuccess(CreatePaySignBean model) {
                disLoading();
                if (model != null) {
                    // 调起支付插件
                    String tn = model.getNeedCheckMsg();
                    // Registering this activity as the receiver means the plugin reports through
                    // onIpaynowTransResult. The message passed to pay comes unchanged from the
                    // sign response.
                    mIpaynowplugin.setCustomLoading(mLoadingDialog)// 设置自定义loading
                            .setCallResultReceiver(SelectPayWayActivity.this)// 设置回调
                            .pay(tn);// tn从服务器获取

                    // Saved here because getPayResult needs this number to query the payment after
                    // a cancel.
                    payOrderNumber = model.getMhtOrderNo();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // On failure the plugin is never started and payOrderNumber keeps its earlier
                // value.
                disLoading();
                LogUtil.e("异常信息...", throwable.getMessage());
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    String errorMessage = exception.getErrorMessage();
                    ToastUtil.showToast(SelectPayWayActivity.this, errorMessage);
                } else {
                    ToastUtil.showToast(SelectPayWayActivity.this, "异常错误！");
                }
            }
        }));
    }
    private void showLoading(){
        mLoadingDialog.setLoadingMsg("正在生成订单");
        mLoadingDialog.show();
    }
    private void disLoading(){
        // Null-checked because onDestroy also calls this, possibly before initView has set the
        // dialog.
        if(mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void clearCheck() {
        ivWxCheck.setImageResource(R.mipmap.pay_unchecked_icon);
        ivAlipayCheck.setImageResource(R.mipmap.pay_unchecked_icon);
    }


    @Override
    public void onIpaynowTransResult(ResponseParams responseParams) {
        // 处理返回参数
        String respCode = responseParams.respCode; // 响应码
        String errorCode = responseParams.errorCode;
        String respMsg = responseParams.respMsg; // 响应信息描述

        // Only the "01", "03" and fallback branches append to resInfo, so the final log line has
        // no detail for success or cancel.
        StringBuilder resInfo = new StringBuilder();
        if (respCode.equals("00")) {// 支付成功
            doPaySuccess();
        } else if (respCode.equals("02")) {// 取消
            // 处理支付结果为待查询，发起交易结果查询
            if ("13".equals(channelType)) {
                showLoadingDialog(true, "正在查询交易结果..");
                firstHttpTimeMillis = System.currentTimeMillis();
                // 微信支付查询订单结果
                getPayResult();
            } else {
                ToastUtil.showToast(this, "支付已取消");
            }
        } else if (respCode.equals("01")) {// 支付失败
            resInfo.append("交易状态:失败").append("\n").append("错误码:").append(errorCode).append("原因:" + respMsg);
            ToastUtil.showToast(this, resInfo.toString());
            doPayFailed();
        } else if (respCode.equals("03")) {// 未知
            resInfo.append("交易状态:未知").append("\n").append("原因:" + respMsg);
            ToastUtil.showToast(this, "onIpaynowTransResult:" + resInfo.toString());
        } else {
            resInfo.append("respCode=").append(respCode).append("\n").append("respMsg=").append(respMsg);
            ToastUtil.showToast(this, "onIpaynowTransResult:" + resInfo.toString());
        }
        LogUtil.e("onIpaynowTransResult:" + resInfo.toString());

    }

    // 跳转到支付失败页面
    private void doPayFailed() {
        // The failure screen gets the order id under the same key this screen was started with.
        // finish then drops this screen from the back stack.
        Intent intent = new Intent(this, PayFailedActivity.class);
        intent.putExtra("order_id_key_fk", orderId);
        startActivity(intent);
        finish();
    }

    // 跳转到支付成功的界面
    private void doPaySuccess() {
        // The event lets other screens refresh the order's status. The extras copy the labels'
        // current trimmed text, so the success screen shows whatever getPayInfo filled in.
        EventBus.getDefault().post(new UpdateOrderStatusEvent(true));
        ToastUtil.showToast(this, "支付成功");
        // 跳转到支付成功的界面
        Intent goDetail = new Intent(this, PaySuccessActivity.class);
        // A channelType other than "13" or "12" adds no pay_way extra.
        if ("13".equals(channelType)) {
            goDetail.putExtra("pay_way", "微信支付");
        } else if ("12".equals(channelType)) {
            goDetail.putExtra("pay_way", "支付宝支付");
        }
        goDetail.putExtra("pay_money", tvPayMoney.getText().toString().trim());
        goDetail.putExtra("pay_class_name", tvClassName.getText().toString().trim());
        goDetail.putExtra("pay_order_number", tvOrderNumber.getText().toString().trim());
        goDetail.putExtra("pay_create_time", tvOrderCreateTime.getText().toString().trim());
        startActivity(goDetail);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the plugin this activity is going away, then closes the plugin's loading dialog if
        // one exists.
        if (mIpaynowplugin != null)
            mIpaynowplugin.onActivityDestroy();
        disLoading();
    }
}
