/*
 * Loads the project list for the home screen and reports it to the HomeView. It checks
 * connectivity, shows progress, asks HomeModelImpl for the list, and hands the Disposable to
 * addSubscribe from the contract's presenter class. The callbacks hide progress and then pass the
 * bean on, or map the Throwable to a string code and message.
 */
package com.pelterix.nbe.ui.home.persenter;

import android.content.Context;

import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.contract.HomeContract;
import com.pelterix.nbe.ui.home.model.HomeModel;
import com.pelterix.nbe.ui.home.model.HomeModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;

/**
 * 首页
 */

public class HomePersenterImpl extends HomeContract.HomePresenter {
    private Context mContext;
    private HomeModel mModel;
    private HomeContract.HomeView mView;

    public HomePersenterImpl(Context mContext, HomeContract.HomeView view) {
        this.mContext = mContext;
        mModel = new HomeModelImpl();
        mView = view;
    }

    @Override
    public void loadProjectList() {
        // Unlike the other presenters here, going offline also sends a failure with code "-1"
        // after showNoNetwork. The view's failure handler therefore runs for both offline cases
        // and request errors.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            String code = "-1";
            String errMessage = "网络异常！";
            mView.onLoadProjectListFailure(code, errMessage);
            return;
        }
        mView.showProgress();
        addSubscribe(mModel.loadProjectList(mContext, new HomeModel.RecommendedCallback() {

            @Override
            public void onLoadProjectListSuccess(ProjectDataBean recommendedBean) {
                mView.hideProgress();
                mView.onLoadProjectListSuccess(recommendedBean);
            }

            @Override
            public void onLoadProjectListFailure(Throwable e) {
                mView.hideProgress();
                // ApiException code 404 becomes "404"; any other Throwable becomes "-1003".
                if (e instanceof ApiException) {
                    int code = ((ApiException) e).getCode();
                    String errMessage = ((ApiException) e).getErrorMessage();
                    mView.onLoadProjectListFailure(code + "", errMessage);
                } else {
                    mView.onLoadProjectListFailure("-1003", "异常错误！");
                }
            }

        }));
    }
}
