/*
 * Declares the registration requests: confirming the account with a numeric projectId, and
 * fetching a verification code whose projectId is a String. Each returns a cancellable Disposable.
 */
package com.pelterix.nbe.ui.login.model;

import android.content.Context;

import com.pelterix.nbe.ui.login.contract.GetCodeCallback;

import io.reactivex.disposables.Disposable;

public interface RegisterModel {

	public Disposable registerConfirm(Context context, String userName, String smsCode, String password, int projectId, RegisterCallback registerCallback);

	public Disposable getCode(String phone, String smsType, String projectId, GetCodeCallback callback);

	public interface RegisterCallback {

		public void onRegisterConfirmSuccess(Object data);

		public void onRegisterConfirmFailure(Throwable throwable);
	}

}
