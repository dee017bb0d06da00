/*
 * Drives the wrong-book section screen: it loads the exam list for one project, project item and
 * catalog, and it deletes a batch of wrong-book exams by id. Both requests go through
 * WrongBookSectionModelImpl, which sends JSON bodies to the ZxApi service. The callbacks here hide
 * progress and translate the outcome for the view. Each Disposable is handed to addSubscribe as
 * soon as the model returns it.
 */
package com.pelterix.nbe.ui.questionbank.persenter;

import android.content.Context;

import com.pelterix.nbe.bean.WrongBookExamListDataBean;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.questionbank.contract.WrongBookSectionContract;
import com.pelterix.nbe.ui.questionbank.model.WrongBookSectionModel;
import com.pelterix.nbe.ui.questionbank.model.WrongBookSectionModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;

import java.util.List;

public class WrongBookSectionPersenterImpl extends WrongBookSectionContract.WrongBookSectionPersenter {
    private Context mContext;
    private WrongBookSectionContract.WrongBookSectionView mView;
    private WrongBookSectionModel mModel;

    public WrongBookSectionPersenterImpl(Context mContext, WrongBookSectionContract.WrongBookSectionView mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = new WrongBookSectionModelImpl();
    }

    @Override
    public void loadWrongBookSectionList(String projectId, int projectItemId, int catalogId) {
        // When offline, only showNoNetwork is reported and the model is never called.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        addSubscribe(mModel.loadWrongBookSectionList(mContext, projectId, projectItemId, catalogId, new WrongBookSectionModel.WrongBookSectionListCallback() {
            @Override
            public void onLoadWrongBookSectionListSuccess(List<WrongBookExamListDataBean> wrongBookSectionListDataBean) {
                mView.hideProgress();
                // The exam list is forwarded unchanged; an empty list still reaches the success
                // path.
                mView.onLoadWrongBookSectionListSuccess(wrongBookSectionListDataBean);
            }

            @Override
            public void onLoadWrongBookSectionListFailure(Throwable e) {
                mView.hideProgress();
                // ApiException codes are sent as text with their message, so 401 becomes "401";
                // anything else is reported as "-1003" with a fixed message.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    mView.onLoadWrongBookSectionListFailure(code + "", errorMessage);
                } else {
                    mView.onLoadWrongBookSectionListFailure("-1003", "异常错误！");
                }
            }
        }));
    }

    @Override
    public void onDeleteWrongBookListItem(List<Integer> examIds) {
        // The delete path uses the same offline guard, so no ids are sent while the device has no
        // network.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        // The whole examIds list goes to the model in one call, so several exams are removed by a
        // single request. On success the view receives the raw server result object.
        addSubscribe(mModel.onDeleteWrongBookListItem(mContext, examIds, new WrongBookSectionModel.OnDeleteWrongBookListItemCallback() {
            @Override
            public void onDeleteWrongBookListItemSuccess(Object result) {
                mView.hideProgress();
                mView.onDeleteWrongBookListItemSuccess(result);
            }

            @Override
            public void onDeleteWrongBookListItemFailure(Throwable e) {
                mView.hideProgress();
                // Delete failures use the same code mapping as the list load, so the view can
                // handle both failure callbacks the same way.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    mView.onDeleteWrongBookListItemFailure(code + "", errorMessage);
                } else {
                    mView.onDeleteWrongBookListItemFailure("-1003", "异常错误！");
                }
            }
        }));
    }
}
