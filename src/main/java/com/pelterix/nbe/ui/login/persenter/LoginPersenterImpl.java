/*
 * Drives the login screen: password login plus fetching the agreement data. Both actions check
 * network availability first, then call the model with an anonymous callback that reports to the
 * view. Login always shows and hides progress. The agreement fetch does so only when its
 * isShowLoading flag is set, so it can run quietly. Failures reach the view as a string code and a
 * message, never as a Throwable.
 */
package com.pelterix.nbe.ui.login.persenter;

import android.content.Context;

import com.pelterix.nbe.bean.LoginResult;
import com.pelterix.nbe.bean.ProduceAgreementDataBean;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.login.contract.AgreementCheckCallback;
import com.pelterix.nbe.ui.login.contract.LoginContract;
import com.pelterix.nbe.ui.login.model.LoginModel;
import com.pelterix.nbe.ui.login.model.LoginModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.LogUtil;

public class LoginPersenterImpl extends LoginContract.LoginPersenter {

    private Context mContext;
    private LoginContract.LoginView mView;
    private LoginModel mModel;

    public LoginPersenterImpl(Context context, LoginContract.LoginView view) {
        mContext = context;
        mView = view;
        mModel = new LoginModelImpl();
    }

    @Override
    public void login(String userName, String password) {
        // Logs the attempt before the network check, so offline attempts are logged too.
        LogUtil.e("lyy", userName + " msg  login ");
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        mView.showProgress();
        addSubscribe(mModel.login(mContext, userName, password, new LoginModel.LoginCallback() {
            @Override
            public void onLoginSuccess(LoginResult response) {
                mView.hideProgress();
                LogUtil.e("lyy"," onLoginSuccess " + response.toString());
                mView.onLoginSuccess(response);
            }

            @Override
            public void onLoginFailure(Throwable e) {
                mView.hideProgress();
                // For an ApiException, the numeric code is concatenated into a string (for
                // example, 1002 becomes "1002") and sent with the server's message. Any other
                // error becomes code "-1" with a fixed generic message.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String errorCode = apiException.getCode() + "";
                    String errorInfo = apiException.getErrorMessage();
                    LogUtil.e("lyy"," onLoginFailure errorInfo " +  errorInfo);
                    mView.onLoginFailure(errorCode, errorInfo);
                } else {
                    mView.onLoginFailure("-1", "异常错误！");
                    // Non-API errors are logged only after the view has been told, so the log
                    // never delays the UI update.
                    LogUtil.e("lyy"," onLoginFailure else " +  e.toString());
                }
            }
        }));
    }

    /**
     * 获取协议
     * @param isShowLoading 是否显示加载动画
     */
    @Override
    public void getAgreementCheck(boolean isShowLoading) {
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        // The same flag guards both showProgress and hideProgress, so the two stay paired. With
        // false, neither runs and the view receives only the result. The flag is also passed to
        // the model.
        if(isShowLoading) {
            mView.showProgress();
        }
        addSubscribe(mModel.getAgreementCheck(mContext, isShowLoading, new AgreementCheckCallback() {
            @Override
            public void onAgreementCheckSuccess(ProduceAgreementDataBean response) {
                if (isShowLoading) {
                    mView.hideProgress();
                }
                mView.onAgreementCheckSuccess(response);
            }

            @Override
            public void onAgreementCheckFailure(Throwable e) {
                // Progress is hidden before the error is mapped, so the view is never left loading
                // after a failure.
                if (isShowLoading) {
                    mView.hideProgress();
                }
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
