/*
 * Sends two kinds of requests to the ZxApi service through RxHttpModel.subscribe. One uploads a
 * local image file as a multipart form part, and the other posts a JSON body carrying an avatar
 * URL. Each method returns the request's Disposable, so the caller can cancel it. It also reports
 * the outcome through its own small callback interface. Failures are turned into a string: the
 * ApiException's error message when there is one, otherwise a fixed generic error text.
 */
package com.pelterix.nbe.ui.mine;

import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadImageUtil implements RxHttpModel {

    /**
     * The path is not checked, and the part is always named "file" and labeled image/jpg, whatever
     * the file's real format; the callback must not be null because both outcomes call it.
     */
    public Disposable uploadImageRequest(final String filePath, final UploadImageCallback callback) {
        LogUtil.i(filePath);
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);

        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost())
                .uploadImage(part), new RxApiCallback<Object>() {

            @Override
            public void onSuccess(Object url) {
                LogUtil.i(url.toString());
                // The success value is passed on as its toString, so whatever object the API
                // returns becomes the string handed to the caller.
                callback.onSuccess(url.toString());
            }

            @Override
            public void onFailed(Throwable e) {
                LogUtil.e(e.toString());
                // Only an ApiException carries a server message to show; any other throwable, such
                // as a network failure, is reported with the fixed text below.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    apiException.getCode();
                    String msg = apiException.getErrorMessage();
                    callback.onFailed(msg);
                }else {
                    callback.onFailed("异常错误！");
                }
            }
        });
    }

    public Disposable updataUserAvatar(String url, final UpdataImageCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("avatar", url);

        // The body is the JSON of a one-entry map, in the form {"avatar": url}, built through
        // createRequestBody from RxHttpModel.
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(params));
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost())
                .updataUserAvatar(requestBody), new RxApiCallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                // The response data is ignored and success is always reported with an empty
                // string.
                callback.onSuccess("");
            }

            @Override
            public void onFailed(Throwable e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    apiException.getCode();
                    String msg = apiException.getErrorMessage();
                    callback.onFailed(msg);
                }else {
                    callback.onFailed("异常错误！");
                }
            }

        });
    }

    /**
     * Receives the result of uploadImageRequest: the uploaded image's returned value as text, or
     * an error message.
     */
    public interface UploadImageCallback {
        void onSuccess(String url);
        void onFailed(String msg);
    }

    /**
     * Receives the result of updataUserAvatar; onSuccess gets an empty string.
     */
    public interface UpdataImageCallback {
        void onSuccess(String msg);
        void onFailed(String msg);
    }
}
