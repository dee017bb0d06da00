/*
 * Drives the course information on the video playback page: loading video details, recording
 * listening progress, managing favorite records and submitting course duration. Every method
 * checks the network first, then hands one request to the model and registers the returned
 * subscription with addSubscribe. It forwards the model's success or failure callback to the
 * matching view method. Four methods wrap the request in showProgress and hideProgress; the other
 * four, the record, favorite-update and duration calls, run without a progress indicator. Two
 * methods report being offline as a failure with code "-1003" instead of calling showNoNetwork.
 */
package com.pelterix.nbe.ui.curriculum.persenter;

import android.content.Context;

import com.pelterix.nbe.bean.CreateVideoFavoriteRecordsDataBean;
import com.pelterix.nbe.bean.CurriculumVideoDetailsDataBean;
import com.pelterix.nbe.ui.curriculum.contract.CurriculumVideoDetailsContract;
import com.pelterix.nbe.ui.curriculum.model.CurriculumVideoDetailsModel;
import com.pelterix.nbe.ui.curriculum.model.CurriculumVideoDetailsModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;

/**
 * 课程播放页-课程信息-Persenter接口实现类
 */
public class CurriculumVideoDetailsPersenterImpl extends CurriculumVideoDetailsContract.CurriculumVideoDetailsPresenter {

    private Context mContext;
    //view接口回调
    private CurriculumVideoDetailsContract.CurriculumVideoDetailsView mView;
    //model接口对象
    private CurriculumVideoDetailsModel mModel;

    public CurriculumVideoDetailsPersenterImpl(Context context, CurriculumVideoDetailsContract.CurriculumVideoDetailsView mView) {
        this.mContext = context;
        this.mModel = new CurriculumVideoDetailsModelImpl();
        this.mView = mView;
    }


    /**
     * Progress is shown only after the network check passes. Both callbacks hide it before
     * notifying the view, so the indicator is cleared whichever way the request ends.
     */
    @Override
    public void loadVideoDetails(int video_id, String type) {
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        mView.showProgress();
        // The code and message from the model are relayed to the view as given, with no
        // conversion.
        addSubscribe(mModel.loadVideoDetails(mContext, video_id,type, new CurriculumVideoDetailsModel.OnLoadVideoDetailsCallback() {
            @Override
            public void onLoadVideoDetailsSuccess(CurriculumVideoDetailsDataBean bean) {
                mView.hideProgress();
                mView.onLoadVideoDetailsSuccess(bean);
            }

            @Override
            public void onLoadVideoDetailsFailure(String code, String message) {
                mView.hideProgress();
                mView.onLoadVideoDetailsFailure(code,message);

            }
        }));
    }

    /**
     * Runs without a progress indicator. Being offline is delivered through
     * onLoadCreateVideoRecordsFailure rather than showNoNetwork, so the view handles it like any
     * other failed record creation.
     */
    @Override
    public void loadCreateVideoRecords(int course_id, int video_id, long accumulative_duration) {
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            // "-1003" is the same fixed code that the subject list presenter uses for errors that
            // are not ApiException.
            mView.onLoadCreateVideoRecordsFailure("-1003",
                    "           \u542c\u8bfe\u8bb0\u5f55\u66f4\u65b0\u5931\u8d25 \n\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
            return;
        }
        // accumulative_duration is passed to the model unchanged as a long. On success the view
        // receives an untyped Object result.
        addSubscribe(mModel.loadCreateVideoRecords(mContext, course_id, video_id, accumulative_duration, new CurriculumVideoDetailsModel.OnLoadCreateVideoRecordsCallback(){
            @Override
            public void onLoadCreateVideoRecordsSuccess(Object bean) {
                mView.onLoadCreateVideoRecordsSuccess(bean);
            }

            @Override
            public void onLoadCreateVideoRecordsFailure(String code, String message) {
                mView.onLoadCreateVideoRecordsFailure(code,message);
            }
        }));
    }

    /**
     * Passes video_record_id, curriculum_id, the duration and the constant_time string to the
     * model as given. Here accumulative_duration is an int, whereas loadCreateVideoRecords takes a
     * long. Unlike that method, being offline here calls showNoNetwork.
     */
    @Override
    public void loadUpdataVideoRecords(final int course_id, int video_id, int video_record_id, final int curriculum_id, int accumulative_duration ,String constant_time) {
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        // No progress is shown, so the callbacks only relay the result, or the code and message.
        addSubscribe(mModel.loadUpdataVideoRecords(mContext, course_id, video_id,video_record_id, curriculum_id, accumulative_duration, constant_time, new CurriculumVideoDetailsModel.OnLoadUpdataVideoRecordsCallback() {
            @Override
            public void onLoadUpdataVideoRecordsSuccess(Object bean) {
                mView.onLoadUpdataVideoRecordsSuccess(bean);
            }

            @Override
            public void onLoadUpdataVideoRecordsFailure(String code, String message) {
                mView.onLoadUpdataVideoRecordsFailure(code,message);
            }
        }));
    }

