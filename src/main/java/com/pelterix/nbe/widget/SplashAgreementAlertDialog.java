/*
 * Builds an alert dialog from a fixed layout whose title, message and two buttons all start
 * hidden. Each setter reveals and fills its part and returns this for chaining. builder() creates
 * the views and the Dialog and must be called first, because every setter and show use them
 * without a null check.
 */
package com.pelterix.nbe.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.ScreenUtils;

/**
 * 开屏页用户协议的提示弹框 (builder 方式, 与 CommonAlertDialog 用法相同, 可设置标题字号和内容字号)
 * 点击任一按钮先执行回调, 再关闭弹框。
 */
public class SplashAgreementAlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;

    public SplashAgreementAlertDialog(Context context) {
        this.context = context;
    }

    public SplashAgreementAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_splash_agreement_alert, null);
        txtTitle = view.findViewById(R.id.txt_title);
        txtMsg = view.findViewById(R.id.txt_msg);
        btnNeg = view.findViewById(R.id.btn_neg);
        btnPos = view.findViewById(R.id.btn_pos);
        // Everything starts GONE, so any part the caller never sets stays out of the layout.
        txtTitle.setVisibility(View.GONE);
        txtMsg.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // This must come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // 宽度为屏幕的 85%
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: a screen 1080 px wide gives a dialog 918 px wide.
            lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.85);
            window.setAttributes(lp);
        }
        return this;
    }

    public SplashAgreementAlertDialog setTitle(String title) {
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(TextUtils.isEmpty(title) ? "提示" : title);
        return this;
    }

    public SplashAgreementAlertDialog setTitleSize(int size) {
        // This does not make the title visible; pair it with setTitle.
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /**
     * @param size 内容字号 (sp)
     */
    public SplashAgreementAlertDialog setMsg(String msg, int size) {
        txtMsg.setVisibility(View.VISIBLE);
        txtMsg.setText(msg == null ? "" : msg);
        txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public SplashAgreementAlertDialog setCancelable(boolean cancel) {
        // One flag controls both the back key and taps outside the window.
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public SplashAgreementAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btnNeg.setVisibility(View.VISIBLE);
        btnNeg.setText(TextUtils.isEmpty(text) ? "取消" : text);
        // Each call replaces the previous click listener. A null listener makes the button only
        // dismiss.
        btnNeg.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public SplashAgreementAlertDialog setNegativeButtonTextColor(int color) {
        btnNeg.setTextColor(color);
        return this;
    }

    public SplashAgreementAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btnPos.setVisibility(View.VISIBLE);
        btnPos.setText(TextUtils.isEmpty(text) ? "确定" : text);
        btnPos.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public SplashAgreementAlertDialog setPositiveButtonTextColor(int color) {
        btnPos.setTextColor(color);
        return this;
    }

    public void show() {
        // Needs builder() first; unlike isShowing and dismiss, it has no check for a null dialog.
        dialog.show();
    }

    public boolean isShowing() {
        // Returns false before builder() as well as while the dialog is hidden.
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        // Does nothing if builder() was never called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
