/*
 * A process-wide singleton that keeps at most one AlertDialog. createDialog dismisses any dialog
 * still showing and creates a new one. It sizes the new dialog's window as fractions of the
 * display and returns the window so the caller can find and bind its views. dismissDialog closes
 * whichever dialog was created last.
 */
package com.pelterix.nbe.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;

public class DialogFactory {
    private AlertDialog dialog;

    /**
     * The holder class is initialized on the first getInstance call, and class initialization
     * makes the creation thread-safe.
     */
    private static class DialogFactoryHolder {
        final static DialogFactory instance = new DialogFactory();
    }

    public static DialogFactory getInstance() {
        return DialogFactoryHolder.instance;
    }

    /**
     * 显示Dialog
     *
     * @param layout          要创建的布局
     * @param context         context
     * @param w               宽度比
     * @param h               高度比 >=1表示高度自适应
     * @param isTouchAndCover true 表示点击外部能消失且能取消dialog,false则都不能
     * @return 该Dialog的window
     */
    public Window createDialog(int layout, Context context, double w, double h, boolean isTouchAndCover) {
        View v = LayoutInflater.from(context).inflate(layout, null);
        Window window;
        // Dismissing first ensures only one dialog from this factory is visible.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context).create();
        // show() runs before the window is customized; the content view and attributes below are
        // applied to the already-created window.
        dialog.show();

        // 是否能取消dialog
        dialog.setCancelable(isTouchAndCover);
        // 点击外部是否能取消
        dialog.setCanceledOnTouchOutside(isTouchAndCover);

        window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            window.setContentView(v);
            // The context must be an Activity, or this cast throws ClassCastException.
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            // Example: h=0.5 on a 1920 px display gives 960 px; h of 1 or more leaves the default
            // height, so it wraps.
            if (h < 1) {
                p.height = (int) (d.getHeight() * h);
            }
            // Example: w=0.8 on a 1080 px display gives 864 px.
            p.width = (int) (d.getWidth() * w);

            window.setAttributes(p);
            window.setWindowAnimations(R.style.myDialogStyle);
            window.setBackgroundDrawableResource(R.drawable.shape_transparent_bg);
        }
        return window;
    }

    public void dismissDialog() {
        // Exceptions from dismiss are printed and reported to Bugly instead of propagating; the
        // dialog reference is kept.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }
}
