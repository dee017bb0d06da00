/*
 * Presenter for the user-info screen. It checks for a network, shows progress on the view, asks
 * MineModelImpl for the data, and forwards success or failure to the view after hiding progress.
 * The model's Disposable is handed to addSubscribe, which comes from MineContract.MinePersenter.
 */
package com.pelterix.nbe.ui.mine.persenter;

import android.content.Context;

import com.pelterix.nbe.bean.UserInfoDataBean;
import com.pelterix.nbe.ui.mine.contract.MineContract;
import com.pelterix.nbe.ui.mine.model.MineModel;
import com.pelterix.nbe.ui.mine.model.MineModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;

/**
 * Function     获取用户信息
 * <p>
 */
public class MinePersenterImpl extends MineContract.MinePersenter {
    /**
     * The view and context are held for the presenter's whole life and used from the model's
     * callbacks.
     */
    private MineContract.MineView mView;
    private MineModel mModel;
    private Context mContext;

    public MinePersenterImpl(Context context, MineContract.MineView view) {
        this.mContext = context;
        this.mView = view;
        // The model is created here rather than passed in, so this presenter always uses
        // MineModelImpl.
        mModel = new MineModelImpl();
    }


    @Override
    public void loadUserInfo() {

        // With no network the request is skipped and progress is never shown, so showProgress and
        // hideProgress stay paired.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }

        mView.showProgress();
        // The callback is created here so it can reach mView; both of its methods hide progress
        // before passing the result on.
        addSubscribe(mModel.loadUserInfo(mContext, new MineModel.MineCallback() {

            @Override
            public void onLoadUserInfoSuccess(UserInfoDataBean userInfoDataBean) {
                mView.hideProgress();
                mView.onLoadUserUserInfoSuccess(userInfoDataBean);
            }

            @Override
            public void onLoadUserInfoFailure(String errorCode, String errorMsg) {
                // The error code and message from the model go to the view unchanged, including
                // the local "-1003" code.
                mView.hideProgress();
                mView.onLoadUserUserInfoFailure(errorCode, errorMsg);
            }

        }));

    }


}
