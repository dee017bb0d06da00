/*
 * Shows an agreement page in a WebView and lets the user sign it when the page calls back through
 * a JavaScript bridge. Intent extras choose view-only or signing mode and say whether the user is
 * already logged in. A sign request opens AgreementSignDialog, whose save callback starts a chain:
 * show loading, upload the signature PNG, post the returned path with the product id, then
 * re-check agreements. When the check reports everything signed, the agreement list closes; in the
 * login flow, login screens are finished and MainActivity starts. Any failure in the chain hides
 * loading and shows a toast through showError.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.ProduceAgreementDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.model.CheckAgreementModel;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.ui.login.contract.AgreementCheckCallback;
import com.pelterix.nbe.ui.login.widget.ForgetPasswordActivity;
import com.pelterix.nbe.ui.login.widget.LoginActivity;
import com.pelterix.nbe.ui.login.widget.OneKeyLoginActivity;
import com.pelterix.nbe.ui.login.widget.QuickLoginActivity;
import com.pelterix.nbe.ui.login.widget.RegisterActivity;
import com.pelterix.nbe.ui.main.widget.MainActivity;
import com.pelterix.nbe.ui.mine.contract.PreViewJsClickCallBack;
import com.pelterix.nbe.ui.mine.dialog.AgreementSignDialog;
import com.pelterix.nbe.ui.mine.dialog.AgreementSignSaveListener;
import com.pelterix.nbe.ui.mine.model.PreViewClickInterface;
import com.pelterix.nbe.utils.ActivityStack;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 协议预览/签署: 显示协议网页 (StudentAgreementListActivity 传入 flag, mine_flag, id, url)。
 * 网页里的"签署"按钮通过 js 接口 PreViewClickInterface 回调, 弹出手写签名框 AgreementSignDialog;
 * 提交: 保存签名图片 -> uploadImage -> signAgreement -> 重新检测协议, 全部签署后(登录流程)完成登录。
 */
public class PreviewAgreementActivity extends BaseActivity implements RxHttpModel, PreViewJsClickCallBack {
    /** 网页中调用的 js 对象名: window.android.onClick() */
    public static final String JS_NAME = "android";

