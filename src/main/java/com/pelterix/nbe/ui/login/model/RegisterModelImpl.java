/*
 * Submits the registration and delegates verification-code requests to GetCodeModel.
 * registerConfirm builds a JSON body, calls ZxApi's registerLogin at ZxApi.getHost() and relays
 * onSuccess and onFailed to RegisterCallback. getCode wraps its callback and forwards both
 * results, and each method returns the request's Disposable.
 */
package com.pelterix.nbe.ui.login.model;

import android.content.Context;

import com.pelterix.nbe.constant.Constants;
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

public class RegisterModelImpl implements RegisterModel, RxHttpModel {

	@Override
	public Disposable registerConfirm(Context context, String userName, String smsCode, String password, int projectId, final RegisterCallback registerCallback) {
		// Values are Objects so projectId stays an Integer, and Gson writes it as a JSON number,
		// for example 12 rather than "12"; the other values are strings.
		Map<String, Object> params = new HashMap<>();
		params.put("userName", userName);
		params.put("password", password);
		params.put("smsCode", smsCode);
		params.put("projectId", projectId);
		// Also sends Constants.getAppMarketSign() under the key funtalkUrl, so each registration
		// carries that value alongside the user's input.
		params.put("funtalkUrl", Constants.getAppMarketSign());

		RequestBody requestBody = createRequestBody(GsonUtil.toJson(params));
		Observable<com.pelterix.nbe.bean.ZxResponse<Object>> observable = RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).registerLogin(requestBody);
		return subscribe(observable, new RxApiCallback<Object>() {

			@Override
			public void onSuccess(Object data) {
				registerCallback.onRegisterConfirmSuccess(data);
			}

			@Override
			public void onFailed(Throwable throwable) {
				registerCallback.onRegisterConfirmFailure(throwable);
			}
		});
	}

	@Override
	public Disposable getCode(String phone, String smsType, String projectId, final GetCodeCallback callback) {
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
