/*
 * Loads home subject data for an id and shows it in the HomeSubjectView, with a refresh mode that
 * skips the progress indicator. After the connectivity check, it calls HomeSubjectModelImpl and
 * registers the returned Disposable with addSubscribe from the contract's presenter class. Each
 * callback hides progress, then passes either the bean or a string error code and message to the
 * view.
 */
package com.pelterix.nbe.ui.home.persenter;

import android.content.Context;

import com.pelterix.nbe.bean.HomeSubejctDataBean;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.contract.HomeSubjectContract;
import com.pelterix.nbe.ui.home.model.HomeSubjectModel;
import com.pelterix.nbe.ui.home.model.HomeSubjectModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;

/**
 * 首页
 */

public class HomeSubjectPersenterImpl extends HomeSubjectContract.HomeSubjectPresenter {
    private Context mContext;
    private HomeSubjectModel mModel;
    private HomeSubjectContract.HomeSubjectView mView;

    public HomeSubjectPersenterImpl(Context mContext, HomeSubjectContract.HomeSubjectView view) {
        this.mContext = mContext;
        mModel = new HomeSubjectModelImpl();
        mView = view;
    }

    @Override
    public void loadRecommended(String id, boolean isRefresh) {
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        // With isRefresh true no progress is shown, yet both callbacks still call hideProgress, so
        // the view must accept hideProgress without a prior showProgress.
        if (!isRefresh) {
            mView.showProgress();
        }
        addSubscribe(mModel.loadRecommended(mContext, id, new HomeSubjectModel.RecommendedCallback() {
            @Override
            public void onLoadRecommendedSuccess(HomeSubejctDataBean recommendedBean) {
                mView.hideProgress();
                mView.onLoadRecommendedSuccess(recommendedBean);
            }

            @Override
            public void onLoadRecommendedFailure(Throwable e) {
                mView.hideProgress();

                // ApiException code 403 is sent as "403"; other errors are sent as "-1003".
                if (e instanceof ApiException) {
                    int code = ((ApiException) e).getCode();
                    String errMessage = ((ApiException) e).getErrorMessage();
                    mView.onLoadRecommendedFailure(code + "", errMessage);
                } else {
                    mView.onLoadRecommendedFailure("-1003", "异常错误！");
                }
            }

        }));
    }
}
