/*
 * Sends each video request the same way: the arguments go into a HashMap under fixed keys, and
 * GsonUtil.toJson and createRequestBody from RxHttpModel turn that map into the body. The matching
 * ZxApi call is then passed to subscribe with an anonymous RxApiCallback, and the Disposable is
 * returned. On success the value goes straight to the caller. On failure an ApiException becomes
 * its code as text plus its message, and any other Throwable becomes "-1003" with a fixed message.
 * The class holds no fields, so it imposes no call order of its own.
 */
package com.pelterix.nbe.ui.curriculum.model;

import android.content.Context;

import com.pelterix.nbe.bean.CreateVideoFavoriteRecordsDataBean;
import com.pelterix.nbe.bean.CurriculumVideoDetailsDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CurriculumVideoDetailsModelImpl implements CurriculumVideoDetailsModel, RxHttpModel {

    /**
     * Requests details through ZxApi.go2Class. The value that the interface calls io arrives here
     * as id and is sent under "id" next to free, and the CurriculumVideoDetailsDataBean is
     * forwarded without a null check.
     */
    @Override
    public Disposable loadVideoDetails(Context context, int id, String free, OnLoadVideoDetailsCallback callback) {
        // The map is typed Object so that the boxed int and the String can share it; a null free
        // is stored as a null value.
        Map<String,Object> json = new HashMap<>();
        json.put("id",id);
        json.put("free",free);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(json));
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,ZxApi.getHost()).go2Class(requestBody), new RxApiCallback<CurriculumVideoDetailsDataBean>() {
            @Override
            public void onSuccess(CurriculumVideoDetailsDataBean curriculumVideoDetailsDataBean) {
                callback.onLoadVideoDetailsSuccess(curriculumVideoDetailsDataBean);
            }

            @Override
            public void onFailed(Throwable e) {
                // For example, an ApiException with code 404 reaches the caller as "404" with its
                // own message, while an IOException or any other non-ApiException becomes "-1003".
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    callback.onLoadVideoDetailsFailure(""+code, errorMessage);
                }else{
                    callback.onLoadVideoDetailsFailure("-1003", "异常错误！");
                }
            }
        });
    }

    /**
     * Sends projectId, courseId and length to ZxApi.createCourseRecords. Because RxApiCallback is
     * typed Object here, the caller receives the success value as a plain Object rather than a
     * bean.
     */
    @Override
    public Disposable loadCreateVideoRecords(Context context, int projectId, int courseId, long length, OnLoadCreateVideoRecordsCallback callback) {
        Map<String,Object> json = new HashMap<>();
        json.put("projectId",projectId);
        json.put("courseId",courseId);
        // length is boxed to Long, so a value past the int range, such as 3000000000, is kept
        // whole rather than wrapping to a negative number.
        json.put("length",length);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(json));
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,ZxApi.getHost()).createCourseRecords(requestBody), new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onLoadCreateVideoRecordsSuccess(data);
            }

            @Override
            public void onFailed(Throwable e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    callback.onLoadCreateVideoRecordsFailure(""+code, errorMessage);
                }else{
                    callback.onLoadCreateVideoRecordsFailure("-1003", "异常错误！");
                }
            }
        });
    }
    @Override
    @Deprecated
    public Disposable loadUpdataVideoRecords(Context context, int id, int userId, int projectId, int courseId, int length, String status,
                                             OnLoadUpdataVideoRecordsCallback callback) {
        Map<String,Object> json = new HashMap<>();
        json.put("id",id);
        json.put("userId",userId);
        json.put("projectId",projectId);
        json.put("courseId",courseId);
        json.put("length",length);
        // status is the only String field, and a null status is stored as a null value rather than
        // skipped.
        json.put("status",status);

        RequestBody requestBody = createRequestBody(GsonUtil.toJson(json));
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,ZxApi.getHost()).updataCourseRecords(requestBody), new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onLoadUpdataVideoRecordsSuccess(data);
            }

            @Override
            public void onFailed(Throwable e) {
                // An ApiException whose code is 0 still goes out as "0", not "-1003", because the
                // fallback depends only on the exception's type.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    callback.onLoadUpdataVideoRecordsFailure(""+code, errorMessage);
                }else{
                    callback.onLoadUpdataVideoRecordsFailure("-1003", "异常错误！");
                }
            }
        });
    }
    /**
     * Requests one page of favorite records through ZxApi.getVideoFavoriteRecordsList. page and
     * limit go in as given, for example page 2 with limit 10, and the reply comes back as a plain
     * Object.
     */
    @Override
    public Disposable loadVideoFavoriteRecordsList(Context context, int page, int limit, int projectId, OnLoadVideoFavoriteRecordsListCallback callback) {

        Map<String,Object> json = new HashMap<>();
        json.put("page",page);
        json.put("limit",limit);
        json.put("projectId",projectId);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(json));
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,ZxApi.getHost()).getVideoFavoriteRecordsList(requestBody), new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onLoadVideoFavoriteRecordsListSuccess(data);
            }

            @Override
            public void onFailed(Throwable e) {
                // Only this method hands the failure to LogUtil.e before mapping it; e.toString()
                // gives the exception's class name followed by its message, if it has one.
                LogUtil.e("onFailed = "+e.toString());
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    callback.onLoadVideoFavoriteRecordsListFailure(""+code, errorMessage);
                }else{
                    callback.onLoadVideoFavoriteRecordsListFailure("-1003", "异常错误！");
                }
            }
        });
    }

    /**
     * Sends courseId, length and projectId to ZxApi.createVideoFavoriteRecords. Unlike
     * loadCreateVideoRecords, the success value is typed CreateVideoFavoriteRecordsDataBean and is
     * passed to the caller unchanged.
     */
    @Override
    public Disposable loadCreateVideoFavoriteRecords(Context context, int projectId, int courseId, long length, OnLoadCreateVideoFavoriteRecordsCallback callback) {
        Map<String,Object> json = new HashMap<>();
        json.put("courseId",courseId);
        // The keys are put in a different order from the parameters, but a HashMap's iteration
        // order does not follow insertion, so reordering these lines leaves the map's content the
        // same.
        json.put("length",length);
        json.put("projectId",projectId);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(json));
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,ZxApi.getHost()).createVideoFavoriteRecords(requestBody), new RxApiCallback<CreateVideoFavoriteRecordsDataBean>() {
            @Override
            public void onSuccess(CreateVideoFavoriteRecordsDataBean data) {
                callback.onLoadCreateVideoFavoriteRecordsSuccess(data);
            }

            @Override
            public void onFailed(Throwable e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    callback.onLoadCreateVideoFavoriteRecordsFailure(""+code, errorMessage);
                }else{
                    callback.onLoadCreateVideoFavoriteRecordsFailure("-1003", "异常错误！");
                }
            }
        });
    }

    /**
     * Sends id plus the same courseId, length and projectId fields as the create call to
     * ZxApi.updataVideoFavoriteRecords. The success value is a plain Object, not a bean.
     */
    @Override
    public Disposable loadUpdataVideoFavoriteRecords(Context context, int id, int projectId, int courseId, long length, OnLoadUpdataVideoFavoriteRecordsCallback callback) {
        Map<String,Object> json = new HashMap<>();
        json.put("id",id);
        json.put("courseId",courseId);
        json.put("length",length);
        json.put("projectId",projectId);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(json));
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,ZxApi.getHost()).updataVideoFavoriteRecords(requestBody), new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onLoadUpdataVideoFavoriteRecordsSuccess(data);
            }

            @Override
            public void onFailed(Throwable e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    callback.onLoadUpdataVideoFavoriteRecordsFailure(""+code, errorMessage);
                }else{
                    callback.onLoadUpdataVideoFavoriteRecordsFailure("-1003", "异常错误！");
                }
            }
        });
    }

    /**
     * Sends only id to ZxApi.deleteVideoFavoriteRecords. No check runs before the request, so an
     * id of 0 or a negative id is sent as it is.
     */
    @Override
    public Disposable deleteVideoFavoriteRecords(Context context, int id, OnDeleteVideoFavoriteRecordsCallback callback) {
        Map<String,Object> json = new HashMap<>();
        json.put("id",id);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(json));
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,ZxApi.getHost()).deleteVideoFavoriteRecords(requestBody), new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onDeleteVideoFavoriteRecordsSuccess(data);
            }

            @Override
            public void onFailed(Throwable e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    callback.onDeleteVideoFavoriteRecordsFailure(""+code, errorMessage);
                }else{
                    callback.onDeleteVideoFavoriteRecordsFailure("-1003", "异常错误！");
                }
            }
        });
    }

    /**
     * Sends projectId, courseId, startTimeStr and length to ZxApi.submitCouseDuration. The
     * parameter that the interface names id arrives here as courseId and is sent under that key.
     */
    @Override
    public Disposable submitCouseDuration(Context context, int projectId,int courseId,String startTimeStr, String endTimeStr, int length, OnSubmitCouseDurationCallback callback) {

        Map<String,Object> json = new HashMap<>();
        json.put("projectId",projectId);
        json.put("courseId",courseId);
        // startTimeStr is sent exactly as the caller formatted it; this layer neither parses nor
        // checks it.
        json.put("startTimeStr",startTimeStr);
        // length is an int here, so a duration above Integer.MAX_VALUE (2147483647) cannot be
        // passed.
        json.put("length",length);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(json));
        return subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,ZxApi.getHost()).submitCouseDuration(requestBody), new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSubmitCouseDurationSuccess(data);
            }

            @Override
            public void onFailed(Throwable e) {
                // This uses the same mapping as the other methods, so non-API errors reach the
                // caller as "-1003".
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    callback.onSubmitCouseDurationFailure(""+code, errorMessage);
                }else{
                    callback.onSubmitCouseDurationFailure("-1003", "异常错误！");
                }
            }
        });
    }

}
