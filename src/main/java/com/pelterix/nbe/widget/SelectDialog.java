/*
 * Shows a full-width bottom sheet built from a layout resource and sends clicks on the given row
 * ids to one listener set through setOnClickListener. With no listener, any row just dismisses the
 * dialog. The listener is read at click time, so it may be set after construction.
 */
package com.pelterix.nbe.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelterix.nbe.R;

/**
 * 底部选择框：拍照（tv_select_top）、从手机相册选择（tv_select_center）、取消。
 * All three rows go to the one listener set by setOnClickListener; callers switch on the view id.
 */
public class SelectDialog extends Dialog {

    private View.OnClickListener listener;

    public SelectDialog(Context context) {
        this(context, R.layout.dialog_select, R.id.tv_select_top, R.id.tv_select_center, R.id.tv_select_bottom);
    }

    /**
     * A bottom sheet of the given layout whose rows (ids) all go to the one listener.
     */
    protected SelectDialog(Context context, int layoutId, int... ids) {
        super(context, R.style.CustomDialog);
        // This must come before setContentView, because the platform rejects feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            // Zero decor padding and the empty ColorDrawable below let the sheet reach the screen
            // edges without the default window frame.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.SelectDialogAnimation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
        // 没有设置监听时，任何一项都只关闭弹框
        View.OnClickListener dispatch = v -> {
            if (listener != null) {
                // When a listener is set, the dialog does not dismiss itself; the listener has to
                // call dismiss.
                listener.onClick(v);
            } else {
                dismiss();
            }
        };
        for (int id : ids) {
            // Each id must exist in the layout, since a missing one makes findViewById return null
            // and this call throw.
            rootView.findViewById(id).setOnClickListener(dispatch);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
