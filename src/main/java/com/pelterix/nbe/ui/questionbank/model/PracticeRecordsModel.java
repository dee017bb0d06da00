/*
 * Declares a load of practice records for one project. It returns a Disposable so the caller can
 * cancel it, and reports either the record list or the error.
 */
package com.pelterix.nbe.ui.questionbank.model;

import android.content.Context;

import com.pelterix.nbe.bean.PracticeRecordsDataBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface PracticeRecordsModel {

    Disposable loadRecordsList(Context context, String projectId, PracticeRecordsCallback callback);

    interface PracticeRecordsCallback {
        void onLoadRecordListSuccess(List<PracticeRecordsDataBean> practiceRecordsDataBeans);

        void onLoadRecordListFailure(Throwable e);
    }
}
