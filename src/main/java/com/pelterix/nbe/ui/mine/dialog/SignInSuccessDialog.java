/*
 * Shows a title-less sign-in success dialog with one wired control, the close button. A non-null
 * listener decides what a close click does; without a listener the button simply dismisses the
 * dialog.
 */
package com.pelterix.nbe.ui.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.pelterix.nbe.R;
import com.pelterix.nbe.ui.questionbank.dialog.ExamSubmitSuccessListener;

/**
 * 签到成功弹框。关闭按钮交给 listener.onCloseClick，由调用方决定是否关闭。
 */
public class SignInSuccessDialog extends Dialog {

    public SignInSuccessDialog(Context context, final ExamSubmitSuccessListener listener) {
        super(context, R.style.CustomDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in_success, null);
        setContentView(rootView);
        if (getWindow() != null) {
            // An empty ColorDrawable replaces the window's default background, so only the
            // inflated layout's own shape is drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable());
        }
        rootView.findViewById(R.id.bt_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCloseClick(v);
            } else {
                dismiss();
            }
        });
    }
}
