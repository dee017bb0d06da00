/*
 * Runs the SMS-code login screen. The user enters an 11-character phone number, passes a human
 * check in NumberVerifyDialog, receives a code, then submits the phone number and a 4-character
 * code. Each request goes to the presenter, and its result comes back through a success/failure
 * pair of QuickLoginView callbacks, so every flow is split between a request method here and those
 * callbacks. A successful login stores the token and then asks the presenter for the agreement
 * status. Only a signed agreement marks the user as logged in and moves on to MainActivity, while
 * the 60-second TimeCount, started after a code is sent, locks the get-code label.
 */
package com.pelterix.nbe.ui.login.widget;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseActivity;
import com.pelterix.nbe.bean.LoginResult;
import com.pelterix.nbe.bean.ProduceAgreementDataBean;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.ui.home.widget.WebViewActivity;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.ui.login.contract.QuickLoginContract;
import com.pelterix.nbe.ui.login.persenter.QuickLoginPersenterImpl;
import com.pelterix.nbe.ui.main.widget.MainActivity;
import com.pelterix.nbe.ui.mine.widget.StudentAgreementListActivity;
import com.pelterix.nbe.utils.ActivityStack;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.NumberVerifyDialog;

import java.lang.ref.WeakReference;

public class QuickLoginActivity extends MVPBaseActivity<QuickLoginContract.QuickLoginView, QuickLoginContract.QuickLoginPersenter>
        implements QuickLoginContract.QuickLoginView, RxHttpModel, NumberVerifyDialog.IConfirmCallback {

    private final String TAG = getClass().getSimpleName();

    /**
     * View fields are filled by QuickLoginActivity_ViewBinding, so they are null before binding
     * and again after unbind.
     */
    ImageView ivLeftView;
    TextView tvTitleName;
    LinearLayout llTop;
    ImageView ivTel;
    TextView tvTel;
    LinearLayout llTel;
    EditText etPhone;
    TextView tvGetCode;
    ImageView ivSecurityCode;
    TextView tvSecurityCode;
    LinearLayout llSecurityCode;
    EditText etSecurityCode;
    Button btLogin;
    CheckBox cbCheck;
    TextView tvUserAgreement;
    RelativeLayout rlUserAgreement;

    /**
     * A single countdown of 60000 ms ticking every 1000 ms, created together with the activity;
     * every successful code send calls start() on this same instance.
     */
    private final TimeCount mTimerCount = new TimeCount(this, 60000L, 1000L);
    /**
     * Holds the current human-check dialog so code-send results can dismiss it or ask it for a new
     * check; it is replaced each time the dialog is reopened.
     */
    private NumberVerifyDialog verifyDialog;

    /**
     * 返回
     */
    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_quick_login, null);
    }

    @Override
    protected void initView() {
        super.initView();
        /*状态栏样式、颜色*/
        View statusBarView = getStatusBarView();
        statusBarView.setBackgroundColor(getResources().getColor(R.color.white));
        // The status bar view is painted white before ImmersionBar is initialised with it,
        // matching the white navigation bar set below.
        ImmersionBar.with(this).statusBarView(statusBarView).init();
        setTitle("登录");
        setLeftDrawable(R.mipmap.icon_back_black);
        getNavigationBar().setBackgroundColor(getResources().getColor(R.color.white));

        setView();
        setUserAgreementText();
    }

    /**
     * 控件的显示隐藏
     */
    private void setView() {
        tvGetCode.setVisibility(View.VISIBLE);
    }

    private void setUserAgreementText() {
        String userAgreementName = "《示例学堂用户协议》";
        SpannableStringBuilder style = new SpannableStringBuilder("阅读并同意"+userAgreementName);
        // The prefix is 5 characters, so the colour runs from 5 to 5 + name length; for the
        // 10-character bracketed name that is [5, 15), covering the whole name and none of the
        // prefix.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#197BFF")), 5, userAgreementName.length()+5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUserAgreement.setText(style);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected QuickLoginContract.QuickLoginPersenter createPresenter() {
        // The activity is passed twice because it serves both as the view and as the RxHttpModel.
        return new QuickLoginPersenterImpl(this, this);
    }

    @Override
    public void onQuickLoginSuccess(Object obj) {
        if (obj != null) {
            LogUtil.d(TAG, "onQuickLoginSuccess");
            // obj.toString() is parsed as JSON into LoginResult; a missing or empty token is
            // treated as a failed login.
            LoginResult result = new Gson().fromJson(obj.toString(), LoginResult.class);
            if (result != null && !TextUtils.isEmpty(result.getToken())) {
                LoginStatusUtils.setToken(result.getToken());
                // The user is not marked as logged in yet; that flag is set only in
                // onAgreementCheckSuccess when the agreement is signed.
                mPresenter.getAgreementCheck(false);
            } else {
                ToastUtil.showToast(QuickLoginActivity.this, "登录异常~");
            }
        } else {
            ToastUtil.showToast(QuickLoginActivity.this, "数据异常！");
        }
    }

    @Override
    public void onQuickLoginFailure(String data, String msg) {
        ToastUtil.showToast(QuickLoginActivity.this, ""+msg);
    }

    @Override
    public void onGetCodeSuccess(Object obj) {
        // The dialog is dismissed only after the code is actually sent, so a failure leaves it
        // open.
        if (verifyDialog != null) verifyDialog.dismiss();
        ToastUtil.showToast(QuickLoginActivity.this, "短信发送成功，请查收短信，输入验证码！");
        mTimerCount.start();
    }

    @Override
    public void onGetCodeFailure(String data, String msg) {
        ToastUtil.showToast(QuickLoginActivity.this, ""+msg);
        // On failure the dialog stays open and is asked for a new check, so the user can retry
        // without reopening it.
        if (verifyDialog != null) verifyDialog.getNumberVerifyCode();
    }

    @Override
    public void onAgreementCheckSuccess(ProduceAgreementDataBean bean) {
        if (bean != null) {
            if (bean.isSigned()) {
                LoginStatusUtils.setIsLogin(true);

                // Closes the other login and registration screens on the stack before opening
                // MainActivity, so Back does not return to them; overridePendingTransition(0,0)
                // suppresses this screen's exit animation.
                ActivityStack.getInstance().finishActivity(RegisterActivity.class);
                ActivityStack.getInstance().finishActivity(ForgetPasswordActivity.class);
                ActivityStack.getInstance().finishActivity(LoginActivity.class);
                ActivityStack.getInstance().finishActivity(OneKeyLoginActivity.class);

                ToastUtil.showToast(this, "登录成功~");
                startActivity(new Intent(QuickLoginActivity.this, MainActivity.class));
                finish();
                overridePendingTransition(0,0);
            } else {
                // When the agreement is unsigned, the token is already stored but the login flag
                // stays unset, and this screen remains under the agreement list.
                startActivity(new Intent(this, StudentAgreementListActivity.class));
            }
        } else {
            ToastUtil.showToast(QuickLoginActivity.this, "异常错误！");
        }
    }

    @Override
    public void onAgreementCheckFailure(String code, String msg) {
        LogUtil.d(TAG, code+" onAgreementCheckFailure "+msg);
        ToastUtil.showToast(QuickLoginActivity.this, ""+msg);
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showNoNetwork() {
        ToastUtil.showToast(this, R.string.network_unavailable);
    }

    /**
     * 倒计时
     */
    private class TimeCount extends CountDownTimer {
        /**
         * The timer reaches the activity through a weak reference and checks it before touching
         * any views.
         */
        private final WeakReference<QuickLoginActivity> mRef;

        public TimeCount(QuickLoginActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            QuickLoginActivity activity = mRef.get();
            if (activity != null) {
                activity.tvGetCode.setEnabled(false);
                // Integer division floors the remaining time, so at 59,400 ms the label reads 59
                // seconds; disabling the label on every tick keeps it unclickable for the whole
                // countdown.
                activity.tvGetCode.setText("请" + millisUntilFinished / 1000 + "秒后重新获取");
            }
        }

        @Override
        public void onFinish() {
            QuickLoginActivity activity = mRef.get();
            if (activity != null) {
                // Re-enables the label and restores its text so a new code can be requested.
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: both fields non-empty, phone exactly 11
     * characters, code exactly 4 characters, then agreement box ticked. For example, a
     * 10-character phone fails the second check; only lengths are tested, not digits.
     */
    private void quickLogin() {
        String phone = etPhone.getText().toString().trim();
        String securityCode = etSecurityCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(securityCode)) {
            ToastUtil.showToast(QuickLoginActivity.this, "手机号和验证码必填");
            return;
        }
        if (!TextUtils.isEmpty(phone) && phone.length() != 11) {
            ToastUtil.showToast(QuickLoginActivity.this, "请输入正确的手机号");
            return;
        }
        if (!TextUtils.isEmpty(securityCode) && securityCode.length() != 4) {
            ToastUtil.showToast(QuickLoginActivity.this, "请输入正确的4位验证码");
            return;
        }
        if (!cbCheck.isChecked()) {
            ToastUtil.showToast(QuickLoginActivity.this, "请阅读并同意《示例学堂用户协议》，并勾选");
            return;
        }
        LogUtil.e("lyy", ""+phone+"   ---   --- ");
        // 执行登录操作
        mPresenter.quickLogin(phone, securityCode);

    }

    /**
     * Click handler for the three views wired in the binding; get-code checks the phone length
     * first, so the human check opens only for an 11-character number.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                quickLogin();
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())
                        ||(etPhone.getText().toString().trim().length() != 11)) {
                    ToastUtil.showToast(QuickLoginActivity.this,"请输入正确的手机号");
                } else {
                    showNumberVerifyDialog();
                }
                break;
            case R.id.tv_user_agreement:
                // The agreement page opens in WebViewActivity with the extra loginFlag set to
                // true.
                startActivity(WebViewActivity.newIntent(QuickLoginActivity.this, "用户协议", "https://dev.crm.example/about/app_text/").putExtra("loginFlag", true));
                break;
        }
    }

    private void showNumberVerifyDialog() {
        // Any dialog still showing is dismissed before a new one replaces it, so only one check
        // dialog is on screen.
        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
        }
        verifyDialog = new NumberVerifyDialog(this);
        verifyDialog.getNumberVerifyCode();
        verifyDialog.setCallBack(this);
        verifyDialog.show();
    }

    /**
     * 人机校验通过后的回调
     */
    @Override
    public void getVerifyCode(String ticket, String randStr) {
        // The phone number is read and validated again because the field may have been edited
        // while the dialog was open.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) ||(phone.length() != 11)) {
            ToastUtil.showToast(QuickLoginActivity.this,"请输入正确的手机号");
        } else {
            if (mPresenter != null)
                mPresenter.getCode(phone, ticket, randStr);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further onTick/onFinish calls from reaching views after
        // destroy, and a showing dialog is dismissed along with its window.
        super.onDestroy();
        if (mTimerCount != null)
            mTimerCount.cancel();
        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
        }
    }
}
