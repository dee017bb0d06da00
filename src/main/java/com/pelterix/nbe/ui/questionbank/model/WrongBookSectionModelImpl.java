/*
 * Builds JSON request bodies for two wrong-book calls: fetching the exam list for one project,
 * item and catalog, and deleting a batch of exams by id. Each method puts its arguments into a map
 * and turns the JSON from GsonUtil into a request body with createRequestBody. It then subscribes
 * to the matching ZxApi call, using the API from RxHttpUtils for ZxApi.getHost(), and returns the
 * resulting Disposable to the caller. Success and failure are passed through unchanged to the
 * caller's callback.
 */
package com.pelterix.nbe.ui.questionbank.model;

import android.content.Context;

import com.pelterix.nbe.bean.WrongBookExamListDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.utils.GsonUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class WrongBookSectionModelImpl implements WrongBookSectionModel, RxHttpModel {

    @Override
    public Disposable loadWrongBookSectionList(Context context, String projectId, int projectItemId, int catalogId, final WrongBookSectionListCallback callback) {
        // The three keys are the field names the list request carries; projectId goes in as a
        // string and the other two ids as ints, so arguments "p1", 3, 7 serialize as one string
        // value and two numbers.
        HashMap<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("projectItemId", projectItemId);
        map.put("catalogId", catalogId);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(map));
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getWrongBookExamList(requestBody), new RxApiCallback<List<WrongBookExamListDataBean>>() {
            @Override
            public void onSuccess(List<WrongBookExamListDataBean> wrongBookExamListDataBeans) {
                // The list is forwarded exactly as the API delivers it, with no filtering or empty
                // check here.
                callback.onLoadWrongBookSectionListSuccess(wrongBookExamListDataBeans);
            }

            @Override
            public void onFailed(Throwable e) {
                callback.onLoadWrongBookSectionListFailure(e);
            }
        });
    }


    @Override
    public Disposable onDeleteWrongBookListItem(Context context, List<Integer> examIds, final OnDeleteWrongBookListItemCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The whole id list sits under one key, so ids 5 and 9 travel in a single request as one
        // list value rather than one call per id.
        map.put("examIds", examIds);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(map));
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).deleteWrongBookExam(requestBody), new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onDeleteWrongBookListItemSuccess(result);
            }

            @Override
            public void onFailed(Throwable e) {
                callback.onDeleteWrongBookListItemFailure(e);
            }
        });
    }

}
