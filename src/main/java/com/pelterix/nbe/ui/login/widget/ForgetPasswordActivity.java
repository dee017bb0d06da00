/*
 * Drives the password-reset screen: the user enters a phone number, passes a verification dialog
 * to request an SMS code, then submits phone, code and a new password. Input is checked locally
 * before the presenter is called, and the presenter answers through the success and failure
 * callbacks below. One shared 60-second countdown disables the get-code control after an SMS is
 * sent. The verification dialog is rebuilt on each request and reloaded after a failed send. A
 * successful reset clears the activity stack, logs out and opens the login screen.
 */
package com.pelterix.nbe.ui.login.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseActivity;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.ui.login.contract.ForgetPasswordContract;
import com.pelterix.nbe.ui.login.persenter.ForgetPasswordPersenterImpl;
import com.pelterix.nbe.utils.ActivityStack;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.CommonAlertDialog;
import com.pelterix.nbe.widget.NumberVerifyDialog;

import java.lang.ref.WeakReference;

/**
 * 忘记密码界面
 */

public class ForgetPasswordActivity extends MVPBaseActivity<ForgetPasswordContract.ForgetPasswordView, ForgetPasswordContract.ForgetPasswordPersenter> implements ForgetPasswordContract.ForgetPasswordView, NumberVerifyDialog.IConfirmCallback {

    /**
     * These view fields are assigned by ForgetPasswordActivity_ViewBinding from the inflated
     * layout, so they are null before binding and after unbind.
     */
    ImageView ivTel;
    TextView tvTel;
    LinearLayout llTel;
    EditText etPhone;
    TextView tvGetCode;
    ImageView ivSecurityCode;
    TextView tvSecurityCode;
    LinearLayout llSecurityCode;
    EditText etCode;
    ImageView ivPassword;
    TextView tvPassword;
    LinearLayout llPassword;
    EditText etPassword;
    ImageView ivShowPsd;
    TextView tvGetCodeHint;
    Button btConfirm;

