/*
 * Writes to the Android log only while isDebug is true, and the overloads without a tag use "nbe".
 */
package com.pelterix.nbe.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "nbe";
    /**
     * This field is public and mutable, so setting it to false silences every method here.
     */
    public static boolean isDebug = true;

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        if (isDebug) Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (isDebug) Log.w(tag, String.valueOf(msg));
    }

    /**
     * No formatting is applied, and the text is logged as a debug line.
     */
    public static void json(String tag, String msg) {
        d(tag, msg);
    }
}
