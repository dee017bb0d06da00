/*
 * Loads practice records for a project by posting a JSON body that holds only the project id, then
 * passes the outcome to the caller's callback.
 */
package com.pelterix.nbe.ui.questionbank.model;

import android.content.Context;

import com.pelterix.nbe.bean.PracticeRecordsDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.utils.GsonUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class PracticeRecordsModelImpl implements PracticeRecordsModel, RxHttpModel {
    @Override
    public Disposable loadRecordsList(Context context, String projectId, PracticeRecordsCallback callback) {
        // Example: projectId "12" becomes the body {"projectId":"12"}, and createRequestBody from
        // RxHttpModel wraps that text as the request body.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("projectId", projectId);
        String json = GsonUtil.toJson(hashMap);
        RequestBody body = createRequestBody(json);
        // Both subscribe and createRequestBody come from RxHttpModel. The returned Disposable lets
        // the caller cancel the request. Each outcome is passed unchanged to the matching callback
        // method, and the callback has no null check.
        return subscribe(RxHttpUtils
                .getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .getPracticeRecordsList(body), new RxApiCallback<List<PracticeRecordsDataBean>>() {
            @Override
            public void onSuccess(List<PracticeRecordsDataBean> practiceRecordsDataBeans) {
                callback.onLoadRecordListSuccess(practiceRecordsDataBeans);
            }

            @Override
            public void onFailed(Throwable e) {
                callback.onLoadRecordListFailure(e);
            }
        });
    }
}
