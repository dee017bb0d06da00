/*
 * Implements the FreeTrailSectionModel load contract for the free-trial section video list.
 */
package com.pelterix.nbe.ui.home.model;

import android.content.Context;

public class FreeTrailSectionModelImpl implements FreeTrailSectionModel {
    @Override
    public void loadFreeTrailSectionVideoList(Context context, FreeTrailSectionCallback callback) {
    }
}
