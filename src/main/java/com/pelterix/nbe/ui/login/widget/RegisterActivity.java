/*
 * Drives the sign-up screen: the user enters a phone number, passes a numeric check in
 * NumberVerifyDialog to request an SMS code, may pick a followed project from a list loaded at
 * start, then submits phone, code, password and project id through the presenter. Taps arrive in
 * onViewClicked. The dialog calls back getVerifyCode, whose presenter request reports to
 * onGetCodeSuccess or onGetCodeFailure. A successful code request starts a 60-second countdown
 * that keeps the get-code text disabled. A successful registration closes the other login screens
 * held by ActivityStack and opens a fresh LoginActivity.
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseActivity;
import com.pelterix.nbe.bean.LoginResult;
import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.model.LoadProjectListModel;
import com.pelterix.nbe.ui.login.contract.RegisterContract;
import com.pelterix.nbe.ui.login.persenter.RegisterPersenterImpl;
import com.pelterix.nbe.utils.ActivityStack;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.NumberVerifyDialog;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:注册
 */
public class RegisterActivity extends MVPBaseActivity<RegisterContract.RegisterView, RegisterContract.RegisterPersenter>
        implements RegisterContract.RegisterView, NumberVerifyDialog.IConfirmCallback {

    /**
     * View references assigned by RegisterActivity_ViewBinding and set back to null by its unbind,
     * so they are only usable between those two calls.
     */
    ImageView ivTel;
    TextView tvTel;
    LinearLayout llTel;
    EditText etPhone;
    TextView tvGetCode;
    ImageView ivSecurityCode;
    TextView tvSecurityCode;
    LinearLayout llSecurityCode;
    EditText etSecurityCode;
    ImageView ivPassword;
    TextView tvPassword;
    LinearLayout llPassword;
    EditText etPassword;
    ImageView ivShowPsd;
    Button btLogin;
    ImageView ivCoursesOfInterest;
    TextView tvCoursesOfInterest;
    LinearLayout llCoursesOfInterest;
    EditText etCoursesOfInterest;

    /**
     * False while the password is masked; onViewClicked flips it after each tap on the eye icon.
     */
    private boolean isShowPsd = false;

    /**
     * Counts 60 * 1000 = 60000 ms with a tick every 1000 ms; started only after an SMS code
     * request succeeds, and cancelled in onDestroy.
     */
    private final TimeCount mTimerCount=new TimeCount(this,60*1000,1000);

    /**
     * Stays null until the project list request succeeds; showOptionsPockerView reloads it instead
     * of opening the picker while it is null or empty.
     */
    private List<ProjectDataBean.ItemsBean> projectNameItems;
    /**
     * 注册时,我的关注项目id,0代表未选择使用默认的
     */
    private int projectId = 0;

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // Closes the screen directly after the base class handles the left navigation click.
        finish();
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        // Inflated with no parent, so the root layout's own layout params are not applied here.
        return LayoutInflater.from(this).inflate(R.layout.activity_register, null);
    }

    @Override
    protected void initView() {
        super.initView();
        View statusBar = getStatusBarView();
        // The status bar view is painted white and handed to ImmersionBar, matching the white
        // navigation bar set below.
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        ImmersionBar.with(this)
                .statusBarView(statusBar)
                .init();
        setTitle("注册");
        setLeftDrawable(R.mipmap.icon_back_black);
        getNavigationBar().setBackgroundColor(getResources().getColor(R.color.white));
        // Must run after the view fields are bound, because setView writes to tvGetCode,
        // etPassword, ivShowPsd and etCoursesOfInterest.
        setView();
    }

    private void setView() {
        tvGetCode.setVisibility(View.VISIBLE);
        etPassword.setHint("密码需为字母、数字、6-20位字符");
        ivShowPsd.setVisibility(View.VISIBLE);

        // The project field opens the picker on click rather than taking typed text as input.
        etCoursesOfInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsPockerView();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //加载项目名称列表
        getProjectList();
    }


    @Override
    protected RegisterContract.RegisterPersenter createPresenter() {
        return new RegisterPersenterImpl(RegisterActivity.this, RegisterActivity.this);
    }

    @Override
    public void onRegisterConfirmSuccess(Object data) {
        if (data != null) {
            LogUtil.d(TAG, " onRegisterConfirmSuccess " + data.toString());
            LoginResult loginResult = null;
            Gson gson = new Gson();
            // The response is turned back into text with toString and parsed as JSON; the else
            // branch covers a parse that yields null.
            loginResult = gson.fromJson(data.toString(), LoginResult.class);
            if (loginResult != null) {
                //注册成功提示
                ToastUtil.showToast(this, "注册成功,请登录！");

                //注册成功销毁本页，跳转到登录页
                ActivityStack.getInstance().finishActivity(QuickLoginActivity.class);
                ActivityStack.getInstance().finishActivity(ForgetPasswordActivity.class);
                ActivityStack.getInstance().finishActivity(LoginActivity.class);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                // Zero animation resources suppress the transition between this screen and the new
                // login screen.
                overridePendingTransition(0, 0);
            } else {
                ToastUtil.showToast(this, "注册异常~");

            }
        } else {
            ToastUtil.showToast(this, "数据异常！");
        }
    }

    @Override
    public void onRegisterConfirmFailure(String code, String message) {
        // Prefixing an empty string shows the text "null" instead of failing when the message is
        // null.
        ToastUtil.showToast(this, "" + message);
    }

    @Override
    public void onGetCodeSuccess(Object data) {
        //成功拿到验证码(短信发送成功)，将数字验证码dialog隐藏
        if (verifyDialog != null) {
            verifyDialog.dismiss();
        }
        ToastUtil.showToast(this, "短信发送成功，请查收短信，输入验证码！");
        // The countdown starts only here, after the SMS is reported sent, so a failed request
        // leaves the get-code text enabled.
        mTimerCount.start();
    }

    @Override
    public void onGetCodeFailure(String code, String message) {
        ToastUtil.showToast(this, "" + message);
        //拿到验证码(短信发送)失败，刷新验证码
        if (verifyDialog != null) {
            // Asks the still-open dialog for a new numeric code, because the old check cannot be
            // reused for a retry.
            verifyDialog.getNumberVerifyCode();
        }
    }

    /**
     * 获取项目列表
     */
    private void getProjectList() {
        Disposable disposable = new LoadProjectListModel()
                .onLoadProjectList(this, new LoadProjectListModel
                        .OnLoadProjectListCallback() {
                    @Override
                    public void OnLoadProjectListSuccess(List<ProjectDataBean.ItemsBean>
                                                                 items) {
                        // Replaces any earlier list; an empty result still makes the picker
                        // trigger another reload.
                        projectNameItems = items;
                    }

                    @Override
                    public void OnLoadProjectListFailure(String message) {
                        ToastUtil.showToast(RegisterActivity.this, "" + message);
                    }
                });

        // The disposable is passed to the base class through addSubscribe, and the step is skipped
        // when the model returns null.
        if (disposable != null) {
            addSubscribe(disposable);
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
        ToastUtil.showToast(RegisterActivity.this, R.string.network_unavailable);
    }

    /**
     * Inner countdown that updates tvGetCode on each tick and restores it when time runs out.
     */
    private class TimeCount extends CountDownTimer{
        private final WeakReference<RegisterActivity> mRef ;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(RegisterActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mRef=new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            RegisterActivity activity = mRef.get();
            if (activity != null) {
                // Keeps the text disabled during the whole countdown so no second SMS request can
                // be made.
                activity.tvGetCode.setEnabled(false);
                // Whole seconds by integer division; for example, 59500 ms left shows 59.
                activity.tvGetCode.setText("请" + millisUntilFinished/1000 + "秒后重新获取");
            }
        }

        @Override
        public void onFinish() {
            RegisterActivity activity = mRef.get();
            if (activity != null) {
                // Re-enables the text once 60 seconds have passed so the user can ask for a new
                // code.
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        }
    }


    /**
     * 用于显示关注的项目名称
     */
    private void showOptionsPockerView() {
        //项目列表为空时，重新拉取加载
        if (projectNameItems == null || (projectNameItems != null && projectNameItems.isEmpty())) {
            // Shows a wait message and fetches again instead of opening an empty picker; the user
            // has to tap again once loading has finished.
            ToastUtil.showToast(this, "准备中，请稍等一下");
            getProjectList();
            return;
        }
        // Two parallel lists with a shared index: items with empty names are dropped from both, so
        // a picker position always maps to the matching id.
        List<String> projectNameList = new ArrayList<>();
        final List<Integer> projectIdList = new ArrayList<>();
        for (ProjectDataBean.ItemsBean itemsBean : projectNameItems) {
            String projectName = itemsBean.getName();
            // Example: items A (id 3), unnamed (id 5), B (id 7) give names [A, B] and ids [3, 7];
            // picking position 1 stores id 7.
            int projectId = itemsBean.getId();
            if (!TextUtils.isEmpty(projectName)) {
                projectNameList.add(projectName);
                projectIdList.add(projectId);
            }

        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String projectName = projectNameList.get(options1);
                        // Writes the field projectId, not the loop local of the same name above;
                        // registerLogin later reads this value.
                        projectId = projectIdList.get(options1);
                        etCoursesOfInterest.setText(TextUtils.isEmpty(projectName) ? "" : projectName);
                        LogUtil.d(TAG, "name = " + projectName + ",id = " + projectId);
                    }
                }).build();
        // Only one level of options is passed, so only options1 carries a selection.
        pickerView.setPicker(projectNameList);
        pickerView.show();
    }

    /**
     * 注册逻辑,验证数据并提交注册
     */
    private void registerLogin() {
        // All inputs are trimmed, so leading or trailing spaces do not count toward the length
        // checks.
        String userphone = etPhone.getText().toString().trim();
        String securityCode = etSecurityCode.getText().toString().trim();
        String userpsd = etPassword.getText().toString().trim();
        etCoursesOfInterest.getText().toString().trim();
        //判断三个参数不为空
        if (TextUtils.isEmpty(userphone) || TextUtils.isEmpty(securityCode) || TextUtils.isEmpty(userpsd)) {
            ToastUtil.showToast(this, "手机号-验证码-密码必填");
            return;
        }
        //手机号不为空且长度不为11位时，提示手机号错误
        if (!TextUtils.isEmpty(userphone) && userphone.length() != 11) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return;
        }
        //验证码不为空且长度不为4位时，判断验证码
        if (!TextUtils.isEmpty(securityCode) && securityCode.length() != 4) {
            ToastUtil.showToast(this, "请输入正确的4位验证码");
            return;
        }

        // Both ends are inclusive: a 6-character or a 20-character password passes, while a
        // 5-character or 21-character one is rejected.
        if (!TextUtils.isEmpty(userpsd) && (userpsd.length()>20 ||userpsd.length() <6)) {
            ToastUtil.showToast(this, "密码为字母、数字、6-20位字符");
            return;
        }

        LogUtil.e("lyy", userphone + " --- " + securityCode+ "-----"+projectId);
        //验证数据是否合法，合法则进行注册
        mPresenter.registerConfirm(userphone, securityCode, userpsd, projectId != 0 ? projectId : 10000000);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show_psd:
                // Switching the transformation method resets the cursor, so each branch moves the
                // cursor back to the end of the trimmed text.
                if (!isShowPsd) {//明文
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().trim().length());
                    ivShowPsd.setImageResource(R.mipmap.et_hide_password);
                } else {//密文
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().trim().length());
                    ivShowPsd.setImageResource(R.mipmap.et_show_password);
                }

                // Flipped after the branch so that the next tap takes the other path.
                isShowPsd = !isShowPsd;
                break;
            case R.id.bt_login://注册
                registerLogin();

                break;
            case R.id.tv_get_code:
                String phone = etPhone.getText().toString().trim();
                //手机号不为空、长度为11位时，判断手机号
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    //弹出数字验证码dialog
                    showNumberVerifyDialog();
                } else {
                    ToastUtil.showToast(this, "请输入正确的手机号");
                }
                break;
        }
    }


    private NumberVerifyDialog verifyDialog;
    /**
     * 弹出数字验证码dialog
     */
    private void showNumberVerifyDialog() {
        // A dialog that is still showing is dismissed before being replaced, so only one dialog is
        // ever on screen.
        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
        }

        // A new dialog is built on every request, and this activity is registered as its callback
        // so getVerifyCode runs once the numeric check passes.
        verifyDialog = new NumberVerifyDialog(this);
        //拿验证码
        verifyDialog.getNumberVerifyCode();
        //获取到验证码后的回调
        verifyDialog.setCallBack(this);
        verifyDialog.show();

    }

    @Override
    public void getVerifyCode(String sig, String randStr) {
        // The phone is read and checked again because the user can edit the field while the dialog
        // is open.
        String phone = etPhone.getText().toString().trim();
        //验证数据是否合法，合法则进行发送手机验证码
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            if (mPresenter != null) {
                // The sig and randStr values from the dialog go to the presenter unchanged,
                // together with the phone number.
                mPresenter.getCode(phone,sig,randStr);
            }

        } else {
            ToastUtil.showToast(this, "请输入正确的手机号");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mTimerCount != null) {
            // Cancelling stops further ticks from touching tvGetCode after the screen is gone.
            mTimerCount.cancel();
        }
        if (verifyDialog != null && verifyDialog.isShowing()) {
            // A dialog still showing when the activity is destroyed would leak its window, so it
            // is dismissed here.
            verifyDialog.dismiss();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
