/*
 * Implements login with a username and SMS code, plus verification-code and agreement-check
 * requests. quickLogin posts a JSON body with username and smsCode to ZxApi's quickLogin at
 * ZxApi.getHost() and relays the untyped result or the error to QuickLoginCallback. getCode and
 * getAgreementCheck delegate to new GetCodeModel and CheckAgreementModel instances, and every
 * method returns the Disposable of its request.
 */
package com.pelterix.nbe.ui.login.model;

import android.content.Context;

import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.model.CheckAgreementModel;
import com.pelterix.nbe.model.GetCodeModel;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.ui.login.contract.AgreementCheckCallback;
import com.pelterix.nbe.ui.login.contract.GetCodeCallback;
import com.pelterix.nbe.utils.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class QuickLoginModelImpl implements QuickLoginModel, RxHttpModel {

	@Override
	public Disposable quickLogin(Context context, String userName, String smsCode, final QuickLoginCallback callback) {
		Map<String, String> params = new HashMap<>();
		// Uses the same lower-case username key as the password login, not the userName key used
		// by reset and register.
		params.put("username", userName);
		params.put("smsCode", smsCode);

		RequestBody requestBody = createRequestBody(GsonUtil.toJson(params));
		Observable<com.pelterix.nbe.bean.ZxResponse<Object>> observable = RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).quickLogin(requestBody);
		return subscribe(observable, new RxApiCallback<Object>() {
			@Override
			public void onSuccess(Object data) {
				callback.onQuickLoginSuccess(data);
			}

			@Override
			public void onFailed(Throwable throwable) {
				callback.onQuickLoginFailure(throwable);
			}
		});
	}

	@Override
	public Disposable getCode(String phone, String smsType, String projectId, final GetCodeCallback callback) {
		// The caller's callback is wrapped and each result forwarded unchanged, whereas
		// getAgreementCheck passes its callback through directly.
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

	@Override
	public Disposable getAgreementCheck(Context context, boolean isCheckUpdate, final AgreementCheckCallback callback) {
		return new CheckAgreementModel().getAgreementCheck(context, isCheckUpdate, callback);
	}

}
