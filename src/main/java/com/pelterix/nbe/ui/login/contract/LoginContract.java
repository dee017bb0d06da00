/*
 * Defines the login screen's view and presenter: the presenter runs the password login and the
 * agreement check, and the view receives the LoginResult or agreement bean on success, or an error
 * code and message on failure.
 */
package com.pelterix.nbe.ui.login.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.LoginResult;
import com.pelterix.nbe.bean.ProduceAgreementDataBean;

public interface LoginContract {

	// 登录
	interface LoginView extends BaseView {
		void onLoginSuccess(LoginResult data);

		void onLoginFailure(String errorCode, String errorMessage);

		void onAgreementCheckSuccess(ProduceAgreementDataBean data);

		void onAgreementCheckFailure(String errorCode, String errorMessage);
	}

	abstract class LoginPersenter extends BasePresenter<LoginView> {

		// 用户登录
		public abstract void login(String userName, String passwold);

		// 政策检测
		public abstract void getAgreementCheck(boolean isCheckUpdate);
	}

}
