/*
 * Declares the video requests: fetching details, creating and updating watch records, listing,
 * creating, updating and deleting favorite records, and submitting course duration. Each method
 * returns a Disposable and reports through its own callback pair, and every failure method
 * receives a string code and message. Most success methods receive a plain Object; only the
 * details load and favorite creation get typed beans.
 */
package com.pelterix.nbe.ui.curriculum.model;

import android.content.Context;

import com.pelterix.nbe.bean.CreateVideoFavoriteRecordsDataBean;
import com.pelterix.nbe.bean.CurriculumVideoDetailsDataBean;

import io.reactivex.disposables.Disposable;

public interface CurriculumVideoDetailsModel {
    /**
     * io is sent as the id field and free as the free field of the request.
     */
    Disposable loadVideoDetails(Context context, int io, String free, OnLoadVideoDetailsCallback callback);

    /**
     * length is a long here and in the favorite create and update methods, but an int in
     * loadUpdataVideoRecords and submitCouseDuration.
     */
    Disposable loadCreateVideoRecords(Context context, int projectId, int courseId, long length, OnLoadCreateVideoRecordsCallback callback);

    Disposable loadUpdataVideoRecords(Context context, int id, int userId, int projectId, int courseId, int length, String status, OnLoadUpdataVideoRecordsCallback callback);

    /**
     * page and limit are passed straight through as request fields, and neither this layer nor the
     * implementation checks their range.
     */
    Disposable loadVideoFavoriteRecordsList(Context context, int page, int limit, int projectId, OnLoadVideoFavoriteRecordsListCallback callback);

    Disposable loadCreateVideoFavoriteRecords(Context context, int projectId, int courseId, long length, OnLoadCreateVideoFavoriteRecordsCallback callback);

    Disposable loadUpdataVideoFavoriteRecords(Context context, int id, int projectId, int courseId, long length, OnLoadUpdataVideoFavoriteRecordsCallback callback);

    /**
     * Only the record's id is sent.
     */
    Disposable deleteVideoFavoriteRecords(Context context, int id, OnDeleteVideoFavoriteRecordsCallback callback);

    /**
     * The time values are plain strings, and no date parsing or formatting happens in this layer.
     */
    Disposable submitCouseDuration(Context context, int projectId, int id, String startTimeStr,String endTimeStr, int length, OnSubmitCouseDurationCallback callback);

    interface OnLoadVideoDetailsCallback{
        void  onLoadVideoDetailsSuccess(CurriculumVideoDetailsDataBean curriculumVideoDetailsDataBean);

        void onLoadVideoDetailsFailure(String code, String message);
    }

    interface OnLoadCreateVideoRecordsCallback{
        void  onLoadCreateVideoRecordsSuccess(Object object);

        void onLoadCreateVideoRecordsFailure(String code, String message);
    }

    interface OnLoadUpdataVideoRecordsCallback{
        void  onLoadUpdataVideoRecordsSuccess(Object object);

        void onLoadUpdataVideoRecordsFailure(String code, String message);
    }

    interface OnLoadVideoFavoriteRecordsListCallback{
        void  onLoadVideoFavoriteRecordsListSuccess(Object object);

        void onLoadVideoFavoriteRecordsListFailure(String code, String message);
    }

    interface OnLoadCreateVideoFavoriteRecordsCallback{
        void  onLoadCreateVideoFavoriteRecordsSuccess(CreateVideoFavoriteRecordsDataBean object);

        void onLoadCreateVideoFavoriteRecordsFailure(String code, String message);
    }

    interface OnLoadUpdataVideoFavoriteRecordsCallback{
        void  onLoadUpdataVideoFavoriteRecordsSuccess(Object object);

        void onLoadUpdataVideoFavoriteRecordsFailure(String code, String message);
    }

    interface OnDeleteVideoFavoriteRecordsCallback{
        void  onDeleteVideoFavoriteRecordsSuccess(Object object);

        void onDeleteVideoFavoriteRecordsFailure(String code, String message);
    }

    interface OnSubmitCouseDurationCallback{
        void  onSubmitCouseDurationSuccess(Object object);

        void onSubmitCouseDurationFailure(String code, String message);
    }

}
