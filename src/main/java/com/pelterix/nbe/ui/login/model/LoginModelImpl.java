/*
 * Sends the username and password login request and hands the agreement check to
 * CheckAgreementModel. login serialises the credentials to a JSON body, calls ZxApi's login at
 * ZxApi.getHost(), and subscribes through RxHttpModel so the parsed LoginResult or the error
 * reaches LoginCallback. The returned Disposable cancels the call.
 */
package com.pelterix.nbe.ui.login.model;

import android.content.Context;

import com.pelterix.nbe.bean.LoginResult;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.model.CheckAgreementModel;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.ui.login.contract.AgreementCheckCallback;
import com.pelterix.nbe.utils.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class LoginModelImpl implements LoginModel, RxHttpModel {

	@Override
	public Disposable login(Context context, String userName, String password, final LoginCallback callback) {
		Map<String, String> params = new HashMap<>();
		// Sent under the lower-case key username, while the reset and register requests send
		// userName.
		params.put("username", userName);
		params.put("password", password);

		RequestBody requestBody = createRequestBody(GsonUtil.toJson(params));
		Observable<com.pelterix.nbe.bean.ZxResponse<LoginResult>> observable = RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost())
				.login(requestBody);
		return subscribe(observable, new RxApiCallback<LoginResult>() {

			@Override
			public void onSuccess(LoginResult data) {
				callback.onLoginSuccess(data);
			}

			@Override
			public void onFailed(Throwable throwable) {
				callback.onLoginFailure(throwable);
			}
		});
	}

	@Override
	public Disposable getAgreementCheck(Context context, boolean isCheckUpdate, final AgreementCheckCallback callback) {
		// A new CheckAgreementModel is made per call, and the caller's callback is passed straight
		// through without wrapping.
		return new CheckAgreementModel().getAgreementCheck(context, isCheckUpdate, callback);
	}

}
