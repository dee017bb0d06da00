/*
 * Shows a legal-advice order and takes payment for it. initView reads the order code from the
 * launching intent, and getOrderInfo fetches the order, fills the text views and stores its id in
 * orderId. Tapping a payment row sets channelType. The pay button posts channelType and orderId to
 * get a signed message, which is handed to the payment plugin; the merchant order number that
 * comes back is kept in payOrderNumber. The plugin reports back through onIpaynowTransResult,
 * which opens the success or failure screen, or, after a cancel on channel 13, polls getPayResult
 * until a non-pending status arrives or 4.5 seconds pass.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.view.IpaynowLoading;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.CreatePaySignBean;
import com.pelterix.nbe.bean.LegalAdviceOrderInfoBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Implements ReceivePayResult so the plugin can deliver the payment outcome to
 * onIpaynowTransResult. The view fields below are filled by LegalAdvicePayActivity_ViewBinding and
 * set back to null by its unbind.
 */
public class LegalAdvicePayActivity extends BaseActivity implements ReceivePayResult, RxHttpModel {
    TextView tvPayMoney;
    TextView tvServiceType;
    TextView tvOrderNumber;
    TextView tvSubscribeTime;
    TextView tvOrderCreateTime;
    ImageView ivWxCheck;
    ImageView ivAlipayCheck;
    /**
     * Created in initView and may be null; each use of it in this class is null-checked first.
     */
    private IpaynowPlugin mIpaynowplugin;
    /**
     * The plugin's default loading dialog, null whenever the plugin is null. showLoading and
     * disLoading use it, and toPay also hands it to the plugin as its custom loading view.
     */
    private IpaynowLoading mLoadingDialog;
    /**
     * 支付渠道类型 12支付宝支付，13微信支付
     */
    private String channelType = "13";
    /**
     * 支付订单信息
     */
    private String orderId;
    /**
     * Order code passed in by the caller under the extra "orderNumber". It keys the order lookup
     * and is forwarded to the success and failure screens.
     */
    private String orderNumber;
    /**
     * 商户订单号
     */
    private String payOrderNumber;
    /**
     * 记录首次查询支付结果的时间
     */
    private long firstHttpTimeMillis;

