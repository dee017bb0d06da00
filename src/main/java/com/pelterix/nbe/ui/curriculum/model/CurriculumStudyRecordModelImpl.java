/*
 * Fetches study records for one project. The given io is placed under projectId in a map,
 * serialized by GsonUtil.toJson and wrapped by createRequestBody, and the request is passed to
 * subscribe with ZxApi.getCourseRecords. The RxApiCallback either forwards the parsed bean or
 * turns the error into a string code and message for CurriculumStudyRecordCallback, and the
 * Disposable from subscribe is returned.
 */
package com.pelterix.nbe.ui.curriculum.model;

import android.content.Context;

import com.pelterix.nbe.bean.CurriculumStydyRecordDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.utils.GsonUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CurriculumStudyRecordModelImpl implements CurriculumStudyRecordModel, RxHttpModel {
    @Override
    public Disposable loadStudyRecordList(Context context,String io, CurriculumStudyRecordCallback callback) {
        // io goes in unchanged as projectId, and a null io is stored as a null value, since
        // HashMap permits null values.
        Map<String,String> json = new HashMap<>();
        json.put("projectId",io);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(json));
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,ZxApi.getHost()).getCourseRecords(requestBody), new RxApiCallback<CurriculumStydyRecordDataBean>() {
            @Override
            public void onSuccess(CurriculumStydyRecordDataBean studyRecordDataBean) {
                callback.onLoadStudyRecordListSuccess(studyRecordDataBean);

            }

            @Override
            public void onFailed(Throwable e) {
                // An ApiException keeps its numeric code as text, so 500 becomes "500". Any other
                // Throwable becomes "-1003" with a fixed message, so only the exception's type
                // picks the branch.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    callback.onLoadStudyRecordListFailure(""+code, errorMessage);
                }else{
                    callback.onLoadStudyRecordListFailure("-1003", "异常错误！");
                }
            }
        });
    }
}
