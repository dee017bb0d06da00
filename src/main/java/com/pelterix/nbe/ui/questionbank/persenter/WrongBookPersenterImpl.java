/*
 * Fetches the wrong-book subject list for a subject id and pushes the outcome to the wrong-book
 * view. After a connectivity check it shows progress, starts the model request and registers the
 * returned Disposable through addSubscribe in a single expression. Each callback hides progress
 * first, then passes on either the list or an error code and message.
 */
package com.pelterix.nbe.ui.questionbank.persenter;

import android.content.Context;

import com.pelterix.nbe.bean.WrongBookSubjectDataBean;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.questionbank.contract.WrongBookContract;
import com.pelterix.nbe.ui.questionbank.model.WrongBookModel;
import com.pelterix.nbe.ui.questionbank.model.WrongBookModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;

import java.util.List;

public class WrongBookPersenterImpl extends WrongBookContract.WrongBookPersenter {

    private Context mContext;
    private WrongBookContract.WrongBookView mView;
    private WrongBookModel mModel;

    public WrongBookPersenterImpl(Context mContext, WrongBookContract.WrongBookView mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = new WrongBookModelImpl();
    }

    @Override
    public void loadWrongBookList(String subjectId) {
        // When offline the method returns before showProgress, so there is no progress indicator
        // left to hide.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        mView.showProgress();
        addSubscribe(mModel.loadWrongBookList(mContext, subjectId, new WrongBookModel.WrongBookCallback() {
            @Override
            public void onLoadWrongBookListSuccess(List<WrongBookSubjectDataBean> wrongBookSubjectDataBean) {
                mView.hideProgress();
                mView.onLoadWrongBookListSuccess(wrongBookSubjectDataBean);
            }

            @Override
            public void onLoadWrongBookListFailure(Throwable e) {
                mView.hideProgress();
                // An ApiException code such as 403 reaches the view as "403" with its message; any
                // other throwable becomes "-1003" with a fixed message.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    mView.onLoadWrongBookListFailure(code + "", errorMessage);
                } else {
                    mView.onLoadWrongBookListFailure("-1003", "异常错误！");
                }
            }
        }));
    }
}
