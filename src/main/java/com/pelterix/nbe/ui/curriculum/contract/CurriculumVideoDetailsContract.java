/*
 * Declares the playback screen's presenter requests and view callbacks. Each request answers
 * through its own Success/Failure pair on the view. Results the screen does not read arrive as
 * Object. Only the create-favourite success carries a typed bean, and its id is what later
 * favourite updates and deletes are sent with.
 */
package com.pelterix.nbe.ui.curriculum.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.CreateVideoFavoriteRecordsDataBean;
import com.pelterix.nbe.bean.CurriculumVideoDetailsDataBean;

/**
 * 课程播放页 MVP contract: the lesson (go2Class), listening records, learning time and favourites.
 * Parameter order follows CurriculumVideoDetailsModel, e.g. favourites are (favId, projectId, courseId, length).
 */
public interface CurriculumVideoDetailsContract {
    interface CurriculumVideoDetailsView extends BaseView {
        void onLoadVideoDetailsSuccess(CurriculumVideoDetailsDataBean data);

        void onLoadVideoDetailsFailure(String code, String msg);

        /**
         * The payload is untyped; the activity only uses this success to clear its pending record
         * and refresh the course page.
         */
        void onLoadCreateVideoRecordsSuccess(Object data);

        void onLoadCreateVideoRecordsFailure(String code, String msg);

        void onLoadUpdataVideoRecordsSuccess(Object data);

        void onLoadUpdataVideoRecordsFailure(String code, String msg);

        void onLoadVideoFavoriteRecordsListSuccess(Object data);

        void onLoadVideoFavoriteRecordsListFailure(String code, String msg);

        void onLoadCreateVideoFavoriteRecordsSuccess(CreateVideoFavoriteRecordsDataBean data);

        void onLoadCreateVideoFavoriteRecordsFailure(String code, String msg);

        void onLoadUpdataVideoFavoriteRecordsSuccess(Object data);

        void onLoadUpdataVideoFavoriteRecordsFailure(String code, String msg);

        void onDeleteVideoFavoriteRecordsSuccess(Object data);

        void onDeleteVideoFavoriteRecordsFailure(String code, String msg);

        void onSubmitCouseDurationSuccess(Object data);

        void onSubmitCouseDurationFailure(String code, String msg);
    }

    /**
     * Concrete presenters receive the view through BasePresenter and report every request back
     * through the view callbacks above.
     */
    abstract class CurriculumVideoDetailsPresenter extends BasePresenter<CurriculumVideoDetailsView> {
        /** id = 课程(课时) id, type = free flag "1"/"0" */
        public abstract void loadVideoDetails(int videoId, String type);

        /** (projectId, courseId, position seconds) */
        public abstract void loadCreateVideoRecords(int projectId, int courseId, long length);

        /**
         * Deprecated. Unlike the other record calls it takes an int length plus a user id and
         * status, and the activity leaves both of its callbacks empty.
         */
        @Deprecated
        public abstract void loadUpdataVideoRecords(int id, int userId, int projectId, int courseId, int length, String status);

        /**
         * Paged request of (page, limit, projectId). The list comes back untyped through
         * onLoadVideoFavoriteRecordsListSuccess.
         */
        public abstract void loadVideoFavoriteRecordsList(int page, int limit, int projectId);

        /** (projectId, courseId, position seconds) */
        public abstract void loadCreateVideoFavoriteRecords(int projectId, int courseId, long length);

        /** (favId, projectId, courseId, position seconds) */
        public abstract void loadUpdataVideoFavoriteRecords(int favoriteId, int projectId, int courseId, long length);

        /**
         * Takes the favourite's own id, not the lesson id. The activity sends it only while it
         * holds a non-zero favourite id.
         */
        public abstract void loadDeleteVideoFavoriteRecords(int favoriteId);

        /** (projectId, courseId, startTimeStr, endTimeStr, seconds listened) */
        public abstract void submitCouseDuration(int projectId, int courseId, String startTimeStr, String endTimeStr, int length);
    }
}
