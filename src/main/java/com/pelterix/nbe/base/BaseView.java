/*
 * Callbacks a presenter uses to show progress, hide it and report that there is no network.
 */
package com.pelterix.nbe.base;

/**
 * MVP 基础 View：进度与无网络回调。
 */
public interface BaseView {

    void showProgress();

    void hideProgress();

    void showNoNetwork();
}
