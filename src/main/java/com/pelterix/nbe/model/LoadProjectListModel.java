/*
 * Loads the project list from ZxApi and reports it through the nested OnLoadProjectListCallback,
 * either as an item list or as an error string. A connectivity check runs first and can end the
 * call before any request is made. The response passes through RxHttpModel.subscribe, and the
 * success branch also rejects a null bean or an empty item list, so a success callback always
 * carries at least one item. Every use of the callback is null-guarded.
 */
package com.pelterix.nbe.model;

import android.content.Context;

import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class LoadProjectListModel implements RxHttpModel {

    public Disposable onLoadProjectList(Context context, OnLoadProjectListCallback callback) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The empty map is still serialised, so the request carries a body built from no
        // parameters.
        RequestBody request = createRequestBody(GsonUtil.toJson(paramsMap));


        boolean isNetworkAvailable = AndroidUtil.isNetworkAvailable(context);
        // With no network, the failure is reported at once with a fixed network-unavailable
        // message and null is returned instead of a Disposable, so callers must accept a null
        // handle.
        if (!isNetworkAvailable) {
            if (callback != null) {
                callback.OnLoadProjectListFailure("当前网络不可用，请检查网络连接");
            }
            return null;
        }


        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getProjectList(request), new RxApiCallback<ProjectDataBean>() {
            @Override
            public void onSuccess(ProjectDataBean dataBean) {
                if (dataBean != null) {
                    LogUtil.d(TAG, " LoadProjectListModel project onSuccess " + dataBean.toString());
                    List<ProjectDataBean.ItemsBean> items = dataBean.getItems();
                    // A bean whose item list is null or empty is reported as a failure with the
                    // literal message "null". For example, a response with items [] never reaches
                    // OnLoadProjectListSuccess.
                    if (items == null || items.isEmpty()) {
                        if (callback != null)
                            callback.OnLoadProjectListFailure("null");
                    } else {
                        if (callback != null)
                            callback.OnLoadProjectListSuccess(items);
                    }
                } else {
                    if (callback != null)
                        callback.OnLoadProjectListFailure("project  error");
                    LogUtil.d(TAG, " LoadProjectListModel project  error");


                }
            }

            @Override
            public void onFailed(Throwable t) {
                // Only ApiException carries a mapped message; any other throwable yields the fixed
                // text "error null".
                if (t instanceof ApiException) {
                    String message = ((ApiException) t).getErrorMessage();
                    LogUtil.d(TAG, " LoadProjectListModel project  error " + message);
                    if (callback != null)
                        callback.OnLoadProjectListFailure(message);
                } else {
                    if (callback != null)
                        callback.OnLoadProjectListFailure("error null");
                    LogUtil.d(TAG, " LoadProjectListModel project  error null");

                }
            }
        });
    }

    public interface OnLoadProjectListCallback {
        void OnLoadProjectListSuccess(List<ProjectDataBean.ItemsBean> projectList);

        void OnLoadProjectListFailure(String errorMsg);
    }
}
