/*
 * Fetches one page of today's live items for a project and passes the reply, unchanged, to the
 * caller's IHttpCallBack. The request body is JSON with projectId, the page, a fixed limit of 20
 * and day 0. The subscription is handed to the given activity, which keeps it with its other
 * subscriptions.
 */
package com.pelterix.nbe.ui.live.model;

import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.TodayLiveBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.IHttpCallBack;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.ui.live.contract.LiveCategoryContract;
import com.pelterix.nbe.utils.GsonUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class LiveCategoryModel implements LiveCategoryContract.Model, RxHttpModel {

    @Override
    public void getToadyLive(final BaseActivity activity, String projectId, int page, final IHttpCallBack<TodayLiveBean> httpCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("projectId", projectId);
        // The page goes out as a string, so 2 is sent as "2".
        map.put("page", String.valueOf(page));
        map.put("limit", "20");
        map.put("day", "0");
        RequestBody body = createRequestBody(GsonUtil.toJson(map));
        Disposable d = subscribe(RxHttpUtils
                .getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .getTodayLive(body), new RxApiCallback<TodayLiveBean>() {
            @Override
            public void onSuccess(TodayLiveBean bean) {
                // Both callbacks only forward; any view handling is left to the caller.
                httpCallBack.onSuccess(bean);
            }

            @Override
            public void onFailed(Throwable throwable) {
                httpCallBack.onFail(throwable);
            }
        });
        activity.addSubscribe(d);
    }

}
