/*
 * Error-resume function that replaces any upstream throwable with the exception
 * ExceptionEngine.handleException builds from it, emitted as an error.
 */
package com.pelterix.nbe.network;

import com.pelterix.nbe.network.exception.ExceptionEngine;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class HttpResponseFunc <T extends Throwable, R> implements Function<T , Observable<R>> {

    @Override
    public Observable<R> apply(T t) throws Exception {
        return Observable.error(ExceptionEngine.handleException(t));
    }

}
