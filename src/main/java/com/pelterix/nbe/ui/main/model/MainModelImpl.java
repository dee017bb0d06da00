/*
 * Requests MiMc info from the ZxApi service at its configured host. It adapts the RxApiCallback
 * outcome to the caller's IHttpCallBack.
 */
package com.pelterix.nbe.ui.main.model;

import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.MiMcInfoBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.IHttpCallBack;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;

public class MainModelImpl implements MainModel ,RxHttpModel {


    @Override
    public void initMiMc(BaseActivity activity, IHttpCallBack<MiMcInfoBean> callback) {

        // The subscription is registered with the given activity, not with this model, which holds
        // no state of its own.
        activity.addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost())
                .getMiMcInfo(),new RxApiCallback<MiMcInfoBean>(){

            @Override
            public void onSuccess(MiMcInfoBean data) {

                callback.onSuccess(data);
            }

            @Override
            public void onFailed(Throwable e) {

                callback.onFail(e);
            }
        }));
    }
}
