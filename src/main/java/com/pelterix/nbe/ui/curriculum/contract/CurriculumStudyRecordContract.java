/*
 * Pairs the study-record screen's view callbacks with a presenter request: loadStudyRecordList
 * takes one subject id per tab, and the result returns either as a whole
 * CurriculumStydyRecordDataBean or as a failure code and message.
 */
package com.pelterix.nbe.ui.curriculum.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.CurriculumStydyRecordDataBean;

/**
 * 听课记录 MVP contract, one request per project tab.
 */
public interface CurriculumStudyRecordContract {
    interface CurriculumStudyRecordView extends BaseView {
        void onLoadStudyRecordListSuccess(CurriculumStydyRecordDataBean data);

        void onLoadStudyRecordListFailure(String code, String msg);
    }

    abstract class CurriculumStudyRecordPersenter extends BasePresenter<CurriculumStudyRecordView> {
        public abstract void loadStudyRecordList(String subjectId);
    }
}
