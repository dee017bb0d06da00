package com.pelterix.nbe.ui.curriculum.ccsdk.data;

import android.content.Context;

import com.pelterix.nbe.app.App;
import com.pelterix.nbe.utils.LogUtil;

import io.objectbox.BoxStore;

/**
 * 本地数据库 (ObjectBox, model from MyObjectBox): 下载记录 DownloadInfo and 播放位置 VideoPosition.
 * init() only keeps the Context; the store is opened lazily on the first get().
 * ObjectBox's native library is not available everywhere (2.8.0 ships it for x86_64 only): when it can't be
 * loaded, get() returns null and the callers
 * (VideoPositionDBHelper, DataSet) keep their data in SharedPreferences instead.
 */
public class ObjectBox {
    private static final String TAG = "ObjectBox";
    private static Context context;
    private static BoxStore boxStore;
    private static boolean unavailable;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static synchronized BoxStore get() {
        if (boxStore == null && !unavailable) {
            try {
                boxStore = MyObjectBox.builder().androidContext(getContext()).build();
            } catch (Throwable e) {
                // UnsatisfiedLinkError / NoClassDefFoundError where the JNI library can't be loaded
                unavailable = true;
                LogUtil.e(TAG, "ObjectBox unavailable, using SharedPreferences: " + e);
            }
        }
        return boxStore;
    }

    static Context getContext() {
        return context != null ? context : App.getInstance();
    }
}
