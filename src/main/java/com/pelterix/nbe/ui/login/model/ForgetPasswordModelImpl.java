/*
 * Sends the password-reset request over HTTP and delegates verification-code requests to
 * GetCodeModel. forgetPasswordConfirm builds a JSON body from a string map, obtains the ZxApi
 * service for ZxApi.getHost() from RxHttpUtils, and subscribes through RxHttpModel's subscribe,
 * relaying onSuccess and onFailed to the ForgetPasswordCallback. Both methods return the
 * subscription's Disposable so the caller can cancel it.
 */
package com.pelterix.nbe.ui.login.model;

import android.content.Context;

import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.model.GetCodeModel;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.ui.login.contract.GetCodeCallback;
import com.pelterix.nbe.utils.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ForgetPasswordModelImpl implements ForgetPasswordModel, RxHttpModel {

	@Override
	public Disposable forgetPasswordConfirm(Context context, String userName, String smsCode, String newPassword, final ForgetPasswordCallback callback) {
		// Keys use camel-case userName here, unlike the lower-case username that the login
		// requests send.
		Map<String, String> params = new HashMap<>();
		params.put("userName", userName);
		params.put("smsCode", smsCode);
		params.put("newPassword", newPassword);
		
		RequestBody requestBody = createRequestBody(GsonUtil.toJson(params));
		Observable<com.pelterix.nbe.bean.ZxResponse<Object>> observable = RxHttpUtils.getInstance().getApi(ZxApi.class,ZxApi.getHost()).forgetPassword(requestBody);
		return subscribe(observable, new RxApiCallback<Object>() {
			
			@Override
			public void onSuccess(Object data) {
				callback.onForgetPasswordSuccess(data);
			}
			
			@Override
			public void onFailed(Throwable throwable) {
				callback.onForgetPasswordFailure(throwable);
			}
		});
	}

	@Override
	public Disposable getCode(String phone, String smsType, String projectId, final GetCodeCallback callback) {
		// Wraps the caller's callback in one that forwards both results unchanged.
		return new GetCodeModel().getCode(phone, smsType, projectId, new GetCodeCallback() {
			
			@Override
			public void onGetCodeSuccess(Object data) {
				callback.onGetCodeSuccess(data);
			}
			
			@Override
			public void onGetCodeFailure(Throwable throwable) {
				callback.onGetCodeFailure(throwable);
			}
		});
	}
	
	
}
