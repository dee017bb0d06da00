/*
 * Loads wrong-book subjects for a project by posting a JSON body that holds only the project id,
 * then passes the outcome to the caller's callback.
 */
package com.pelterix.nbe.ui.questionbank.model;

import android.content.Context;

import com.pelterix.nbe.bean.WrongBookSubjectDataBean;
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

public class WrongBookModelImpl implements WrongBookModel, RxHttpModel {
    @Override
    public Disposable loadWrongBookList(Context context, String projectId, WrongBookCallback callback) {
        Map<String, Object> hashMap = new HashMap<>();
        // Example: projectId "7" gives the body {"projectId":"7"}, and createRequestBody from
        // RxHttpModel turns that JSON text into the request body.
        hashMap.put("projectId", projectId);
        String json = GsonUtil.toJson(hashMap);
        RequestBody body = createRequestBody(json);
        // The callback is called without a null check, so callers must supply one. The returned
        // Disposable cancels the request.
        return subscribe(RxHttpUtils
                .getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .getWrongBookList(body), new RxApiCallback<List<WrongBookSubjectDataBean>>() {
            @Override
            public void onSuccess(List<WrongBookSubjectDataBean> wrongBookSubjectDataBeans) {
                callback.onLoadWrongBookListSuccess(wrongBookSubjectDataBeans);
            }

            @Override
            public void onFailed(Throwable e) {
                callback.onLoadWrongBookListFailure(e);
            }
        });
    }
}
