/*
 * Reads the status bar height and hides the soft keyboard.
 */
package com.pelterix.nbe.utils;

import android.app.Activity;
import android.content.res.Resources;

/**
 * 软键盘与状态栏工具
 */
public class KeyboardUtils {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // The resource id is 0 when the system has no such dimension, and the height is then 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void hideSoftInput(Activity activity) {
        AndroidUtil.setHideSoftKeyboard(activity);
    }
}
