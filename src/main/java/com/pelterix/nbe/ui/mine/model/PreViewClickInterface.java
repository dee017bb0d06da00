/*
 * Passes a click from JavaScript in a WebView page to a PreViewJsClickCallBack; the
 * @JavascriptInterface annotation is what lets script call onClick on this object.
 */
package com.pelterix.nbe.ui.mine.model;

import android.webkit.JavascriptInterface;

import com.pelterix.nbe.ui.mine.contract.PreViewJsClickCallBack;

/**
 * 点击事件 js 交互
 *
 */

public class PreViewClickInterface {
    private PreViewJsClickCallBack callBack;

    public PreViewClickInterface(PreViewJsClickCallBack callBack) {
        this.callBack = callBack;
    }

    @JavascriptInterface
    public void onClick() {
        // With a null callback the click is simply dropped instead of throwing.
        if (callBack != null) {
            callBack.onClick();
        }
    }
}
