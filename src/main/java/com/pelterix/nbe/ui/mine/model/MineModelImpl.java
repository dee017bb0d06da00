/*
 * Fetches user info with RxJava by posting a JSON body built from an empty map to the getUserInfo
 * endpoint, then turns the outcome into MineCallback calls. On failure, an ApiException keeps its
 * numeric code as a string along with its message. Any other Throwable becomes the fixed code
 * "-1003" with a generic message.
 */
package com.pelterix.nbe.ui.mine.model;

import android.content.Context;

import com.pelterix.nbe.bean.UserInfoDataBean;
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
 * Function      获取用户信息
 */
public class MineModelImpl implements MineModel, RxHttpModel {


    @Override
    public Disposable loadUserInfo(Context context, final MineCallback callback) {
        // Nothing is put into the map, so the body is the JSON of an empty map and the request
        // carries no parameters.
        HashMap<String, Object> hashMap = new HashMap<>();

        String jsonParams = GsonUtil.toJson(hashMap);

        RequestBody mRequestBody = createRequestBody(jsonParams);

        // The Disposable from RxHttpModel.subscribe is returned as is, so the caller can hold on
        // to the request and dispose of it.
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,ZxApi.getHost()).getUserInfo(mRequestBody), new RxApiCallback<UserInfoDataBean>() {
            @Override
            public void onSuccess(UserInfoDataBean userInfoBean) {
                callback.onLoadUserInfoSuccess(userInfoBean);
            }

            @Override
            public void onFailed(Throwable throwable) {

                if (throwable instanceof ApiException) {

                    ApiException apiException = (ApiException) throwable;

                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();

                    // code + "" turns the int into text; for example, code 500 reaches the
                    // callback as "500".
                    callback.onLoadUserInfoFailure(code + "", errorMessage);

                } else {
                    // Every Throwable that is not an ApiException ends here, so callers get the
                    // same code and message whatever the cause was.
                    callback.onLoadUserInfoFailure("-1003", "异常错误！");
                }

            }
        });

    }
}
