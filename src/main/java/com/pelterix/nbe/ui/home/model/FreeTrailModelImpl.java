/*
 * Implements the FreeTrailModel load contract for the free-trial video list.
 */
package com.pelterix.nbe.ui.home.model;

import android.content.Context;

public class FreeTrailModelImpl implements FreeTrailModel {
    @Override
    public void loadFreeTrailVideoList(Context context, FreeTrailCallback callback) {
    }
}
