/*
 * Declares a load of a project's free-trial subject section list that returns a Disposable for the
 * pending request and reports a FreeSubjectDataBean or the raw Throwable through a callback.
 */
package com.pelterix.nbe.ui.home.model;

import android.content.Context;

import com.pelterix.nbe.bean.FreeSubjectDataBean;

import io.reactivex.disposables.Disposable;

public interface FreeTrailSubjectModel {

    public Disposable loadFreeTrailSubjectSectionList(Context context, String projectId, FreeTrailSectionCallback callback);

    public interface FreeTrailSectionCallback {
        void onFreeTrailSubjectSectionListSuccess(FreeSubjectDataBean freeSubjectDataBean);

        void onFreeTrailSubjectSectionListFailure(Throwable e);
    }
}
