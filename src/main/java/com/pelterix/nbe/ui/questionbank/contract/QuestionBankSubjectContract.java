/*
 * Declares a view with two separate success and failure pairs, one for a subject's question bank
 * list and one for exam question records. The presenter has a matching load method for each.
 * Because each request has its own callbacks, the view can tell which result or failure belongs to
 * which request.
 */
package com.pelterix.nbe.ui.questionbank.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.ExamQuestionRecordsDataBean;
import com.pelterix.nbe.bean.QuestionBankSubjecListDataBean;

import java.util.List;

public interface QuestionBankSubjectContract {
    interface QuestionBankSubjectView extends BaseView {

        void onLoadQuestionBankSubjectSuccess(List<QuestionBankSubjecListDataBean> subjectListDataBeans);

        void onLoadQuestionBankSubjectFailure(String code, String msg);

        void onLoadExamQuestionRecordsSuccess(ExamQuestionRecordsDataBean recordsDataBean);

        void onLoadExamQuestionRecordsFailure(String code, String msg);
    }

    abstract class QuestionBankSubjectPersenter extends BasePresenter<QuestionBankSubjectView> {
        public abstract void loadQuestionBankSubjectList(String subjectId);

        public abstract void loadExamQuestionRecords(String examId);
    }
}
