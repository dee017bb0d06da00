/*
 * Declares a load of home subject data for an id, returning a Disposable and reporting a
 * HomeSubejctDataBean or the raw Throwable to a callback.
 */
package com.pelterix.nbe.ui.home.model;

import android.content.Context;

import com.pelterix.nbe.bean.HomeSubejctDataBean;

import io.reactivex.disposables.Disposable;

public interface HomeSubjectModel {

    public Disposable loadRecommended(Context context, String id, RecommendedCallback recommendedCallback);

    public interface RecommendedCallback {
        void onLoadRecommendedSuccess(HomeSubejctDataBean recommendedBean);
        void onLoadRecommendedFailure(Throwable e);
    }
}