    private WebView mWebView;
    private AgreementSignDialog signDialog;
    // true: 已签署协议(只查看)
    private boolean flag;
    // true: 从我的界面进入(已登录)
    private boolean mine_flag;
    /**
     * Product id sent with the signature; it is 0 when the extra is missing.
     */
    private int productId;
    /**
     * Relative page path, resolved through ZxApi.getImageHost before loading; nothing loads when
     * it is null or empty.
     */
    private String url;

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // finish follows the base handling so the back arrow closes this page.
        finish();
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_preview_agreement, null);
        mWebView = view.findViewById(R.id.web_view);
        return view;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView() {
        super.initView();
        // The extras are read before setTitle because the title depends on flag.
        flag = getIntent().getBooleanExtra("flag", false);
        mine_flag = getIntent().getBooleanExtra("mine_flag", false);
        productId = getIntent().getIntExtra("id", 0);
        url = getIntent().getStringExtra("url");
        setTitle(flag ? "协议详情" : "签署协议");
        setTitleColor(getResources().getColor(R.color.white));
        setLeftDrawable(R.mipmap.icon_back_white);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        // The bridge is registered before loadUrl so the page script can find window.android as
        // soon as it runs.
        mWebView.addJavascriptInterface(new PreViewClickInterface(this), JS_NAME);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(ZxApi.getImageHost(url));
        }
    }

    /**
     * js 点击回调 (WebView 的后台线程)
     */
    @Override
    public void onClick() {
        // Bridge calls arrive off the main thread, so the dialog is built on the UI thread.
        runOnUiThread(this::showSignDialog);
    }

    private void showSignDialog() {
        // The call is posted, so the activity may already be finishing when it runs; no dialog is
        // shown then.
        if (isFinishing()) return;
        if (flag) {
            ToastUtil.showToast(this, "该协议已签署");
            return;
        }
        // Taps on the page button while the dialog is open are ignored, so only one signing dialog
        // exists at a time.
        if (signDialog != null && signDialog.isShowing()) return;
        // This lambda is the dialog's save action. It reads signDialog, which is assigned before
        // show() is called, so the field is set by the time the user saves.
        signDialog = new AgreementSignDialog(this, () -> signDialog.save(PreviewAgreementActivity.this, new AgreementSignSaveListener() {
            @Override
            public void onStart() {
                // Each save callback switches to the UI thread before touching dialogs or starting
                // requests.
                runOnUiThread(() -> showLoadingDialog());
            }

            @Override
            public void onSuccess(String path) {
                runOnUiThread(() -> uploadSign(path));
            }

            @Override
            public void onFailed() {
                runOnUiThread(() -> hideLoadingDialog());
            }
        }));
        signDialog.show();
    }

    /**
     * 上传签名图片
     */
    private void uploadSign(String path) {
        File file = new File(path);
        // The signature goes up as a multipart part named file with PNG media type; the response
        // data is then used as the stored signature path.
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).uploadImage(part),
                new RxApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        submitSign(data.toString());
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        showError(e);
                    }
                }));
    }

    /**
     * 提交签名: 协议标记为已签署
     */
    private void submitSign(String signPath) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("sign", signPath);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(params));
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).signAgreement(requestBody),
                new RxApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The loading dialog stays visible here; checkAgreement hides it when its
                        // result arrives.
                        if (signDialog != null) signDialog.dismiss();
                        ToastUtil.showToast(PreviewAgreementActivity.this, "签署成功");
                        checkAgreement();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        showError(e);
                    }
                }));
    }

    /**
     * 签署后重新检测: 全部签署完成即算登录成功; 还有待签协议则回到列表
     */
    private void checkAgreement() {
        addSubscribe(new CheckAgreementModel().getAgreementCheck(this, false, new AgreementCheckCallback() {
            @Override
            public void onAgreementCheckSuccess(ProduceAgreementDataBean data) {
                hideLoadingDialog();
                // A null or unsigned result skips every navigation step but still finishes this
                // page, so the screen below shows again.
                if (data != null && data.isSigned()) {
                    ActivityStack.getInstance().finishActivity(StudentAgreementListActivity.class);
                    // Only the login flow (mine_flag false) marks the user as logged in, finishes
                    // every login screen and opens MainActivity; from the mine page the user is
                    // already logged in.
                    if (!mine_flag) {
                        LoginStatusUtils.setIsLogin(true);
                        ActivityStack.getInstance().finishActivity(LoginActivity.class);
                        ActivityStack.getInstance().finishActivity(QuickLoginActivity.class);
                        ActivityStack.getInstance().finishActivity(RegisterActivity.class);
                        ActivityStack.getInstance().finishActivity(ForgetPasswordActivity.class);
                        ActivityStack.getInstance().finishActivity(OneKeyLoginActivity.class);
                        ToastUtil.showToast(PreviewAgreementActivity.this, "登录成功~");
                        startActivity(new Intent(PreviewAgreementActivity.this, MainActivity.class));
                    }
                }
                // finish runs on every successful check, whether or not all agreements are signed.
                finish();
            }

            @Override
            public void onAgreementCheckFailure(Throwable throwable) {
                // A failed check leaves this page open with an error toast.
                showError(throwable);
            }
        }));
    }

    private void showError(Throwable e) {
        hideLoadingDialog();
        LogUtil.e("PreviewAgreementActivity", "" + e);
        if (e instanceof ApiException) {
            // An ApiException shows the server's message; any other throwable gets the generic
            // toast.
            ToastUtil.showToast(this, "" + ((ApiException) e).getErrorMessage());
        } else {
            ToastUtil.showToast(this, "异常错误！");
        }
    }

    @Override
    protected void onDestroy() {
        if (signDialog != null && signDialog.isShowing()) signDialog.dismiss();
        if (mWebView != null) {
            // The bridge is removed before destroy, so the page can no longer call into this
            // finishing activity.
            mWebView.removeJavascriptInterface(JS_NAME);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
