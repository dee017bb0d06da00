/*
 * Loads a project's free-trial subject sections and drives the view through progress, success and
 * failure. The network check comes first. Only when online does it show progress, call the model,
 * and register the returned Disposable with addSubscribe from the contract's presenter class. Both
 * callback paths hide progress before reporting, and failures are turned into a string code and
 * message for the view.
 */
package com.pelterix.nbe.ui.home.persenter;

import android.content.Context;

import com.pelterix.nbe.bean.FreeSubjectDataBean;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.contract.FreeTrailSubjectContract;
import com.pelterix.nbe.ui.home.model.FreeTrailSubjectModel;
import com.pelterix.nbe.ui.home.model.FreeTrailSubjectModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;

/**
 * 首页
 */

public class FreeTrailSubjectPersenterImpl extends FreeTrailSubjectContract.FreeTrailSubjectPresenter {
    private Context mContext;
    private FreeTrailSubjectModel mModel;
    private FreeTrailSubjectContract.FreeTrailSubjectView mView;

    public FreeTrailSubjectPersenterImpl(Context mContext, FreeTrailSubjectContract.FreeTrailSubjectView view) {
        this.mContext = mContext;
        mModel = new FreeTrailSubjectModelImpl();
        mView = view;
    }

    @Override
    public void loadFreeTrailSubjectSectionList(String projectId) {
        // When offline, only showNoNetwork is called: no progress and no failure callback reach
        // the view.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        mView.showProgress();

        addSubscribe(mModel.loadFreeTrailSubjectSectionList(mContext, projectId, new FreeTrailSubjectModel.FreeTrailSectionCallback() {
            @Override
            public void onFreeTrailSubjectSectionListSuccess(FreeSubjectDataBean freeSubjectDataBean) {
                mView.hideProgress();
                mView.onFreeTrailSubjectSectionListSuccess(freeSubjectDataBean);
            }

            @Override
            public void onFreeTrailSubjectSectionListFailure(Throwable e) {
                mView.hideProgress();

                // An ApiException keeps its own code, so 500 becomes "500"; any other Throwable is
                // reported as "-1003" with a fixed message.
                if (e instanceof ApiException) {
                    int code = ((ApiException) e).getCode();
                    String errMessage = ((ApiException) e).getErrorMessage();
                    mView.onFreeTrailSubjectSectionListFailure(code + "", errMessage);
                } else {
                    mView.onFreeTrailSubjectSectionListFailure("-1003", "异常错误！");
                }
            }
        }));
    }

}
