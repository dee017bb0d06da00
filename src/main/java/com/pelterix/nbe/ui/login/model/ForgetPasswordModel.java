/*
 * Declares the requests behind password reset, confirming the new password and fetching a
 * verification code. Each returns a Disposable for cancelling the call and reports data or a
 * throwable.
 */
package com.pelterix.nbe.ui.login.model;

import android.content.Context;

import com.pelterix.nbe.ui.login.contract.GetCodeCallback;

import io.reactivex.disposables.Disposable;

public interface ForgetPasswordModel {

	public Disposable forgetPasswordConfirm(Context context, String userName, String smsCode, String newPassword,ForgetPasswordCallback callback);

	public Disposable getCode(String phone, String smsType, String projectId,GetCodeCallback callback);

	public interface ForgetPasswordCallback {
		public void onForgetPasswordSuccess(Object data);

		public void onForgetPasswordFailure(Throwable throwable);
	}

}
