/*
 * Declares a free-trial video list load that reports success with no data, or failure as a code
 * and message string.
 */
package com.pelterix.nbe.ui.home.model;

import android.content.Context;

public interface FreeTrailModel {

    public void loadFreeTrailVideoList(Context context, FreeTrailCallback callback);

    public interface FreeTrailCallback {
        void onLoadFreeTrailVideoListSuccess();

        void onLoadFreeTrailVideoListFailure(String code, String errMessage);
    }
}
