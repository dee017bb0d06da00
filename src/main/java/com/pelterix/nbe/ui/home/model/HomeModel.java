/*
 * Declares the project list load, returning a Disposable for the pending request and reporting a
 * ProjectDataBean or the raw Throwable to a RecommendedCallback.
 */
package com.pelterix.nbe.ui.home.model;

import android.content.Context;

import com.pelterix.nbe.bean.ProjectDataBean;

import io.reactivex.disposables.Disposable;

public interface HomeModel {

    public Disposable loadProjectList(Context context, RecommendedCallback recommendedCallback);

    public interface RecommendedCallback {
        void onLoadProjectListSuccess(ProjectDataBean recommendedBean);
        void onLoadProjectListFailure(Throwable e);
    }
}
