/*
 * Declares a free-trial section video list load whose callback gets no data on success and a code
 * with a message on failure.
 */
package com.pelterix.nbe.ui.home.model;

import android.content.Context;

public interface FreeTrailSectionModel {

    public void loadFreeTrailSectionVideoList(Context context, FreeTrailSectionCallback callback);

    public interface FreeTrailSectionCallback {
        void onFreeTrailSectionVideoListSuccess();

        void onFreeTrailSectionVideoListFailure(String code, String errMessage);
    }
}
