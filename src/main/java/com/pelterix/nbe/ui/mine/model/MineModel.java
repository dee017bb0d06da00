/*
 * Declares how user info is fetched: the call returns a Disposable for the running request, and
 * the outcome comes back later through MineCallback.
 */
package com.pelterix.nbe.ui.mine.model;

import android.content.Context;

import com.pelterix.nbe.bean.UserInfoDataBean;

import io.reactivex.disposables.Disposable;

/**
 * Function     获取用户信息
 */
public interface MineModel {
    Disposable loadUserInfo(Context context, MineCallback callback);

    //回调函数
    interface MineCallback {

        void onLoadUserInfoSuccess(UserInfoDataBean userInfoDataBean);

        /**
         * errorCode is text, so a numeric server code and a fixed local code can both travel
         * through the same parameter.
         */
        void onLoadUserInfoFailure(String errorCode, String errorMsg);

    }
}
