/*
 * Declares the password login request and the agreement check, each returning a Disposable to
 * cancel it; login reports a LoginResult or a throwable through LoginCallback.
 */
package com.pelterix.nbe.ui.login.model;

import android.content.Context;

import com.pelterix.nbe.bean.LoginResult;
import com.pelterix.nbe.ui.login.contract.AgreementCheckCallback;

import io.reactivex.disposables.Disposable;

public interface LoginModel {

	public Disposable login(Context context, String userName, String password, LoginCallback callback);

	// 获取协议政策检测接口
	public Disposable getAgreementCheck(Context context, boolean isCheckUpdate, AgreementCheckCallback callback);

	public interface LoginCallback {
		public void onLoginSuccess(LoginResult data);

		public void onLoginFailure(Throwable throwable);
	}
}
