/*
 * Collects a name, phone number, case description and gender choice for booking a lawyer, checks
 * them, and posts them as JSON through the ZxApi lawyerCommission call. Tapping a gender icon
 * swaps which icon shows the checked image and sets genderFlag, which doAppoint later copies into
 * the request. The appoint button runs checkInfo first and sends only when it passes. On success a
 * dialog leads to CommissionRecordActivity and closes this screen; on failure a toast shows the
 * ApiException message or a generic error. The view fields are assigned by
 * GoToLawActivity_ViewBinding.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.IconEditText;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.DialogFactory;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 我要打官司  预约律师
 */
public class GoToLawActivity extends BaseActivity implements RxHttpModel {
    /**
     * The three edit fields are read as strings through MyStrUtils.getEditTextStr, once in
     * checkInfo and again in doAppoint.
     */
    IconEditText etName;
    IconEditText etPhoneNumber;
    IconEditText etQuestionsDescribe;
    /**
     * The two gender icons act as a radio pair: clearCheck resets both before one of them is shown
     * as checked.
     */
    ImageView ivGenderMale;
    ImageView ivGenderFemale;

    //性别标志 0是男  1是女
    private String genderFlag = "0";

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        // Inflates with a null root, so layout params from the root tag of activity_go_to_law are
        // not applied here.
        return LayoutInflater.from(this).inflate(R.layout.activity_go_to_law, null);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // Closes the screen after the base class has handled the left title click.
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("我要打官司");
        setLeftDrawable(R.mipmap.icon_back_white);
        setTitleColor(getResources().getColor(R.color.white));
    }

    /**
     * Receives clicks for the ids wired by the binding class; any other id only shows the "in
     * development" toast.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_gender_male:
                // Both icons are reset first so only the tapped one ends up checked, e.g. tapping
                // female after male leaves male unchecked and genderFlag "1".
                clearCheck();
                ivGenderMale.setImageResource(R.mipmap.gender_checked_icon);
                genderFlag = "0";
                break;
            case R.id.iv_gender_female:
                clearCheck();
                ivGenderFemale.setImageResource(R.mipmap.gender_checked_icon);
                genderFlag = "1";
                break;
            case R.id.tv_appoint_lawyer:
                // When a check fails, checkInfo has already shown its toast and nothing is sent.
                if (checkInfo())
                    doAppoint();
                break;
            default:
                ToastUtil.showToast(this, "正在开发");
                break;
        }
    }

    /**
     * 请求接口
     */
    private void doAppoint() {

        // Keys name, gender, content and mobile form the JSON body; gender is the "0" or "1"
        // string held in genderFlag.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("name", MyStrUtils.getEditTextStr(etName));
        maps.put("gender", genderFlag);
        maps.put("content", MyStrUtils.getEditTextStr(etQuestionsDescribe));
        maps.put("mobile", MyStrUtils.getEditTextStr(etPhoneNumber));

        // The map is turned into a JSON string with GsonUtil before it is wrapped as the request
        // body.
        RequestBody body = createRequestBody(GsonUtil.toJson(maps));

        // The request goes to the host from ZxApi.getHost(), and its outcome reaches one of the
        // two callback methods below.
        addSubscribe(
                subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).lawyerCommission(body), new RxApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //委托成功的弹框
                        showEntrustDialog();
                    }

                    // Hides the loading dialog and logs the message. It then shows the server's
                    // error text for an ApiException, or a generic error toast for any other
                    // throwable.
                    @Override
                    public void onFailed(Throwable throwable) {
                        hideLoadingDialog();
                        LogUtil.e("异常信息...", throwable.getMessage());
                        if (throwable instanceof ApiException) {
                            String errorMessage = ((ApiException) throwable).getErrorMessage();
                            ToastUtil.showToast(mContext, errorMessage);
                        } else {
                            ToastUtil.showToast(mContext, "异常错误！");
                        }
                    }
                })

        );
    }

    /**
     * 显示委托成功dialog
     */
    private void showEntrustDialog() {
        // The dialog's tv_confirm button dismisses it, opens CommissionRecordActivity and finishes
        // this activity, so Back does not return to the filled form.
        DialogFactory.getInstance().createDialog(R.layout.dialog_entrust_success, this, 0.632, 1.0, false)
                .findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFactory.getInstance().dismissDialog();
                startActivity(new Intent(GoToLawActivity.this, CommissionRecordActivity.class));
                finish();
            }
        });
    }

    /**
     * 检查信息
     */
    private boolean checkInfo() {
        // Checks run in this order: name, phone present, phone format, description. The first
        // failure shows its own toast and stops, so an empty phone gets "enter your number" rather
        // than "enter a correct number".
        if (TextUtils.isEmpty(MyStrUtils.getEditTextStr(etName))) {
            ToastUtil.showToast(this, "请填写真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(MyStrUtils.getEditTextStr(etPhoneNumber))) {
            ToastUtil.showToast(this, "请输入您的手机号码");
            return false;
        }
        // Reached only with a non-empty phone; the format rules are those of
        // MyStrUtils.isMobileNumber.
        if (!MyStrUtils.isMobileNumber(MyStrUtils.getEditTextStr(etPhoneNumber))) {
            ToastUtil.showToast(this, "请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(MyStrUtils.getEditTextStr(etQuestionsDescribe))) {
            ToastUtil.showToast(this, "请输入案情描述");
            return false;
        }
        return true;
    }

    /**
     * Sets both gender icons to the unchecked image; the caller then marks one of them as checked.
     */
    private void clearCheck() {
        ivGenderMale.setImageResource(R.mipmap.gender_unchecked_icon);
        ivGenderFemale.setImageResource(R.mipmap.gender_unchecked_icon);
    }
}