    /**
     * page and limit are handed to the model unchanged; no range check is made on them here.
     */
    @Override
    public void loadVideoFavoriteRecordsList(int video_id, int page, int limit) {
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        // Progress is shown only after the network check, so the offline path never leaves an
        // indicator without a matching hideProgress.
        mView.showProgress();
        addSubscribe(mModel.loadVideoFavoriteRecordsList(mContext, video_id, page, limit, new CurriculumVideoDetailsModel.OnLoadVideoFavoriteRecordsListCallback() {
            @Override
            public void onLoadVideoFavoriteRecordsListSuccess(Object bean) {
                mView.hideProgress();
                mView.onLoadVideoFavoriteRecordsListSuccess(bean);
            }

            @Override
            public void onLoadVideoFavoriteRecordsListFailure(String code, String message) {
                mView.hideProgress();
                mView.onLoadVideoFavoriteRecordsListFailure(code,message);
            }
        }));
    }

    /**
     * Unlike the other favorite callbacks, success here delivers a typed
     * CreateVideoFavoriteRecordsDataBean rather than an Object.
     */
    @Override
    public void loadCreateVideoFavoriteRecords(int course_id, int video_id, long course_time) {
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        mView.showProgress();
        addSubscribe(mModel.loadCreateVideoFavoriteRecords(mContext, course_id, video_id, course_time, new CurriculumVideoDetailsModel.OnLoadCreateVideoFavoriteRecordsCallback() {
            @Override
            public void onLoadCreateVideoFavoriteRecordsSuccess( CreateVideoFavoriteRecordsDataBean bean) {
                mView.hideProgress();
                mView.onLoadCreateVideoFavoriteRecordsSuccess(bean);
            }

            @Override
            public void onLoadCreateVideoFavoriteRecordsFailure(String code, String message) {
                mView.hideProgress();
                mView.onLoadCreateVideoFavoriteRecordsFailure(code,message);
            }
        }));
    }

    /**
     * Being offline is reported through onLoadUpdataVideoFavoriteRecordsFailure with code "-1003"
     * and a fixed message, as in loadCreateVideoRecords. No progress is shown either way.
     */
    @Override
    public void loadUpdataVideoFavoriteRecords(int course_id, int video_id, int favorite_id, long course_time) {
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.onLoadUpdataVideoFavoriteRecordsFailure("-1003",
                    "                \u8bb0\u5f55\u66f4\u65b0\u5931\u8d25 \n\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
            return;
        }
        // favorite_id and course_time are passed to the model unchanged, together with course_id
        // and video_id.
        addSubscribe(mModel.loadUpdataVideoFavoriteRecords(mContext, course_id, video_id, favorite_id, course_time, new CurriculumVideoDetailsModel.OnLoadUpdataVideoFavoriteRecordsCallback() {
            @Override
            public void onLoadUpdataVideoFavoriteRecordsSuccess(Object bean) {
                mView.onLoadUpdataVideoFavoriteRecordsSuccess(bean);
            }

            @Override
            public void onLoadUpdataVideoFavoriteRecordsFailure(String code, String message) {
                mView.onLoadUpdataVideoFavoriteRecordsFailure(code,message);
            }
        }));
    }

    /**
     * Takes only favorite_id and calls the model's deleteVideoFavoriteRecords. Progress is shown
     * before the request and hidden in both callbacks.
     */
    @Override
    public void loadDeleteVideoFavoriteRecords(int favorite_id) {
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        mView.showProgress();
        addSubscribe(mModel.deleteVideoFavoriteRecords(mContext, favorite_id, new CurriculumVideoDetailsModel.OnDeleteVideoFavoriteRecordsCallback() {
            @Override
            public void onDeleteVideoFavoriteRecordsSuccess(Object bean) {
                mView.hideProgress();
                mView.onDeleteVideoFavoriteRecordsSuccess(bean);
            }

            @Override
            public void onDeleteVideoFavoriteRecordsFailure(String code, String message) {
                mView.hideProgress();
                mView.onDeleteVideoFavoriteRecordsFailure(code,message);
            }
        }));
    }

    /**
     * Forwards the caller's accesstoken, epcode, constant_time and limit to the model unchanged.
     * No progress is shown, and offline calls get showNoNetwork.
     */
    @Override
    public void submitCouseDuration(int course_id, int epcode, String constant_time, String accesstoken, int limit) {
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        // The Object result, or the code and message, is passed on to the view without inspection.
        addSubscribe(mModel.submitCouseDuration(mContext, course_id, epcode, constant_time, accesstoken, limit, new CurriculumVideoDetailsModel.OnSubmitCouseDurationCallback() {
            @Override
            public void onSubmitCouseDurationSuccess(Object bean) {
                mView.onSubmitCouseDurationSuccess(bean);
            }

            @Override
            public void onSubmitCouseDurationFailure(String code, String message) {
                mView.onSubmitCouseDurationFailure(code,message);
            }
        }));
    }
}
