/*
 * A dialog that fetches an image captcha, shows it, and hands the code the user types to a
 * callback together with the captcha key. getNumberVerifyCode requests a key, builds the image URL
 * from it and stores the key in uniqueCode. The refresh button clears the input and repeats that
 * request. Confirm checks that the input is not empty, then passes both values to
 * IConfirmCallback. The dialog does not close itself on confirm; only cancel dismisses it.
 */
package com.pelterix.nbe.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

/**
 * 数字验证码弹窗
 */
public class NumberVerifyDialog extends Dialog implements RxHttpModel {

    private IConfirmCallback callBack;
    /**
     * Cast to BaseActivity when a request is subscribed, so it must be a BaseActivity.
     */
    private Context context;
    private ImageView ivNumberVerify;
    private EditText etNumber;
    /**
     * Key from the last successful captcha request; it stays null until one succeeds and is passed
     * to the callback with the typed code.
     */
    private String uniqueCode;

    public NumberVerifyDialog(Context context) {
        super(context, R.style.CustomDialog);

        this.context = context;
        // Must run before setContentView, because requestWindowFeature has to be called before
        // content is added.
        initAttributes();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_number_verify, null);
        super.setContentView(view);
        initView(view);
    }

    private void initView(View view) {
        ivNumberVerify = view.findViewById(R.id.iv_number_verify);
        etNumber = view.findViewById(R.id.et_number);

        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the old answer, since it belongs to the image being replaced.
                etNumber.setText("");
                getNumberVerifyCode();
            }
        });

        view.findViewById(R.id.fl_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty and shows the prompt instead of
                // calling back.
                String etString = etNumber.getText().toString().trim();
                if (TextUtils.isEmpty(etString)) {
                    ToastUtil.showToast(context, "请输入验证码");
                } else {
                    if (callBack != null) {
                        callBack.getVerifyCode(uniqueCode, etString);
                    }
                }
            }
        });

        view.findViewById(R.id.fl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initAttributes() {
        // 去掉头部
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // With the decor padding removed above, MATCH_PARENT makes the dialog span the full
            // window width.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.SelectDialogAnimation;
            dialogWindow.setAttributes(lp);

            // An empty ColorDrawable is transparent and replaces the default dialog background, so
            // only the layout shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    /**
     * Not called by the constructor; the owner must call it to load the first image. The
     * subscription is handed to the hosting activity through addSubscribe.
     */
    public void getNumberVerifyCode() {
        Disposable disposable = subscribe(RxHttpUtils.getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .getNumberVerifyCode(), new RxApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        // A null result keeps the previous image and key.
                        if (bean != null) {
                            // The image URL is the host plus the captcha path with the returned
                            // value as code; the same value becomes uniqueCode.
                            String url = ZxApi.getHost() + "v1/captcha?code=" + bean.toString();
                            LogUtil.e("图片路径...." + url);
                            uniqueCode = bean.toString();

                            GlideUtils.with(context).displayImage(url, ivNumberVerify);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        LogUtil.e("异常信息...", e.getMessage());
                        // An ApiException carries a server message to show; any other failure gets
                        // a generic message.
                        if (e instanceof ApiException) {
                            String msg = ((ApiException) e).getErrorMessage();
                            ToastUtil.showToast(context, "" + msg);
                        } else {
                            ToastUtil.showToast(context, "异常错误！");
                        }
                    }
                });
        ((BaseActivity) context).addSubscribe(disposable);
    }

    public void setCallBack(IConfirmCallback callBack) {
        this.callBack = callBack;
    }

    public interface IConfirmCallback {

        void getVerifyCode(String uniqueCode, String code);
    }
}
