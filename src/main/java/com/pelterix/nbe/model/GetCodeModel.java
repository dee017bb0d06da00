/*
 * Sends a verification-code request to ZxApi with the username, code and captcha as one body. It
 * forwards the raw success payload or the failure to a GetCodeCallback.
 */
package com.pelterix.nbe.model;

import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.ui.login.contract.GetCodeCallback;
import com.pelterix.nbe.utils.GsonUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class GetCodeModel implements RxHttpModel {


    public Disposable getCode(String username, String code, String captcha, GetCodeCallback callback) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("username", username);
        paramsMap.put("code", code);
        paramsMap.put("captcha", captcha);
        // The map goes through GsonUtil.toJson and an RxHttpModel createRequestBody overload to
        // become the body. No type is given for the payload, so callback receives a plain Object.
        RequestBody request = createRequestBody(GsonUtil.toJson(paramsMap));
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getCode(request), new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                callback.onGetCodeSuccess(object);
            }

            @Override
            public void onFailed(Throwable t) {
                callback.onGetCodeFailure(t);

            }
        });
    }
}
