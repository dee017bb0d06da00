/*
 * Drives the code-based quick login screen. It has three flows: quick login, requesting a
 * verification code, and fetching the agreement data. Each flow stops with showNoNetwork when the
 * stored context reports no network. Otherwise it calls the model and handles the result in an
 * anonymous callback. Success hides progress and passes the response on. Failure hides progress
 * and gives the view a string code plus a message. Only the agreement fetch can skip the progress
 * indicator, through its isShowLoading flag.
 */
package com.pelterix.nbe.ui.login.persenter;

import android.content.Context;

import com.pelterix.nbe.bean.ProduceAgreementDataBean;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.login.contract.AgreementCheckCallback;
import com.pelterix.nbe.ui.login.contract.GetCodeCallback;
import com.pelterix.nbe.ui.login.contract.QuickLoginContract;
import com.pelterix.nbe.ui.login.model.QuickLoginModel;
import com.pelterix.nbe.ui.login.model.QuickLoginModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;

public class QuickLoginPersenterImpl extends QuickLoginContract.QuickLoginPersenter {

    private Context mContext;
    private QuickLoginContract.QuickLoginView mView;
    private QuickLoginModel mModel;

    public QuickLoginPersenterImpl(Context context, QuickLoginContract.QuickLoginView view) {
        mContext = context;
        mView = view;
        // The model is built here and kept for the presenter's lifetime, so all three flows share
        // one instance.
        mModel = new QuickLoginModelImpl();
    }

    @Override
    public void quickLogin(String userName, String code) {
        // Returning before showProgress matters: the matching hideProgress only runs from the
        // callback, and an offline call never reaches the model.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        mView.showProgress();
        addSubscribe(mModel.quickLogin(mContext, userName, code, new QuickLoginModel.QuickLoginCallback() {
            @Override
            public void onQuickLoginSuccess(Object response) {
                mView.hideProgress();
                mView.onQuickLoginSuccess(response);
            }

            @Override
            public void onQuickLoginFailure(Throwable e) {
                mView.hideProgress();
                // The numeric code is turned into text by concatenation (for example, 500 becomes
                // "500"). Errors that are not ApiException use "-1" and a fixed generic message.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    mView.onQuickLoginFailure(apiException.getCode() + "", apiException.getErrorMessage());
                } else {
                    mView.onQuickLoginFailure("-1", "异常错误！");
                }
            }
        }));
    }

    @Override
    public void getCode(String sid, String token, String phone) {
        // Unlike the login call, the code request gets no context; sid, token and phone are passed
        // through unchanged.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        mView.showProgress();
        addSubscribe(mModel.getCode(sid, token, phone, new GetCodeCallback() {
            @Override
            public void onGetCodeSuccess(Object response) {
                mView.hideProgress();
                mView.onGetCodeSuccess(response);
            }

            @Override
            public void onGetCodeFailure(Throwable e) {
                mView.hideProgress();
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    mView.onGetCodeFailure(apiException.getCode() + "", apiException.getErrorMessage());
                } else {
                    mView.onGetCodeFailure("-1", "异常错误！");
                }
            }
        }));
    }

    @Override
    public void getAgreementCheck(boolean isShowLoading) {
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        // Progress is optional here so the agreement can be loaded in the background. The same
        // flag is read again inside the callback, so a false value skips both the show and the
        // hide.
        if(isShowLoading) {
            mView.showProgress();
        }
        // isShowLoading is also passed to the model, which receives the same choice the presenter
        // made.
        addSubscribe(mModel.getAgreementCheck(mContext, isShowLoading, new AgreementCheckCallback() {
            @Override
            public void onAgreementCheckSuccess(ProduceAgreementDataBean response) {
                if(isShowLoading) {
                    mView.hideProgress();
                }
                mView.onAgreementCheckSuccess(response);
            }

            @Override
            public void onAgreementCheckFailure(Throwable e) {
                if(isShowLoading) {
                    mView.hideProgress();
                }
                // Agreement failures use the same mapping as the other flows: ApiException code as
                // text, or "-1" with a fixed message.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String errorCode = apiException.getCode() + "";
                    String errorInfo = apiException.getErrorMessage();
                    mView.onAgreementCheckFailure(errorCode, errorInfo);
                } else {
                    mView.onAgreementCheckFailure("-1", "异常错误！");
                }
            }
        }));
    }
}
