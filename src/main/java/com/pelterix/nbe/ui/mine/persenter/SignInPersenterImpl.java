/*
 * Presenter for the sign-in screen, with two requests that follow the same steps. Each one checks
 * for a network, shows progress, calls SignInModelImpl, and passes the model's Disposable to
 * addSubscribe from SignInContract.SignInPersenter. When the callback fires, it hides progress and
 * then forwards the result or error to the view.
 */
package com.pelterix.nbe.ui.mine.persenter;

import android.content.Context;

import com.pelterix.nbe.bean.SignInDataBean;
import com.pelterix.nbe.ui.mine.contract.SignInContract;
import com.pelterix.nbe.ui.mine.model.SignInModel;
import com.pelterix.nbe.ui.mine.model.SignInModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;

/**
 * Function     获取签到信息
 * <p>
 */
public class SignInPersenterImpl extends SignInContract.SignInPersenter {
    private SignInContract.SignInView mView;
    private SignInModel mModel;
    private Context mContext;

    public SignInPersenterImpl(Context context, SignInContract.SignInView view) {
        this.mContext = context;
        this.mView = view;
        // The model is always SignInModelImpl, created here and not injected.
        mModel = new SignInModelImpl();
    }


    @Override
    public void getUserSigninRecords(String startTime, String endTime) {

        // Without a network only showNoNetwork is called; no progress is shown and no request is
        // made.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }

        // Progress is shown before the request starts and hidden first in either callback branch,
        // so each call shows and hides it once.
        mView.showProgress();
        addSubscribe(mModel.getUserSigninRecords(mContext, startTime, endTime, new SignInModel.SignInRecordsCallback() {

            @Override
            public void onLoadUserSignInRecordsSuccess(SignInDataBean signInDataBean) {
                mView.hideProgress();
                mView.onLoadUserSignInRecordsSuccess(signInDataBean);
            }

            @Override
            public void onLoadUserSignInRecordsFailure(String errorCode, String errorMsg) {
                mView.hideProgress();
                // The error code arrives as text, either the server's numeric code or the local
                // "-1003".
                mView.onLoadUserSignInRecordsFailure(errorCode, errorMsg);
            }

        }));

    }


    @Override
    public void toSigninCreate() {
        // Creating a sign-in gets the same network guard as reading the records.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }

        mView.showProgress();
        addSubscribe(mModel.toSigninCreate(mContext, new SignInModel.SignInCallback() {

            @Override
            public void onToSigninCreateSuccess(Object entity) {
                mView.hideProgress();
                // The untyped reply object from the model goes to the view as is.
                mView.onToSigninCreateSuccess(entity);
            }

            @Override
            public void onToSigninCreateFailure(String errorCode, String errorMsg) {
                mView.hideProgress();
                // The failure path mirrors the success path: hide progress, then report the code
                // and message.
                mView.onToSigninCreateFailure(errorCode, errorMsg);
            }

        }));

    }

}
