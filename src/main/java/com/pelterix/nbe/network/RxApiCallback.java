/*
 * Receives unwrapped data or the converted error from RxHttpModel.subscribe.
 */
package com.pelterix.nbe.network;

/**
 * Describe: 回调->适用于用于统一处理业务逻辑 而忽略全局异常
 */

public interface RxApiCallback<T> {

    void onSuccess(T result);
    void onFailed(Throwable t);
}
