/*
 * Singleton helper that runs a ZxApi observable through RxHttpModel.subscribe for an activity. It
 * hands back the payload in JSON form and shows failures as toasts. Each callback and registration
 * step is wrapped in try/catch, so an exception inside them is reported to CrashReport instead of
 * escaping. getZxApi and getRequestBody build the observable and its body in the form doHttp
 * takes.
 */
package com.pelterix.nbe.network;

import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.ZxResponse;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.JsonUtils;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Describe: Rxjava+Retrofit 封装
 */

public class HttpUtils implements RxHttpModel {
    public HttpUtils() {
    }

    /**
     * Holder-class idiom: the instance is created on the first getInstance call, and class loading
     * ensures it is initialised only once.
     */
    private static class HttpUtilsHolder {
        private static final HttpUtils mInstance = new HttpUtils();
    }

    public static HttpUtils getInstance() {
        return HttpUtilsHolder.mInstance;
    }

    public interface Callback {
        void onSuccess(Object o);

        void onError(String msg);
    }

    public void doHttp(BaseActivity mActivity, Observable<ZxResponse<Object >> observable, Callback callback) {
        Disposable mDisposable = subscribe(observable, new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                try {
                    if (callback != null) {
                        // callback.onSuccess receives the JsonUtils.toJson form of the payload,
                        // not the object itself.
                        callback.onSuccess(JsonUtils.toJson(o));
                    }
                }catch (Exception e){
                    CrashReport.postCatchedException(e);
                }
            }

            @Override
            public void onFailed(Throwable t) {
                try {
                    LogUtil.e("异常信息...", t.getMessage());
                    // An ApiException shows its own message; any other throwable shows a generic
                    // error toast. callback.onError then gets t.getMessage(), which can be null.
                    if (t instanceof ApiException) {
                        String msg = ((ApiException) t).getErrorMessage();
                        ToastUtil.showToast(mActivity, "" + msg);
                    } else {
                        ToastUtil.showToast(mActivity, "异常错误！");
                    }
                    if (callback != null) {
                        callback.onError(t.getMessage());
                    }
                }catch (Exception e){
                    CrashReport.postCatchedException(e);
                }
            }
        });
        try {
            // The disposable is registered with the activity through addSubscribe. If the activity
            // is null, the resulting exception is caught and reported.
            mActivity.addSubscribe(mDisposable);
        }catch (Exception e){
            CrashReport.postCatchedException(e);
        }
    }

    public ZxApi getZxApi(){
        return RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost());
    }


    public RequestBody getRequestBody(HashMap<String, Object> params) {
       return createRequestBody(GsonUtil.toJson(params));
    }
}
