/*
 * Drives the forgotten-password screen, covering both the verification-code request and the final
 * password reset. Each action first checks network availability through the stored context, then
 * shows progress and asks the model to run the request with an anonymous callback. That callback
 * hides progress before passing the outcome to the view. Both failure branches turn the error into
 * a string code and a message, so the view never receives a Throwable.
 */
package com.pelterix.nbe.ui.login.persenter;

import android.content.Context;

import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.login.contract.ForgetPasswordContract;
import com.pelterix.nbe.ui.login.contract.GetCodeCallback;
import com.pelterix.nbe.ui.login.model.ForgetPasswordModel;
import com.pelterix.nbe.ui.login.model.ForgetPasswordModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;

public class ForgetPasswordPersenterImpl extends ForgetPasswordContract.ForgetPasswordPersenter {

    private Context mContext;
    private ForgetPasswordContract.ForgetPasswordView mView;
    private ForgetPasswordModel mModel;

    public ForgetPasswordPersenterImpl(Context context, ForgetPasswordContract.ForgetPasswordView view) {
        mContext = context;
        mView = view;
        // The model is built here rather than passed in, so each presenter owns its own instance.
        mModel = new ForgetPasswordModelImpl();
    }

    @Override
    public void forgetPasswordConfirm(String phone, String code, String password) {
        // When offline, the method stops here: no progress is shown and the model is never called,
        // so no callback follows.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        mView.showProgress();
        addSubscribe(mModel.forgetPasswordConfirm(mContext, phone, code, password, new ForgetPasswordModel.ForgetPasswordCallback() {
            @Override
            public void onForgetPasswordSuccess(Object response) {
                mView.hideProgress();
                mView.onForgetPasswordSuccess(response);
            }

            @Override
            public void onForgetPasswordFailure(Throwable e) {
                mView.hideProgress();
                // An ApiException keeps its numeric code, turned into text by concatenation (for
                // example, 401 becomes "401"); any other error maps to code "-1" with a fixed
                // generic message.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    mView.onForgetPasswordFailure(apiException.getCode() + "", apiException.getErrorMessage());
                } else {
                    mView.onForgetPasswordFailure("-1", "异常错误！");
                }
            }
        }));
    }

    @Override
    public void getCode(String sid, String token, String phone) {
        // Uses the same offline gate and show/hide progress pairing as the reset flow; sid, token
        // and phone go to the model unchanged, and no context is passed.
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
}
