/*
 * Builds a small centred wait box entirely in code: a spinner above a fixed white message, on a
 * rounded translucent black card. It shows over the anchor's window until the caller dismisses it,
 * and touching outside cannot close it.
 */
package com.pelterix.nbe.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 登录直播间时的提示弹框（转圈 + “正在进入直播间...”），登录回调里 dismiss
 */
public class LoginPopupWindow extends PopupWindow {

    public LoginPopupWindow(Context context) {
        super(context);
        int pad = dp(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // The leading 0xCC is the alpha byte, giving roughly 80% opaque black.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 8));
        content.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 36), dp(context, 36)));

        TextView tips = new TextView(context);
        tips.setText("正在进入直播间...");
        tips.setTextColor(Color.WHITE);
        tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tips.setPadding(0, dp(context, 10), 0, 0);
        content.addView(tips);

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 登录过程中不能点外面关闭
        setFocusable(false);
        // Since it is not focusable, the popup also takes no key events such as back; the window
        // behind keeps receiving them.
        setOutsideTouchable(false);
    }

    private static int dp(Context context, float v) {
        // Truncates to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    /**
     * 显示在 anchor 所在窗口的中间
     */
    public void show(View anchor) {
        // Ignores a null anchor and repeated calls while shown, so calling show twice neither
        // stacks popups nor throws.
        if (anchor == null || isShowing()) {
            return;
        }
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