    /**
     * The title-bar back action closes this screen after the base class has handled it.
     */
    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_legal_adavice_pay, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("订单支付");
        setTitleColor(getResources().getColor(R.color.white));
        setLeftDrawable(R.mipmap.icon_back_white);
        // init binds the plugin to this activity; unCkeckEnvironment and getDefaultLoading are
        // only called when init returned an instance.
        mIpaynowplugin = IpaynowPlugin.getInstance().init(this);
        if (mIpaynowplugin != null) {
            mIpaynowplugin.unCkeckEnvironment();
            mLoadingDialog = mIpaynowplugin.getDefaultLoading();
        }
        // A missing extra leaves orderNumber null, and getOrderInfo still sends it as the code.
        orderNumber = getIntent().getStringExtra("orderNumber");
        getOrderInfo();
    }

    /**
     * 获取订单详情
     */
    private void getOrderInfo() {
        showLoadingDialog();
        // The request body is the JSON object {"code": orderNumber}, and the response is parsed as
        // LegalAdviceOrderInfoBean.
        Map<String, String> map = new HashMap<>();
        map.put("code", orderNumber);

        String jsonString = GsonUtil.toJson(map);
        RequestBody requestBody = createRequestBody(jsonString);
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,
                ZxApi.getHost()).getLegalAdviceOrderInfo(requestBody), new RxApiCallback<LegalAdviceOrderInfoBean>() {
            @Override
            public void onSuccess(LegalAdviceOrderInfoBean bean) {
                hideLoadingDialog();
                if (bean != null) {
                    // This is the only place orderId is set, and only for a non-null bean; toPay
                    // refuses to run until it is set.
                    orderId = String.valueOf(bean.getId());
                    MyStrUtils.setNotNullText(tvPayMoney, bean.getAmount());
                    /*服务类型 1000 在线咨询 , 1001 当面咨询  , 1002 电话咨询*/
                    String serviceType = bean.getServiceType();
                    // Any other service type leaves tvServiceType with whatever text the layout
                    // gave it.
                    if ("1000".equals(serviceType)) {
                        MyStrUtils.setNotNullText(tvServiceType, "在线咨询");
                    } else if ("1001".equals(serviceType)) {
                        MyStrUtils.setNotNullText(tvServiceType, "当面咨询");
                    } else if ("1002".equals(serviceType)) {
                        MyStrUtils.setNotNullText(tvServiceType, "电话咨询");
                    }
                    MyStrUtils.setNotNullText(tvOrderNumber, bean.getCode());
                    // The meet time shows only month and day, while the creation time shows full
                    // date and seconds.
                    MyStrUtils.setNotNullText(tvSubscribeTime, DateUtils.formatDate(bean.getMeetTime(), "MM月dd日"));
                    MyStrUtils.setNotNullText(tvOrderCreateTime, DateUtils.formatDate(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
                LogUtil.e("异常信息...", e.getMessage());
                // An ApiException carries a server message that is shown as is; any other error
                // gets a generic toast.
                if (e instanceof ApiException) {
                    String errorMessage = ((ApiException) e).getErrorMessage();
                    ToastUtil.showToast(mContext, errorMessage);
                } else {
                    ToastUtil.showToast(mContext, "异常错误！");
                }
            }
        }));
    }


    /**
     * The binding wires this to the two payment rows and the pay button. Selecting a row clears
     * both check icons first, so only the tapped row shows as checked and channelType matches it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_alipay:
                clearCheck();
                channelType = "12";
                ivAlipayCheck.setImageResource(R.mipmap.pay_checked_icon);
                break;
            case R.id.rl_wx:
                clearCheck();
                channelType = "13";
                ivWxCheck.setImageResource(R.mipmap.pay_checked_icon);
                break;
            case R.id.tv_pay_now:
                toPay();
                break;
            default:
                break;
        }
    }

    /**
     * Resets both payment rows to unchecked; callers then mark the chosen row.
     */
    private void clearCheck() {
        ivWxCheck.setImageResource(R.mipmap.pay_unchecked_icon);
        ivAlipayCheck.setImageResource(R.mipmap.pay_unchecked_icon);
    }

    /**
     * 开始支付
     */
    private void toPay() {
        // orderId stays null until getOrderInfo succeeds with a bean, so a tap before that only
        // shows a toast.
        if (orderId == null) {
            ToastUtil.showToast(LegalAdvicePayActivity.this, "订单信息获取失败，请稍后重试");
            return;
        }
        // Shows the plugin's dialog, not the base class one, so the callbacks close it with
        // disLoading.
        showLoading();
        Map<String, String> map = new HashMap<>();
        // The body is {"payChannelType": channelType, "id": orderId}; the server answers with the
        // signed message and the merchant order number.
        map.put("payChannelType", channelType);
        map.put("id", orderId);

        String jsonString = GsonUtil.toJson(map);
        RequestBody requestBody = createRequestBody(jsonString);
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,
                ZxApi.getHost()).legalAdvicePay(requestBody), new RxApiCallback<CreatePaySignBean>() {
            @Override
            public void onSuccess(CreatePaySignBean bean) {
                disLoading();
                if (bean != null) {
                    /*签名串(接口生成)*/
                    String needCheckMsg = bean.getNeedCheckMsg();
                    if (mIpaynowplugin != null) {
                        // Registering this activity as the result receiver routes the payment
                        // outcome to onIpaynowTransResult.
                        mIpaynowplugin.setCustomLoading(mLoadingDialog).
                                setCallResultReceiver(LegalAdvicePayActivity.this).pay(needCheckMsg);
                    }
                    // Stored even when the plugin is null; getPayResult later queries by this
                    // number.
                    payOrderNumber = bean.getMhtOrderNo();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                disLoading();
                LogUtil.e("异常信息...", e.getMessage());
                if (e instanceof ApiException) {
                    String errorMessage = ((ApiException) e).getErrorMessage();
                    ToastUtil.showToast(LegalAdvicePayActivity.this, errorMessage);
                } else {
                    ToastUtil.showToast(LegalAdvicePayActivity.this, "异常错误！");
                }
            }
        }));
    }

    /**
     * 显示loading框
     */
    private void showLoading() {
        // The dialog is null when the plugin did not initialise, and then nothing is shown.
        if (mLoadingDialog != null) {
            mLoadingDialog.setLoadingMsg("正在生成订单");
            mLoadingDialog.show();
        }
    }

    /**
     * 销毁loading框
     */
    private void disLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 获取支付结果
     */
    @Override
    public void onIpaynowTransResult(ResponseParams responseParams) {
        /* respCode 交易结果码 */
        String respCode = responseParams.respCode;
        /* errorCode 标准错误码*/
        String errorCode = responseParams.errorCode;
        /* respMsg 标准错误码的描述*/
        String respMsg = responseParams.respMsg;

        // One builder collects the message for the failure, unknown and other branches. After a
        // success or a cancel it stays empty, so the final log line prints only the prefix.
        StringBuilder builder = new StringBuilder();
        // Codes 00, 01, 02 and 03 get their own branches; any other code is shown raw as respCode
        // and respMsg.
        if (respCode.equals("00")) {// 交易成功
            doPaySuccess();
        } else if (respCode.equals("02")) {// 用户取消支付
            // Only channel 13 follows a cancel with a server query; channel 12 reports the cancel
            // at once.
            if ("13".equals(channelType)) {
                showLoadingDialog(true, "正在查询交易结果..");
                // Marks the start of the polling window that getPayResult measures against.
                firstHttpTimeMillis = System.currentTimeMillis();
                getPayResult();
            } else {
                ToastUtil.showToast(LegalAdvicePayActivity.this, "支付已取消");
            }
        } else if (respCode.equals("01")) { // 交易失败
            // Example: errorCode E1 and respMsg M give the toast text 交易状态:失败, a line break, then
            // 错误码:E1原因:M.
            builder.append("交易状态:失败");
            builder.append("\n");
            builder.append("错误码:").append(
                    errorCode);
            builder.append("原因:" + respMsg);
            ToastUtil.showToast(LegalAdvicePayActivity.this, builder.toString());
            doPayFailed();
        } else if (respCode.equals("03")) {// 未知
            builder.append("交易状态:未知");
            builder.append("\n");
            builder.append("原因:" + respMsg);
            ToastUtil.showToast(LegalAdvicePayActivity.this, "onIpaynowTransResult:" + builder.toString());
        } else {
            builder.append("respCode=");
            builder.append(respCode);
            builder.append("\n");
            builder.append("respMsg=");
            builder.append(respMsg);
            ToastUtil.showToast(LegalAdvicePayActivity.this, "onIpaynowTransResult:" + builder.toString());
        }
        LogUtil.e("onIpaynowTransResult:" + builder.toString());
    }

    /**
     * Opens the failure screen with orderNumber under the key order_id_key_fk, then finishes, so
     * going back does not return here.
     */
    private void doPayFailed() {
        Intent intent = new Intent(this, LegalAdviceOrderPayFailedActivity.class);
        intent.putExtra("order_id_key_fk", orderNumber);
        startActivity(intent);
        finish();
    }

    /**
     * Passes orderNumber and the chosen channelType to the success screen, then finishes this
     * activity.
     */
    private void doPaySuccess() {
        ToastUtil.showToast(this, "支付成功");
        Intent intent = new Intent(this, LegalAdviceOrderPaySuccessActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("payWay", channelType);
        startActivity(intent);
        finish();
    }

    /**
     * 查询支付结果
     */
    private void getPayResult() {
        // The body is {"mhtOrderNo": payOrderNumber}. The response is only read through toString
        // and compared with the status codes below.
        Map<String, String> map = new HashMap<>();
        map.put("mhtOrderNo", payOrderNumber);

        String jsonString = GsonUtil.toJson(map);
        RequestBody requestBody = createRequestBody(jsonString);
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,
                ZxApi.getHost()).getPayResult(requestBody), new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    LogUtil.e("查询支付结果..." + o.toString());
                    String s = o.toString();
                    /*A001 交易成功 A002 交易失败 A004 交易处理中
                     *   A005 订单受理失败 A006 交易关闭*/
                    if ("A001".equals(s)) {
                        doPaySuccess();
                        hideLoadingDialog();
                    } else if ("A002".equals(s)) {
                        ToastUtil.showToast(LegalAdvicePayActivity.this, "订单支付失败");
                        doPayFailed();
                        hideLoadingDialog();
                    } else if ("A004".equals(s)) {
                        LogUtil.e("first_http_time..." + firstHttpTimeMillis + "当前时间...." + System.currentTimeMillis());
                        // A pending status repeats the query with no delay until 4500 ms (1000 *
                        // 4.5) have passed since firstHttpTimeMillis. For example, if the first
                        // query starts at t and a pending answer arrives at t+4600, the user sees
                        // a cancel toast and polling stops.
                        if ((System.currentTimeMillis() - firstHttpTimeMillis) >= 1000 * 4.5) {
                            ToastUtil.showToast(LegalAdvicePayActivity.this, "支付已取消");
                            hideLoadingDialog();
                        } else {
                            // 继续查询，直到超时
                            getPayResult();
                        }
                    } else if ("A005".equals(s)) {
                        ToastUtil.showToast(LegalAdvicePayActivity.this, "订单受理失败");
                        hideLoadingDialog();
                    } else if ("A006".equals(s)) {
                        ToastUtil.showToast(LegalAdvicePayActivity.this, "交易关闭");
                        hideLoadingDialog();
                    } else {
                        // Any status not listed just closes the dialog.
                        hideLoadingDialog();
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A network or API error ends polling at once.
                hideLoadingDialog();
                LogUtil.e("异常信息...", e.getMessage());
                if (e instanceof ApiException) {
                    String errorMessage = ((ApiException) e).getErrorMessage();
                    ToastUtil.showToast(LegalAdvicePayActivity.this, errorMessage);
                } else {
                    ToastUtil.showToast(LegalAdvicePayActivity.this, "异常错误！");
                }
            }
        }));
    }

    /**
     * Tells the plugin the activity is going away and closes the plugin dialog if it is still
     * showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIpaynowplugin != null) {
            mIpaynowplugin.onActivityDestroy();
        }
        disLoading();
    }
}
