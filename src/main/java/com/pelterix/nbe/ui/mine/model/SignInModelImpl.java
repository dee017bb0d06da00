/*
 * Performs the two sign-in HTTP calls with RxJava and sends each outcome to its own callback. Both
 * methods follow the same path: fill a HashMap, turn it into JSON with GsonUtil, wrap that with
 * createRequestBody, post it to the ZxApi endpoint, and return the Disposable from subscribe.
 * Failures are split the same way in both. An ApiException keeps its int code, as a string, and
 * its message. Any other Throwable becomes code "-1003" with a generic message.
 */
package com.pelterix.nbe.ui.mine.model;

import android.content.Context;
import android.text.TextUtils;

import com.pelterix.nbe.bean.SignInDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.utils.GsonUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Function            获取签到信息
 */
public class SignInModelImpl implements SignInModel, RxHttpModel {


    @Override
    public Disposable getUserSigninRecords(Context context, String startTime, String endTime, final SignInRecordsCallback callback) {
        HashMap<String, Object> hashMap = new HashMap<>();

        // A bound that is null or empty is skipped, not sent as an empty string. For example, a
        // non-empty startTime with a null endTime gives a body holding only checkinTimeStart, and
        // two empty bounds give {}.
        if (!TextUtils.isEmpty(startTime)) {
            hashMap.put("checkinTimeStart", startTime);
        }

        if (!TextUtils.isEmpty(endTime)) {
            hashMap.put("checkinTimeEnd", endTime);
        }

        // The strings go into the JSON exactly as given; no date format is checked or converted
        // here.
        String jsonParams = GsonUtil.toJson(hashMap);

        RequestBody mRequestBody = createRequestBody(jsonParams);

        // The returned Disposable comes straight from subscribe, so the presenter can register it
        // and cancel the call.
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getUserSigninRecords(mRequestBody), new RxApiCallback<SignInDataBean>() {
            @Override
            public void onSuccess(SignInDataBean signInDataBean) {
                callback.onLoadUserSignInRecordsSuccess(signInDataBean);
            }

            @Override
            public void onFailed(Throwable throwable) {

                if (throwable instanceof ApiException) {

                    ApiException apiException = (ApiException) throwable;

                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();

                    // The int code becomes text by concatenation; for example, 1001 reaches the
                    // callback as "1001".
                    callback.onLoadUserSignInRecordsFailure(code + "", errorMessage);

                } else {
                    // Every non-ApiException failure gets the same code and message, so the cause
                    // is not passed on.
                    callback.onLoadUserSignInRecordsFailure("-1003", "异常错误！");
                }
            }
        });
    }


    @Override
    public Disposable toSigninCreate(Context context, final SignInCallback callback) {
        // The create request carries no parameters: its body is the JSON of an empty map.
        HashMap<String, Object> hashMap = new HashMap<>();

        String jsonParams = GsonUtil.toJson(hashMap);

        RequestBody mRequestBody = createRequestBody(jsonParams);

        // Typed as Object, the response goes to the callback without being mapped to a bean.
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).toSignin(mRequestBody), new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                callback.onToSigninCreateSuccess(object);
            }

            @Override
            public void onFailed(Throwable throwable) {

                if (throwable instanceof ApiException) {

                    ApiException apiException = (ApiException) throwable;

                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();

                    callback.onToSigninCreateFailure(code + "", errorMessage);

                } else {
                    // As in the records call, any other Throwable becomes the fixed "-1003" code.
                    callback.onToSigninCreateFailure("-1003", "异常错误！");
                }
            }
        });
    }
}
