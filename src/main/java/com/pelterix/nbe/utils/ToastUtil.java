/*
 * Shows short messages as toasts, replacing the default toast layout with a white text view on a
 * custom background. All four showToast overloads share one static toast. Each call cancels the
 * previous toast first, so a new message replaces the old one instead of queueing behind it. It
 * then builds the toast from the application context and swaps in the custom view before showing
 * it. The text overloads ignore empty messages; the resource-id overloads show whatever id they
 * are given.
 */
package com.pelterix.nbe.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelterix.nbe.R;

/**
 * 提示toast工具类
 */
public class ToastUtil {
    /**
     * Last toast shown by any overload; it is replaced on every call that gets past the null
     * checks.
     */
    public static Toast sToast;


    /**
     * @param context
     * @param msg     提示消息
     */
    public static void showToast(Context context, CharSequence msg) {
        LogUtil.i("ToastUtil", "showToast");
        // Returns before touching sToast, so an empty message leaves the current toast on screen.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // Cancelling comes before the context checks, so a call with a null context still
        // dismisses the current toast.
        if (sToast != null) {
            sToast.cancel();
        }

        if (context == null) {
            return;
        }

        if (context.getApplicationContext() == null) {
            return;
        }

        // The message passed to makeText is covered by the custom view set next; makeText still
        // supplies the toast itself and its duration.
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        addToastTextView(context, sToast, msg);
        sToast.show();
    }

    /**
     * @param context
     * @param msg      提示消息
     * @param duration 显示时长
     */
    public static void showToast(Context context, CharSequence msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (sToast != null) {
            sToast.cancel();
        }
        if (context == null) {
            return;
        }

        if (context.getApplicationContext() == null) {
            return;
        }
        sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        // Duration is passed to makeText and then set again; Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG is expected.
        sToast.setDuration(duration);
        addToastTextView(context, sToast, msg);
        sToast.show();
    }


    /**
     * @param context
     * @param msgId
     */
    public static void showToast(Context context, int msgId) {

        if (sToast != null) {
            sToast.cancel();
        }
        if (context == null) {
            return;
        }

        if (context.getApplicationContext() == null) {
            return;
        }
        sToast = Toast.makeText(context.getApplicationContext(), msgId, Toast.LENGTH_SHORT);
        addToastTextView(context, sToast, msgId);
        sToast.show();
    }

    /**
     * @param context
     * @param duration 显示时长
     * @param msgId    提示消息
     */
    public static void showToast(Context context, int msgId, int duration) {

        if (sToast != null) {
            sToast.cancel();
        }
        if (context == null) {
            return;
        }

        if (context.getApplicationContext() == null) {
            return;
        }
        sToast = Toast.makeText(context.getApplicationContext(), msgId, duration);
        sToast.setDuration(duration);
        addToastTextView(context, sToast, msgId);
        sToast.show();
    }


    //使用自定义的文字视图替换默认toast视图
    public static void addToastTextView(Context context, Toast toast, CharSequence msg) {
        TextView tv = new TextView(context.getApplicationContext());
        tv.setText(msg);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(20, 20, 20, 20);
        tv.setBackgroundResource(R.drawable.shape_toast_bg);
        LinearLayout ll = new LinearLayout(context);
        ll.addView(tv);
        toast.setView(ll);
    }

    /**
     * Applies the same styling to a string resource, but here the TextView itself becomes the
     * toast's view with no wrapping layout.
     */
    public static void addToastTextView(Context context, Toast toast, int res) {
        TextView tv = new TextView(context.getApplicationContext());
        tv.setText(res);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(20, 20, 20, 20);
        tv.setBackgroundResource(R.drawable.shape_toast_bg);
        toast.setView(tv);
    }
}
