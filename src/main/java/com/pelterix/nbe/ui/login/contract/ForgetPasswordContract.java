/*
 * Defines the password-reset screen's view and presenter: the presenter sends the reset
 * confirmation and verification-code requests, and the view receives each result.
 */
package com.pelterix.nbe.ui.login.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;

public interface ForgetPasswordContract {

	// 获取验证码,重设密码需要
	interface ForgetPasswordView extends BaseView {
		void onForgetPasswordSuccess(Object data);

		/**
		 * Failures arrive as an error code and message string pair, not as a throwable.
		 */
		void onForgetPasswordFailure(String errorCode, String errorMessage);

		void onGetCodeSuccess(Object data);

		void onGetCodeFailure(String errorCode, String errorMessage);
	}

	abstract class ForgetPasswordPersenter extends BasePresenter<ForgetPasswordView> {

		// 忘记密码验证
		public abstract void forgetPasswordConfirm(String userName, String smsCode, String newPassword);

		// 获取验证码
		public abstract void getCode(String phone, String smsType, String projectId);
	}

}
