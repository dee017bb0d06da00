package com.pelterix.nbe.ui.mine.contract;

/**
 * 功能：html js 回调
 */
public interface PreViewJsClickCallBack {
    /**
     * Called when the page's script reports a click. It passes no data.
     */
    void onClick();
}
