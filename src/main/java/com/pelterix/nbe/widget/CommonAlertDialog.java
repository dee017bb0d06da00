/*
 * Wraps a plain Dialog in a chainable builder: builder() inflates the layout and creates the
 * Dialog, the setters fill it in, and show() displays it. Every setter and show() use the views or
 * the dialog created by builder(), so builder() has to be called first. isShowing() and dismiss()
 * also cope with a dialog that was never built. Each button click runs the caller's listener, if
 * any, and then dismisses.
 */
package com.pelterix.nbe.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelterix.nbe.R;

/**
 * 通用提示框：标题、内容、确定/取消按钮，链式调用。
 */
public class CommonAlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView tvNegative;
    private TextView tvPositive;

    public CommonAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Calling it again rebuilds the dialog from a fresh layout and drops earlier settings; the
     * positive button dismisses by default until setPositiveButton replaces its listener.
     */
    public CommonAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_alert, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_alert_title);
        tvMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
        tvNegative = (TextView) view.findViewById(R.id.tv_alert_negative);
        tvPositive = (TextView) view.findViewById(R.id.tv_alert_positive);
        tvPositive.setOnClickListener(v -> dismiss());
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(view);
        return this;
    }

    public CommonAlertDialog setTitle(String title) {
        // A null or empty title hides the title view instead of leaving a blank row.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        return this;
    }

    public CommonAlertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public CommonAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public CommonAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        // Null or empty text falls back to the default label; a null listener makes the button
        // only dismiss.
        tvPositive.setText(TextUtils.isEmpty(text) ? "确定" : text);
        tvPositive.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        return this;
    }

    public CommonAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        // Always makes the negative button visible, so without this call its visibility is
        // whatever the layout declares.
        tvNegative.setVisibility(View.VISIBLE);
        tvNegative.setText(TextUtils.isEmpty(text) ? "取消" : text);
        tvNegative.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        return this;
    }

    public CommonAlertDialog setPositiveButtonTextColor(int color) {
        tvPositive.setTextColor(color);
        return this;
    }

    public CommonAlertDialog setNegativeButtonTextColor(int color) {
        tvNegative.setTextColor(color);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        // False before builder() has run as well as when the dialog is hidden.
        return dialog != null && dialog.isShowing();
    }

    /**
     * Only dismisses a dialog that exists and is showing, so a second call does nothing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
