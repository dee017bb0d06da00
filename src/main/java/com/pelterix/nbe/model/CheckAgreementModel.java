/*
 * Asks ZxApi for agreement-check data through the shared RxHttpModel.subscribe pipeline and passes
 * the result to an AgreementCheckCallback. On success it gets the unwrapped
 * ProduceAgreementDataBean; on failure it gets the converted error.
 */
package com.pelterix.nbe.model;

import android.content.Context;

import com.pelterix.nbe.bean.ProduceAgreementDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.ui.login.contract.AgreementCheckCallback;

import io.reactivex.disposables.Disposable;

public class CheckAgreementModel implements RxHttpModel {


    public Disposable getAgreementCheck(Context context, boolean showDialog, AgreementCheckCallback callback) {
        // The returned Disposable lets the caller cancel the request. callback is required,
        // because both branches call it directly.
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getAgreementCheck(), new RxApiCallback<ProduceAgreementDataBean>() {
            @Override
            public void onSuccess(ProduceAgreementDataBean dataBean) {
                callback.onAgreementCheckSuccess(dataBean);
            }

            @Override
            public void onFailed(Throwable t) {
                callback.onAgreementCheckFailure(t);

            }
        });
    }


}
