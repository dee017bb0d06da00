/*
 * Serves both subject-model loads with the same steps. Each wraps the project id in a one-key JSON
 * object, posts it through the shared API for the configured host, and passes the outcome to the
 * caller's callback. The two methods differ only in the endpoint called and the result type
 * parsed, so the body sent for a given project is identical in both.
 */
package com.pelterix.nbe.ui.questionbank.model;

import android.content.Context;

import com.pelterix.nbe.bean.ExamQuestionRecordsDataBean;
import com.pelterix.nbe.bean.QuestionBankSubjecListDataBean;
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

public class QuestionBankSubjectModelImpl implements QuestionBankSubjectModel, RxHttpModel {
    @Override
    public Disposable loadQuestionBankSubjectList(Context context, String projectId, QuestionBankSubjectCallback callback) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("projectId", projectId);
        String json = GsonUtil.toJson(hashMap);
        RequestBody body = createRequestBody(json);
        return subscribe(RxHttpUtils
                .getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .getExamQuestionList(body), new RxApiCallback<List<QuestionBankSubjecListDataBean>>() {
            @Override
            public void onSuccess(List<QuestionBankSubjecListDataBean> examQuestionListDataBeans) {
                callback.onLoadQuestionBankSubjectSuccess(examQuestionListDataBeans);
            }

            @Override
            public void onFailed(Throwable e) {
                callback.onLoadQuestionBankSubjectFailure(e);
            }
        });
    }

    @Override
    public Disposable loadExamQuestionRecords(Context context, String projectId, OnLoadExamQuestionRecordsCallback callback) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("projectId", projectId);
        String json = GsonUtil.toJson(hashMap);
        RequestBody body = createRequestBody(json);
        // Each call returns its own Disposable, so this request can be cancelled without affecting
        // a subject-list load started at the same time. The callback is used without a null check,
        // so one must be supplied.
        return subscribe(RxHttpUtils
                .getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .getExamQuestionRecords(body), new RxApiCallback<ExamQuestionRecordsDataBean>() {
            @Override
            public void onSuccess(ExamQuestionRecordsDataBean examQuestionRecordsDataBean) {
                callback.onLoadExamQuestionRecordsSuccess(examQuestionRecordsDataBean);
            }

            @Override
            public void onFailed(Throwable e) {
                callback.onLoadExamQuestionRecordsFailure(e);
            }
        });
    }
}
