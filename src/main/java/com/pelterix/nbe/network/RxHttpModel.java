/*
 * Mixin interface whose default methods give every model the request-body builders and the
 * standard subscription pipeline. A model builds a body with a createRequestBody overload, passes
 * the ZxApi observable to subscribe, and gets a Disposable back while the result arrives on an
 * RxApiCallback or RxApiCallback1. In subscribe, ServerResponseFunc runs before onErrorResumeNext,
 * so errors it throws are also converted by HttpResponseFunc before they reach onFailed. A null
 * callback silently drops both outcomes.
 */
package com.pelterix.nbe.network;

import android.util.Log;

import com.google.gson.Gson;
import com.pelterix.nbe.network.bean.RxResult;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public interface RxHttpModel {
    /**
     * Shared log tag; implementing classes such as LoadProjectListModel use it as their own TAG.
     */
    String TAG = RxHttpModel.class.getSimpleName();

    /**
     * Builds a fresh JSONObject with fixed device, version_code and uid fields. A JSONException is
     * only logged, and the method returns whatever was put so far.
     */
    default JSONObject getBaseRequestJson() {
        JSONObject params = new JSONObject();

        try {
            params.put("device", "android");
            params.put("version_code", 26);
            params.put("uid", "xxx");

        } catch (JSONException e) {
            Log.e(TAG, "Something wrong in putting request json params");
            e.printStackTrace();
        }

        return params;
    }
    default RequestBody createRequestBody(JSONObject json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    }

    /**
     * Sends the string unchanged as an application/json body, without validating it.
     */
    default RequestBody createRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Builds a multipart form with one part per entry, with the part type chosen by the value's
     * type. A null map yields null rather than an empty form.
     */
    default RequestBody createRequestBody(Map<String, Object> params) {

        MultipartBody.Builder multipartBuilder = null;
        if (params != null) {
            multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            Iterator iterator = params.entrySet().iterator();
            Gson gson = new Gson();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (entry.getValue() instanceof String) {
                    multipartBuilder.addFormDataPart("" + (String) entry.getKey(), (String) entry.getValue());
                } else if (entry.getValue() instanceof File) {
                    // A File value becomes an octet-stream file part with a fixed filename, so the
                    // real file name is not sent.
                    RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), (File) entry.getValue());
                    multipartBuilder.addFormDataPart("" + (String) entry.getKey(), "filenamexxx", fileBody);
                } else if (
                        entry.getValue() instanceof Integer
                        || entry.getValue() instanceof Float
                        || entry.getValue() instanceof Double){
                    // Boxed numbers are sent as their decimal text; for example, 3 becomes "3" and
                    // 1.5 becomes "1.5". Long and Boolean values fall through to Gson.
                    multipartBuilder.addFormDataPart((String) entry.getKey(), String.valueOf(entry.getValue()));
                } else {

                    // Any other value, including null, is Gson-serialised; for example, a list
                    // holding "a" becomes ["a"] and null becomes the text null.
                    multipartBuilder.addFormDataPart((String) entry.getKey(), gson.toJson(entry.getValue()));
                }
            }
        }

        return multipartBuilder != null ? multipartBuilder.build() : null;
    }

    /**
     * 标准的回调数据处理方案
     * Observable：被观察者 ，Observer：观察者
     *
     * @param observable Api接口
     * @param callback   回调
     * @param <T>        请求返回的数据对应的实体
     * @return
     */
    default <T, A extends RxResult<T>> Disposable subscribe(Observable<A> observable, RxApiCallback<T> callback) {
//    默认回调->忽略全局异常
        return observable.compose(RxHttpUtils.getInstance().setThread())
                .map(new ServerResponseFunc<>())//用于统一的服务器响应结果处理
                .onErrorResumeNext(new HttpResponseFunc())//拦截Http请求异常 Http错误码返回
                .subscribe(new Consumer<A>() {
                               @Override
                               public void accept(A result) throws Exception {
                                   // getRxData unwraps the payload from the response wrapper, and
                                   // the result is passed to onSuccess without a null check.
                                   T data = result.getRxData();
                                   if (callback != null) {
                                       callback.onSuccess(data);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (callback != null) {

                                    callback.onFailed(throwable);
                                }
                            }
                        });
    }

    /**
     * 标准的回调数据处理方案
     * Observable：被观察者 ，Observer：观察者
     *
     * @param observable Api接口
     * @param callback   回调
     * @param <T>        请求返回的数据对应的实体
     * @return
     */
    default <T, A extends RxResult<T>> Disposable subscribe(Observable<A> observable, RxApiCallback1<T> callback) {
//    默认回调->忽略全局异常
        return observable.compose(RxHttpUtils.getInstance().setThread())
                .map(new ServerResponseFunc<>())//用于统一的服务器响应结果处理
                .onErrorResumeNext(new HttpResponseFunc())//拦截Http请求异常 Http错误码返回
                .subscribe(new Consumer<A>() {
                               @Override
                               public void accept(A result) throws Exception {
                                   // The description from the same wrapper is delivered in the
                                   // same call as the data.
                                   T data = result.getRxData();
                                   String message = result.getRxDescription();
                                   if (callback != null) {
                                       callback.onSuccess(data, message);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (callback != null) {

                                    callback.onFailed(throwable);
                                }
                            }
                        });
    }
}
