/*
 * The presenter loads practice records for an exam id given as a string. The view then receives
 * either the list of record beans or a failure code and message.
 */
package com.pelterix.nbe.ui.questionbank.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.PracticeRecordsDataBean;

import java.util.List;

public interface PracticeRecordsContract {
    interface PracticeRecordsView extends BaseView {

        void onLoadRecordListSuccess(List<PracticeRecordsDataBean> recordsList);

        void onLoadRecordListFailure(String code, String msg);
    }

    abstract class PracticeRecordsPersenter extends BasePresenter<PracticeRecordsView> {
        public abstract void loadRecordList(String examId);
    }
}
