/*
 * Requests the project list through ZxApi's getProjectList and forwards the outcome to a
 * HomeModel.RecommendedCallback. createRequestBody builds the body and subscribe wires the call to
 * an RxApiCallback; both are inherited from RxHttpModel, since the class defines neither. The
 * Disposable from subscribe is returned so callers can track the request.
 */
package com.pelterix.nbe.ui.home.model;

import android.content.Context;

import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.utils.GsonUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class HomeModelImpl implements HomeModel, RxHttpModel {

    @Override
    public Disposable loadProjectList(Context context, RecommendedCallback recommendedCallback) {
        // The map stays empty, so this request carries no parameters of its own.
        Map<String, Object> params = new HashMap<>();
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(params));

        return subscribe(RxHttpUtils
                .getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .getProjectList(requestBody), new RxApiCallback<ProjectDataBean>() {
            @Override
            public void onSuccess(ProjectDataBean projectDataBean) {
                recommendedCallback.onLoadProjectListSuccess(projectDataBean);
            }

            @Override
            public void onFailed(Throwable e) {
                recommendedCallback.onLoadProjectListFailure(e);
            }
        });
    }
}
