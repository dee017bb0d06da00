/*
 * Posts a JSON body with the given id to ZxApi's getHomeInfo and relays the HomeSubejctDataBean or
 * the failure Throwable unchanged to the RecommendedCallback. createRequestBody and subscribe are
 * inherited from RxHttpModel, since the class defines neither. The Disposable from subscribe goes
 * back to the caller.
 */
package com.pelterix.nbe.ui.home.model;

import android.content.Context;

import com.pelterix.nbe.bean.HomeSubejctDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.utils.GsonUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class HomeSubjectModelImpl implements HomeSubjectModel, RxHttpModel {

    @Override
    public Disposable loadRecommended(Context context, String id, RecommendedCallback recommendedCallback) {
        Map<String, Object> params = new HashMap<>();
        // The key is "id": for example, id "7" gives a one-entry map that GsonUtil turns into the
        // request JSON.
        params.put("id", id);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(params));

        return subscribe(RxHttpUtils
                .getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .getHomeInfo(requestBody), new RxApiCallback<HomeSubejctDataBean>() {
            @Override
            public void onSuccess(HomeSubejctDataBean recommendedBean) {
                recommendedCallback.onLoadRecommendedSuccess(recommendedBean);
            }

            @Override
            public void onFailed(Throwable e) {
                recommendedCallback.onLoadRecommendedFailure(e);
            }
        });
    }
}
