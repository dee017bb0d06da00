/*
 * Defines the view and presenter for logging in with a username and SMS code: the presenter
 * requests the code, submits the login and runs the agreement check. Each request reports back
 * through its own success or failure view method, with failures given as an error code and
 * message.
 */
package com.pelterix.nbe.ui.login.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.ProduceAgreementDataBean;

public interface QuickLoginContract {

	// 快速登录界面
	interface QuickLoginView extends BaseView {
		void onQuickLoginSuccess(Object data);

		void onQuickLoginFailure(String errorCode, String errorMessage);

		void onGetCodeSuccess(Object data);

		void onGetCodeFailure(String errorCode, String errorMessage);

		void onAgreementCheckSuccess(ProduceAgreementDataBean data);

		void onAgreementCheckFailure(String errorCode, String errorMessage);
	}

	abstract class QuickLoginPersenter extends BasePresenter<QuickLoginView> {

		// 快速登录
		public abstract void quickLogin(String username, String smsCode);

		// 获取验证码
		public abstract void getCode(String phone, String smsType, String projectId);

		// 政策检测
		public abstract void getAgreementCheck(boolean isCheckUpdate);
	}

}
