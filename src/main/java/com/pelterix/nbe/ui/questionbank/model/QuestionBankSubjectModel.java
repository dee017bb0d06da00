/*
 * Declares two independent loads keyed by project id: one for the subject list and one for exam
 * question records. Each returns a Disposable for cancellation and reports through its own
 * callback.
 */
package com.pelterix.nbe.ui.questionbank.model;

import android.content.Context;

import com.pelterix.nbe.bean.ExamQuestionRecordsDataBean;
import com.pelterix.nbe.bean.QuestionBankSubjecListDataBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface QuestionBankSubjectModel {
    Disposable loadQuestionBankSubjectList(Context context, String projectId, QuestionBankSubjectCallback callback);

    Disposable loadExamQuestionRecords(Context context, String projectId, OnLoadExamQuestionRecordsCallback callback);

    interface QuestionBankSubjectCallback {
        void onLoadQuestionBankSubjectSuccess(List<QuestionBankSubjecListDataBean> questionBankSubjecListDataBeans);

        void onLoadQuestionBankSubjectFailure(Throwable e);
    }

    /**
     * Success delivers a single records object rather than a list.
     */
    interface OnLoadExamQuestionRecordsCallback {
        void onLoadExamQuestionRecordsSuccess(ExamQuestionRecordsDataBean examQuestionRecordsDataBean);

        void onLoadExamQuestionRecordsFailure(Throwable e);
    }
}
