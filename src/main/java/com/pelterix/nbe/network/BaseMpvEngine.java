/*
 * Process-wide holder for an application Context and an OnBaseTokenListener, both stored
 * statically by init and read through a lazily created singleton. ProxyHandler uses the listener
 * to start a token refresh when a request fails with a token error.
 */
package com.pelterix.nbe.network;

import android.content.ContentResolver;
import android.content.Context;
import android.util.Log;

public class BaseMpvEngine {

    public static BaseMpvEngine instance;
    private static Context context;
    private static OnBaseTokenListener mOnBaseTokenListener;

    /**
     * Supplied by the app; ProxyHandler calls refreshToUpdateTokenLogic after clearing a stale
     * token.
     */
    public static interface OnBaseTokenListener {
        String getAuthTokenNeededInHeader();

        long getAuthTokenStamp();

        void refreshToUpdateTokenLogic();

        boolean needToken();
    }


    public static void init(Context ctx, OnBaseTokenListener mMpvEngine) {
        context = ctx;
        mOnBaseTokenListener = mMpvEngine;

        getInstance();

    }

    public static BaseMpvEngine getInstance() {
        if (instance == null) {
            instance = new BaseMpvEngine();
        }
        return instance;
    }


    private BaseMpvEngine() {
    }

    /**
     * Returns null, with an error log, until init has stored a context.
     */
    public ContentResolver getContentResolver() {
        if (context != null) {
            return context.getContentResolver();
        } else {
            Log.e("BaseMpvEngine", "Exception :: BaseMpvEngine hasnot been init()");
        }

        return null;
    }

    public OnBaseTokenListener getOnBaseTokenListener() {
        return mOnBaseTokenListener;
    }
}
