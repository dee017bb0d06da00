/*
 * Declares the requests behind login with an SMS code: the login itself, fetching the verification
 * code, and the agreement check. Each returns a Disposable for cancelling the call and reports
 * through its own callback, with data on success or the throwable on failure.
 */
package com.pelterix.nbe.ui.login.model;

import android.content.Context;

import com.pelterix.nbe.ui.login.contract.AgreementCheckCallback;
import com.pelterix.nbe.ui.login.contract.GetCodeCallback;

import io.reactivex.disposables.Disposable;

public interface QuickLoginModel {

	public Disposable quickLogin(Context context, String userName, String smsCode, QuickLoginCallback callback);

	public Disposable getCode(String phone, String smsType, String projectId, GetCodeCallback callback);

	// 获取协议政策检测接口
	public Disposable getAgreementCheck(Context context, boolean isCheckUpdate, AgreementCheckCallback callback);

	public interface QuickLoginCallback {
		public void onQuickLoginSuccess(Object data);

		public void onQuickLoginFailure(Throwable throwable);
	}

}
