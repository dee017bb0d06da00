/*
 * Like RxApiCallback, but onSuccess also receives the response description.
 */
package com.pelterix.nbe.network;

public interface RxApiCallback1<T> {

    void onSuccess(T result, String description);
    void onFailed(Throwable t);
}