    /**
     * Tracks whether the password is shown as plain text; the show-password icon toggles it.
     */
    private boolean isShowPsd = false;
    /**
     * One timer serves the whole activity: 60 000 ms in total with a tick every 1 000 ms, so the
     * label counts down in whole seconds.
     */
    private final TimeCount mTimerCount = new TimeCount(this, 60 * 1000, 1 * 1000);
    /**
     * Holds the latest verification dialog, so a successful send can dismiss it and a failed send
     * can reload its challenge.
     */
    private NumberVerifyDialog verifyDialog;

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_forget_password, null);
    }

    @Override
    protected void initView() {
        super.initView();
        View bar = getStatusBarView();
        bar.setBackgroundColor(getResources().getColor(R.color.white));
        ImmersionBar.with(this)
                .statusBarView(bar)
                .init();
        setTitle("找回密码");
        // A true mine_flag gives a main-color navigation and status bar with a white back icon and
        // title; a missing or false flag keeps the white bar set above, with black text.
        boolean mMine_flag = getIntent().getBooleanExtra("mine_flag", false);
        if (mMine_flag) {
            setLeftDrawable(R.mipmap.icon_back_white);
            getNavigationBar().setBackgroundColor(this.getResources().getColor(R.color.main_color));
            setTitleColor(this.getResources().getColor(R.color.white));
            bar.setBackgroundColor(getResources().getColor(R.color.main_color));
            // The status bar is set up again because its color changed after the first init.
            ImmersionBar.with(this)
                    .statusBarView(bar)
                    .init();
        } else {
            setLeftDrawable(R.mipmap.icon_back_black);
            getNavigationBar().setBackgroundColor(this.getResources().getColor(R.color.white));
            setTitleColor(this.getResources().getColor(R.color.black));
        }

        setView();
    }

    /**
     * Adapts the layout for a reset: it shows the get-code control and the show-password icon, and
     * relabels the password field as the new password with the 6–20 character hint.
     */
    private void setView() {
        tvGetCode.setVisibility(View.VISIBLE);
        tvPassword.setText("新密码");
        etPassword.setHint("密码需为字母、数字、6-20位字符");
        ivShowPsd.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected ForgetPasswordContract.ForgetPasswordPersenter createPresenter() {
        return new ForgetPasswordPersenterImpl(this, this);
    }


    @Override
    public void onForgetPasswordSuccess(Object obj) {
        // The stack is cleared and the session logged out before login starts, so no earlier
        // screens remain behind it; the zero transition skips the animation.
        LogUtil.d(TAG, " onForgetPasswordSuccess " + obj);
        ToastUtil.showToast(ForgetPasswordActivity.this, "修改成功,请登录！");
        ActivityStack.getInstance().finishAllActivity();
        LoginStatusUtils.logout(true);
        Intent intent = new Intent(ForgetPasswordActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onForgetPasswordFailure(String code, String errorMsg) {
        ToastUtil.showToast(ForgetPasswordActivity.this, errorMsg + "");
    }


    @Override
    public void onGetCodeSuccess(Object obj) {
        // The dialog closes only after the SMS is sent, and the countdown then blocks repeat
        // requests.
        if (verifyDialog != null) {
            verifyDialog.dismiss();
        }
        ToastUtil.showToast(ForgetPasswordActivity.this, "短信发送成功，请查收短信，输入验证码！");
        mTimerCount.start();
    }

    @Override
    public void onGetCodeFailure(String code, String errorMsg) {
        ToastUtil.showToast(ForgetPasswordActivity.this, errorMsg + "");
        //重新获取验证码
        if (verifyDialog != null) {
            verifyDialog.getNumberVerifyCode();
        }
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
     * Checks run in order and stop at the first failure: all three fields filled, phone exactly 11
     * characters, code exactly 4, and password 6 to 20 characters after trimming. For example, a
     * 12-digit phone stops at the second check even if the code is also wrong. The presenter is
     * called only when every check passes.
     */
    private void forgetPasswordConfirm() {//修改密码
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(this, "手机号-验证码-密码必填");
            return;
        }
        if (!TextUtils.isEmpty(phone) && phone.length() != 11) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return;
        }
        if (!TextUtils.isEmpty(code) && code.length() != 4) {
            ToastUtil.showToast(this, "请输入正确的4位验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd) || pwd.length() > 20 || pwd.length() < 6) {
            ToastUtil.showToast(this, "密码需为字母、数字、6-20位字符");
            return;
        }
        LogUtil.e("lyy", phone);
        mPresenter.forgetPasswordConfirm(phone, code, pwd);
    }

    /**
     * The binding class wires four views to this one handler, and it dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                forgetPasswordConfirm();
                break;
            case R.id.iv_show_psd:
                // After the transformation is swapped, the cursor is put back at the end of the
                // trimmed text. The icon then shows the action the next tap will take.
                if (!isShowPsd) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().trim().length());
                    ivShowPsd.setImageResource(R.mipmap.et_hide_password);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().trim().length());
                    ivShowPsd.setImageResource(R.mipmap.et_show_password);
                }
                isShowPsd = !isShowPsd;
                break;
            case R.id.tv_get_code://获取验证码
                // The phone must be 11 characters before the dialog opens. getVerifyCode checks
                // again because the field can change while the dialog is open.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim()) || etPhone.getText().toString().trim().length() != 11) {
                    ToastUtil.showToast(this, "请输入正确的手机号");
                    return;
                }
                showNumberVerifyDialog();
                break;
            case R.id.tv_get_code_hint://弹框找回密码
                // isFastDoubleClick stops quick repeated taps from stacking several alert dialogs.
                if (!MyStrUtils.isFastDoubleClick()) {
                    showDialog();
                }
                break;
        }
    }

    /**
     * Any dialog still showing is dismissed before a new one is built. The new dialog loads its
     * challenge and reports to this activity through getVerifyCode.
     */
    private void showNumberVerifyDialog() {
        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
        }
        verifyDialog = new NumberVerifyDialog(this);
        verifyDialog.getNumberVerifyCode();
        verifyDialog.setCallBack(this);
        verifyDialog.show();
    }

    @Override
    public void getVerifyCode(String ticket, String randStr) {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.showToast(this, "请输入正确的手机号");
        } else if (mPresenter != null) {
            mPresenter.getCode(phone, ticket, randStr);
        }
    }

    /**
     * The negative button only closes the alert; the positive button dials the support number
     * shown in the message.
     */
    private void showDialog() {
        CommonAlertDialog dialog = new CommonAlertDialog(this);
        dialog.builder().setMsg("若您的手机号无法收到验证码 \n请致电客服400-555-0100")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyStrUtils.callPhone(ForgetPasswordActivity.this, "400-555-0100");
                    }
                }).show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Cancelling the timer stops onTick from touching views after destruction, and a dialog still
     * showing is closed so it does not outlive the window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerCount != null) {
            mTimerCount.cancel();
        }
        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
        }
    }

    /**
     * 验证码获取倒计时
     */
    private class TimeCount extends CountDownTimer {
        /**
         * The weak reference keeps a pending tick from holding a finished activity in memory; each
         * callback skips its work once the activity is gone.
         */
        private final WeakReference<ForgetPasswordActivity> mRef;

        public TimeCount(ForgetPasswordActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 用于定义每隔countDownInterval的具体计时逻辑
            ForgetPasswordActivity mActivity = mRef.get();
            if (mActivity != null) {
                mActivity.tvGetCode.setEnabled(false);
                // Integer division truncates the milliseconds left, so 45 300 ms shows as 45
                // seconds.
                mActivity.tvGetCode.setText("请" + (millisUntilFinished / 1000) + "秒后重新获取");
            }
        }

        @Override
        public void onFinish() {
            ForgetPasswordActivity mActivity = mRef.get();
            if (mActivity != null) {
                // Re-enables the control and restores its label so a new code can be requested.
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        }
    }
}
