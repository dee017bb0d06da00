/*
 * Declares the two sign-in requests: one reads the user's sign-in records within an optional time
 * range, and the other creates a sign-in. Each returns a Disposable for its request and reports
 * through its own callback interface.
 */
package com.pelterix.nbe.ui.mine.model;

import android.content.Context;

import com.pelterix.nbe.bean.SignInDataBean;

import io.reactivex.disposables.Disposable;

/**
 * Function     获取签到信息
 */
public interface SignInModel {
    /**
     * startTime and endTime may be null or empty; each such bound is left out of the request.
     */
    Disposable getUserSigninRecords(Context context, String startTime, String endTime, SignInRecordsCallback callback);

    Disposable toSigninCreate(Context context, SignInCallback callback);

    //回调函数
    interface SignInRecordsCallback {

        void onLoadUserSignInRecordsSuccess(SignInDataBean signInDataBean);

        void onLoadUserSignInRecordsFailure(String errorCode, String errorMsg);

    }

    interface SignInCallback {

        /**
         * The success payload has no bean type; whatever the API layer decodes arrives here as a
         * plain Object.
         */
        void onToSigninCreateSuccess(Object entity);

        void onToSigninCreateFailure(String errorCode, String errorMsg);

    }
}
