/*
 * Sends both subject requests the same way: a map holding only projectId is serialized by
 * GsonUtil.toJson, wrapped by createRequestBody, and passed to subscribe with the matching ZxApi
 * call. The course list uses RxApiCallback1, whose success also carries a free string, while the
 * free-trial list uses RxApiCallback. Both pass any error to the caller untouched.
 */
package com.pelterix.nbe.ui.curriculum.model;

import android.content.Context;

import com.pelterix.nbe.bean.CurriculumListDataBean;
import com.pelterix.nbe.bean.FreeSubjectDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxApiCallback1;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.utils.GsonUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CurriculumSubjectModelImpl implements CurriculumSubjectModel, RxHttpModel {
    @Override
    public Disposable loadCurriculumSubjectList(Context context, String io, CurriculumSubjectModel.CurriculumSubjectCallback curriculumCallback) {
        Map<String,String> json = new HashMap<>();
        json.put("projectId",io);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(json));
        // RxApiCallback1 supplies free beside the list, and both are forwarded unchanged in one
        // call.
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,ZxApi.getHost()).getCourseList(requestBody), new RxApiCallback1<CurriculumListDataBean>() {

            @Override
            public void onSuccess(CurriculumListDataBean curriculumListDataBean, String free) {
                curriculumCallback.onLoadCurriculumSubjectListSuccess(curriculumListDataBean ,free);
            }

            @Override
            public void onFailed(Throwable e) {
                // Unlike the video and study-record models, this method does not map the error to
                // a code; the caller gets the Throwable as it is.
                curriculumCallback.onLoadCurriculumSubjectListFailure(e);

            }
        });
    }
    @Override
    public Disposable loadFreeTrailSubjectSectionList(String io, CurriculumSubjectModel.FreeCurriculumSubjectCallback callback){

        Map<String,String> json = new HashMap<>();
        json.put("projectId",io);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(json));
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,ZxApi.getHost()).getFreeList(requestBody), new RxApiCallback<FreeSubjectDataBean>() {

            @Override
            public void onSuccess(FreeSubjectDataBean freeSubjectDataBean) {
                callback.onFreeTrailSubjectSectionListSuccess(freeSubjectDataBean);
            }

            @Override
            public void onFailed(Throwable e) {
                callback.onFreeTrailSubjectSectionListFailure(e);

            }
        });

    }

}
