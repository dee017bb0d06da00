/*
 * Drives the registration screen: requesting a verification code and submitting phone, code,
 * password and a type value. Both actions check network availability through the stored context
 * first. They then show progress and call a model created in the constructor. The model's callback
 * hides progress and reports to the view, turning errors into a string code plus a message.
 */
package com.pelterix.nbe.ui.login.persenter;

import android.content.Context;

import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.login.contract.GetCodeCallback;
import com.pelterix.nbe.ui.login.contract.RegisterContract;
import com.pelterix.nbe.ui.login.model.RegisterModel;
import com.pelterix.nbe.ui.login.model.RegisterModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;

public class RegisterPersenterImpl extends RegisterContract.RegisterPersenter {

    private Context mContext;
    private RegisterContract.RegisterView mView;
    private RegisterModel mModel;

    public RegisterPersenterImpl(Context context, RegisterContract.RegisterView view) {
        mContext = context;
        mView = view;
        mModel = new RegisterModelImpl();
    }

    /**
     * The type value goes to the model unchanged; nothing here reads or checks it.
     */
    @Override
    public void registerConfirm(String phone, String code, String password, int type) {
        // Offline calls return before showProgress, so no hideProgress is ever needed for them.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        mView.showProgress();
        addSubscribe(mModel.registerConfirm(mContext, phone, code, password, type, new RegisterModel.RegisterCallback() {
            @Override
            public void onRegisterConfirmSuccess(Object response) {
                mView.hideProgress();
                mView.onRegisterConfirmSuccess(response);
            }

            @Override
            public void onRegisterConfirmFailure(Throwable e) {
                mView.hideProgress();
                // An ApiException keeps its code as text (for example, 409 becomes "409") along
                // with the server's message. Anything else is reported as "-1" with a fixed
                // generic message.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    mView.onRegisterConfirmFailure(apiException.getCode() + "", apiException.getErrorMessage());
                } else {
                    mView.onRegisterConfirmFailure("-1", "异常错误！");
                }
            }
        }));
    }

    @Override
    public void getCode(String sid, String token, String phone) {
        // Follows the same gate, progress and error mapping as registerConfirm, but the model's
        // code request takes sid, token and phone and no context.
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
