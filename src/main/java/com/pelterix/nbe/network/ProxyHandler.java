/*
 * InvocationHandler that forwards each call on an API object reflectively and wraps it in an
 * observable. On a token-invalid or pushed-down error, that observable refreshes the token and
 * replays the call. retryWhen sends errors to RetryWhenFunc, which either waits for a new token
 * and asks for a resubscribe or passes the error on. Refreshes are serialised on the ProxyHandler
 * class lock and coordinated through GlobalTokenConfig and BaseMpvEngine's token listener.
 */
package com.pelterix.nbe.network;

import android.text.TextUtils;

import com.pelterix.nbe.network.exception.TokenInvalidException;
import com.pelterix.nbe.network.exception.TokenNotExistException;
import com.pelterix.nbe.network.exception.UserPushDownException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ProxyHandler implements InvocationHandler {
    private Object mProxyObject;
    private static final String TAG = ProxyHandler.class.getSimpleName();

    public ProxyHandler(Object proxyObject) {
        mProxyObject = proxyObject;
    }

    /**
     * Placing the reflective call inside flatMap makes every resubscription invoke the target
     * method again, so a replayed call sends a fresh request after the refresh.
     */
    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {

        return Observable.just("")
                .flatMap(tick -> {
                    try {
                        return (Observable<?>) method.invoke(mProxyObject, args);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    return null;
                })
                //将token失效异常传递给RetryWhenFunc处理
                .retryWhen(new RetryWhenFunc());
    }

    /**
     * A new instance is made per invoke, so retryCount and mRefreshTokenError cover only one
     * proxied call and all of its retries.
     */
    private class RetryWhenFunc implements Function<Observable<? extends Throwable>, Observable<?>> {
        private final int RETRY_MAX_COUNT = 100;
        private int retryCount = 0;
        private Throwable mRefreshTokenError = null;

        @Override
        public Observable<?> apply(Observable<? extends Throwable> inputObservable) throws Exception {
            return inputObservable.flatMap(new Function<Throwable, Observable<?>>() {
                @Override
                public Observable<?> apply(Throwable throwable) throws Exception {
                    // A value from the returned observable makes retryWhen resubscribe, and an
                    // error ends the call with that error. A missing login is never retried.
                    if (throwable instanceof TokenInvalidException || throwable instanceof UserPushDownException) {
                        return refreshTokenWhenTokenInvalid(throwable);//刷新Token的时候可能会发生错误(如网络连接不可用)，需要做异常处理
                    } else if (throwable instanceof TokenNotExistException) {//当前尚未登录
                        return Observable.error(throwable);
                    } else {
                        //其他异常直接扔给下游观察者处理
                        return Observable.error(throwable);
                    }
                }
            });
        }

        private Observable<?> refreshTokenWhenTokenInvalid(final Throwable error) {
            synchronized (ProxyHandler.class) {
                // If a token was saved within the last 20 seconds, another thread has just
                // refreshed it, so the token is not cleared and no second refresh starts.
                if (!GlobalTokenConfig.isSavedTokenJust()) {

                    GlobalTokenConfig.clearAuthToken();

                    if (BaseMpvEngine.getInstance() != null) {
                        BaseMpvEngine.getInstance().getOnBaseTokenListener().refreshToUpdateTokenLogic();
                    }


                }

                // 等待之前的token刷新完成
                while (retryCount < RETRY_MAX_COUNT) {
                    // Polls every 100 ms for a non-empty token, for up to RETRY_MAX_COUNT steps
                    // (about 10 seconds), counted over all refreshes of this call.
                    retryCount++;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    String token = GlobalTokenConfig.getAuthToken();
                    if (!TextUtils.isEmpty(token)) {
                        break;
                    }

                    if (mRefreshTokenError != null) break;
                }


                if (mRefreshTokenError != null) return Observable.error(mRefreshTokenError);

                if (GlobalTokenConfig.getAuthToken() == null) {
                    return Observable.error(new Throwable("time out"));
                }

                // Emitting true triggers the resubscribe that re-runs the request with the newly
                // stored token.
                return Observable.just(true);
            }
        }


    }
}
