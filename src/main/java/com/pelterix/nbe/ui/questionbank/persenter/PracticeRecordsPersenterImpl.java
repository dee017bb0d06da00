/*
 * Loads the practice record list for a subject and reports the outcome to the view. loadRecordList
 * checks connectivity, shows progress and asks the model for the records. In either callback it
 * hides progress before forwarding the list, or a code and message pair, to the view. The
 * request's Disposable is passed to addSubscribe from the base presenter.
 */
package com.pelterix.nbe.ui.questionbank.persenter;

import android.content.Context;

import com.pelterix.nbe.bean.PracticeRecordsDataBean;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.questionbank.contract.PracticeRecordsContract;
import com.pelterix.nbe.ui.questionbank.model.PracticeRecordsModel;
import com.pelterix.nbe.ui.questionbank.model.PracticeRecordsModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PracticeRecordsPersenterImpl extends PracticeRecordsContract.PracticeRecordsPersenter {
    private Context mContext;
    private PracticeRecordsContract.PracticeRecordsView mView;
    private PracticeRecordsModel mModel;

    public PracticeRecordsPersenterImpl(Context mContext, PracticeRecordsContract.PracticeRecordsView mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = new PracticeRecordsModelImpl();
    }

    @Override
    public void loadRecordList(String subjectId) {
        // When offline, the view only receives showNoNetwork; progress is never shown and no
        // request is created.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }

        mView.showProgress();
        Disposable disposable = mModel.loadRecordsList(mContext, subjectId, new PracticeRecordsModel.PracticeRecordsCallback() {
            @Override
            public void onLoadRecordListSuccess(List<PracticeRecordsDataBean> practiceRecordsDataBean) {
                mView.hideProgress();
                // The list is handed on as received, so an empty list still counts as success.
                mView.onLoadRecordListSuccess(practiceRecordsDataBean);
            }

            @Override
            public void onLoadRecordListFailure(Throwable e) {
                mView.hideProgress();
                // Server errors arrive as ApiException, and its int code is turned into text, so
                // 404 reaches the view as "404" with its message. Any other throwable is reported
                // as "-1003" with a fixed message.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    mView.onLoadRecordListFailure(code + "", errorMessage);
                } else {
                    mView.onLoadRecordListFailure("-1003", "异常错误！");
                }
            }
        });

        addSubscribe(disposable);
    }


}
