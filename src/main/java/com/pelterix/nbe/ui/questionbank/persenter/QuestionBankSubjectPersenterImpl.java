/*
 * Serves two loads for the question bank subject screen: exam question records for a project, and
 * the subject list for a subject. Both follow the same path: return with showNoNetwork when
 * offline, call the model with a callback, and in that callback hide progress. The callback then
 * forwards either the data or a string code and message to the view. Each Disposable the model
 * returns is passed to addSubscribe.
 */
package com.pelterix.nbe.ui.questionbank.persenter;

import android.content.Context;

import com.pelterix.nbe.bean.ExamQuestionRecordsDataBean;
import com.pelterix.nbe.bean.QuestionBankSubjecListDataBean;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.questionbank.contract.QuestionBankSubjectContract;
import com.pelterix.nbe.ui.questionbank.model.QuestionBankSubjectModel;
import com.pelterix.nbe.ui.questionbank.model.QuestionBankSubjectModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class QuestionBankSubjectPersenterImpl extends QuestionBankSubjectContract.QuestionBankSubjectPersenter{
    private Context mContext;
    private QuestionBankSubjectContract.QuestionBankSubjectView mView;
    private QuestionBankSubjectModel mModel;

    public QuestionBankSubjectPersenterImpl(Context mContext, QuestionBankSubjectContract.QuestionBankSubjectView mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = new QuestionBankSubjectModelImpl();
    }

    @Override
    public void loadExamQuestionRecords(String projectId) {
        // The offline check comes first, so no request is built and no callback can fire; the view
        // sees only showNoNetwork.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }

        Disposable disposable = mModel.loadExamQuestionRecords(mContext, projectId, new QuestionBankSubjectModel.OnLoadExamQuestionRecordsCallback() {
            @Override
            public void onLoadExamQuestionRecordsSuccess(ExamQuestionRecordsDataBean examQuestionRecordsDataBean) {
                mView.hideProgress();
                // The records bean is forwarded unchanged, with no validation.
                mView.onLoadExamQuestionRecordsSuccess(examQuestionRecordsDataBean);
            }

            @Override
            public void onLoadExamQuestionRecordsFailure(Throwable e) {
                mView.hideProgress();
                // An ApiException carries the server's code and message, and the int code is sent
                // as text, so 500 becomes "500". Every other throwable maps to "-1003" with a
                // fixed message.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    mView.onLoadExamQuestionRecordsFailure(code + "", errorMessage);
                } else {
                    mView.onLoadExamQuestionRecordsFailure("-1003", "异常错误！");
                }
            }
        });
        addSubscribe(disposable);
    }

    @Override
    public void loadQuestionBankSubjectList(String subjectId) {
        // This is the same offline guard as in loadExamQuestionRecords, returning before the model
        // is called.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }

        Disposable disposable = mModel.loadQuestionBankSubjectList(mContext, subjectId, new QuestionBankSubjectModel.QuestionBankSubjectCallback() {
            @Override
            public void onLoadQuestionBankSubjectSuccess(List<QuestionBankSubjecListDataBean> projectCatalogListDataBean) {
                mView.hideProgress();
                // The subject list is passed on as received, so an empty list is reported as
                // success, not failure.
                mView.onLoadQuestionBankSubjectSuccess(projectCatalogListDataBean);
            }

            @Override
            public void onLoadQuestionBankSubjectFailure(Throwable e) {
                mView.hideProgress();
                // Same error mapping as the records load, so the view gets matching code strings
                // from both requests.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    mView.onLoadQuestionBankSubjectFailure(code + "", errorMessage);
                } else {
                    mView.onLoadQuestionBankSubjectFailure("-1003", "异常错误！");
                }
            }
        });

        addSubscribe(disposable);

    }

}
