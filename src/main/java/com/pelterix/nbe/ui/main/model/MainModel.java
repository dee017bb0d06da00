/*
 * Fetches MiMc info and delivers the result or the error through an IHttpCallBack.
 */
package com.pelterix.nbe.ui.main.model;

import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.MiMcInfoBean;
import com.pelterix.nbe.network.IHttpCallBack;

public interface MainModel {

     void initMiMc(BaseActivity activity, IHttpCallBack<MiMcInfoBean> subscriber);

}
