/*
 * Posts a JSON body holding the project id by calling getFreeList on the ZxApi service built for
 * ZxApi.getHost(), and relays the result to the caller's callback. createRequestBody and subscribe
 * come from the RxHttpModel interface, since the class defines neither. subscribe pairs the API
 * call with an RxApiCallback and yields the Disposable that is returned to the caller.
 */
package com.pelterix.nbe.ui.home.model;

import android.content.Context;

import com.pelterix.nbe.bean.FreeSubjectDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.utils.GsonUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class FreeTrailSubjectModelImpl implements FreeTrailSubjectModel, RxHttpModel {
    @Override
    public Disposable loadFreeTrailSubjectSectionList(Context context, String projectId, FreeTrailSectionCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // HashMap accepts a null value, so a null projectId is not rejected at this point.
        params.put("projectId", projectId);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(params));

        return subscribe(RxHttpUtils
                .getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .getFreeList(requestBody), new RxApiCallback<FreeSubjectDataBean>() {
            @Override
            public void onSuccess(FreeSubjectDataBean freeSubjectDataBean) {
                callback.onFreeTrailSubjectSectionListSuccess(freeSubjectDataBean);
            }

            @Override
            public void onFailed(Throwable e) {
                callback.onFreeTrailSubjectSectionListFailure(e);
            }
        });
    }
}
