/*
 * Declares a study-record list load that takes a String io. On success the callback receives the
 * CurriculumStydyRecordDataBean; on failure it receives a string code and message.
 */
package com.pelterix.nbe.ui.curriculum.model;

import android.content.Context;

import com.pelterix.nbe.bean.CurriculumStydyRecordDataBean;

import io.reactivex.disposables.Disposable;

public interface CurriculumStudyRecordModel {
    Disposable loadStudyRecordList(Context context,String io, CurriculumStudyRecordCallback callback);

    interface CurriculumStudyRecordCallback{
        void  onLoadStudyRecordListSuccess(CurriculumStydyRecordDataBean studyRecordDataBean) ;

        void onLoadStudyRecordListFailure(String code, String message);
    }
}
