/*
 * Generic callback receiving a parsed result or the failure throwable.
 */
package com.pelterix.nbe.network;

/**
 * http 请求回调
 */
public interface IHttpCallBack<T> {
    void onSuccess(T baseBean);

    void onFail(Throwable e);
}
