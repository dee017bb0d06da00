/*
 * Defines the registration screen's view and presenter: the presenter requests a verification code
 * and submits the registration with a numeric projectId. Each outcome returns through the view's
 * success or failure method, with errors given as a code and message.
 */
package com.pelterix.nbe.ui.login.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;

public interface RegisterContract {

	// 注册界面
	interface RegisterView extends BaseView {
		void onRegisterConfirmSuccess(Object data);

		void onRegisterConfirmFailure(String errorCode, String errorMessage);

		void onGetCodeSuccess(Object data);

		void onGetCodeFailure(String errorCode, String errorMessage);
	}

	abstract class RegisterPersenter extends BasePresenter<RegisterView> {

		// 注册确认
		public abstract void registerConfirm(String userName, String smsCode, String password, int projectId);

		// 获取验证码
		public abstract void getCode(String phone, String smsType, String projectId);
	}

}
