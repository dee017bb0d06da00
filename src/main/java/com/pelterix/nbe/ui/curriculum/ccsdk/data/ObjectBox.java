package com.pelterix.nbe.ui.curriculum.ccsdk.data;

import android.content.Context;

import com.pelterix.nbe.app.App;

import io.objectbox.BoxStore;

/**
 * 应用的 BoxStore，第一次使用时打开
 */
public class ObjectBox {

    private static BoxStore boxStore;

    public static synchronized void init(Context context) {
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
        }
    }

    public static BoxStore get() {
        if (boxStore == null) {
            init(App.getInstance());
        }
        return boxStore;
    }
}
