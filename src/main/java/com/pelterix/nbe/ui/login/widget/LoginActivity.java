/*
 * Runs phone-and-password login through a presenter. login checks the inputs locally before
 * calling the presenter. onLoginSuccess stores the returned token and asks for an agreement check.
 * Only when onAgreementCheckSuccess reports a signed agreement is the login flag set, the other
 * login and registration screens closed, and the main screen opened. The progress and network
 * callbacks map to the base activity's loading dialog and a toast.
 */
package com.pelterix.nbe.ui.login.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseActivity;
import com.pelterix.nbe.bean.LoginResult;
import com.pelterix.nbe.bean.ProduceAgreementDataBean;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.ui.login.contract.LoginContract;
import com.pelterix.nbe.ui.login.persenter.LoginPersenterImpl;
import com.pelterix.nbe.ui.main.widget.MainActivity;
import com.pelterix.nbe.ui.mine.widget.StudentAgreementListActivity;
import com.pelterix.nbe.utils.ActivityStack;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;

/**
 * 账号密码登录界面 (入口: 未登录提示框、注册/找回密码成功、退出登录、token失效 reLogin)
 * 登录成功保存token后再做协议检测: 协议已签署才算登录完成, 否则去签署协议。
 */
public class LoginActivity extends MVPBaseActivity<LoginContract.LoginView, LoginContract.LoginPersenter>
        implements LoginContract.LoginView {

    EditText etPhone;
    EditText etPassword;
    ImageView ivShowPsd;
    Button btLogin;
    TextView tvQuickLogin;
    TextView tvRegister;
    TextView tvForgetPassword;

    /**
     * True while the password shows as plain text; each tap on the eye icon flips it.
     */
    private boolean isShowPsd = false;

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_login, null);
    }

    @Override
    protected void initView() {
        super.initView();
        View statusBarView = getStatusBarView();
        // The status-bar placeholder is painted white and handed to ImmersionBar, so that area
        // matches the white navigation bar set below.
        statusBarView.setBackgroundColor(getResources().getColor(R.color.white));
        ImmersionBar.with(this).statusBarView(statusBarView).init();
        setTitle("登录");
        setLeftDrawable(R.mipmap.icon_back_black);
        getNavigationBar().setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected LoginContract.LoginPersenter createPresenter() {
        return new LoginPersenterImpl(this, this);
    }

    /**
     * 校验手机号(11位)和密码(6-20位)后登录
     */
    private void login() {
        // Both inputs are trimmed, so " abc123 " is checked and sent as "abc123".
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, "手机号和密码必填");
            return;
        }
        // Only the length is checked, so any 11 characters pass, such as "12345678901".
        if (phone.length() != 11) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return;
        }
        // Lengths 6 to 20 inclusive pass and 5 or 21 characters are rejected; only the length is
        // checked here.
        if (password.length() > 20 || password.length() < 6) {
            ToastUtil.showToast(this, "密码为字母、数字、6-20位字符");
            return;
        }
        mPresenter.login(phone, password);
    }

    @Override
    public void onLoginSuccess(LoginResult data) {
        // A null result or an empty token counts as a failed login, and nothing is stored.
        if (data != null && !TextUtils.isEmpty(data.getToken())) {
            LoginStatusUtils.setToken(data.getToken());
            // 保存token后检测协议, 已签署才设置登录状态
            mPresenter.getAgreementCheck(false);
        } else {
            ToastUtil.showToast(this, "登录异常~");
        }
    }

    @Override
    public void onLoginFailure(String errorCode, String errorMessage) {
        // Adding "" turns a null message into the text "null" instead of throwing.
        ToastUtil.showToast(this, "" + errorMessage);
    }

    @Override
    public void onAgreementCheckSuccess(ProduceAgreementDataBean bean) {
        if (bean == null) {
            ToastUtil.showToast(this, "异常错误！");
            return;
        }
        // The token was already saved in onLoginSuccess, but only a signed agreement sets the
        // logged-in flag.
        if (bean.isSigned()) {
            LoginStatusUtils.setIsLogin(true);
            // The other login-flow screens are finished so they are not left under the main
            // screen.
            ActivityStack.getInstance().finishActivity(RegisterActivity.class);
            ActivityStack.getInstance().finishActivity(ForgetPasswordActivity.class);
            ActivityStack.getInstance().finishActivity(QuickLoginActivity.class);
            ActivityStack.getInstance().finishActivity(OneKeyLoginActivity.class);
            ToastUtil.showToast(this, "登录成功~");
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Called right after finish with no animations, so this screen closes without a
            // transition.
            overridePendingTransition(0, 0);
        } else {
            // 未签署: 去待签协议列表, token已保存但未设置登录状态
            startActivity(new Intent(this, StudentAgreementListActivity.class));
        }
    }

    @Override
    public void onAgreementCheckFailure(String errorCode, String errorMessage) {
        LogUtil.d(TAG, errorCode + " onAgreementCheckFailure " + errorMessage);
        ToastUtil.showToast(this, "" + errorMessage);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                login();
                break;
            case R.id.iv_show_psd:
                // When isShowPsd is true the text is masked again, otherwise it is revealed; the
                // flag flips last, so these reads still see the old state.
                etPassword.setTransformationMethod(isShowPsd ? PasswordTransformationMethod.getInstance()
                        : HideReturnsTransformationMethod.getInstance());
                // Puts the cursor back at the end of the text after the change.
                etPassword.setSelection(etPassword.getText().length());
                ivShowPsd.setImageResource(isShowPsd ? R.mipmap.et_show_password : R.mipmap.et_hide_password);
                isShowPsd = !isShowPsd;
                break;
            case R.id.tv_quick_login:
                startActivity(new Intent(this, QuickLoginActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            default:
                break;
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
}
