/*
 * Receives an agreement check's outcome: the ProduceAgreementDataBean on success, or the throwable
 * on failure.
 */
package com.pelterix.nbe.ui.login.contract;

import com.pelterix.nbe.bean.ProduceAgreementDataBean;

/**
 * 政策检测回调接口
 */
public interface AgreementCheckCallback {

	public void onAgreementCheckSuccess(ProduceAgreementDataBean data);

	public void onAgreementCheckFailure(Throwable throwable);

}
