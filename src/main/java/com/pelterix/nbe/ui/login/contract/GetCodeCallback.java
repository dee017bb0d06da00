/*
 * Carries a verification-code request's outcome: response data, or the failure throwable.
 */
package com.pelterix.nbe.ui.login.contract;

/**
 * 获取验证码,重设密码需要回调接口
 */
public interface GetCodeCallback {

	public void onGetCodeSuccess(Object data);

	public void onGetCodeFailure(Throwable throwable);
}
