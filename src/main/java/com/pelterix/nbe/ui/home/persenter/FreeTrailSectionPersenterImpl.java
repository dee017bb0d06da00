/*
 * Presenter for the free-trial section video list; the constructor stores the Context and view and
 * builds its own FreeTrailSectionModelImpl.
 */
package com.pelterix.nbe.ui.home.persenter;

import android.content.Context;

import com.pelterix.nbe.ui.home.contract.FreeTrailSectionContract;
import com.pelterix.nbe.ui.home.model.FreeTrailSectionModel;
import com.pelterix.nbe.ui.home.model.FreeTrailSectionModelImpl;

/**
 * 首页
 */

public class FreeTrailSectionPersenterImpl extends FreeTrailSectionContract.FreeTrailSectionPresenter {
    private Context mContext;
    private FreeTrailSectionModel mModel;
    private FreeTrailSectionContract.FreeTrailSectionView mView;

    public FreeTrailSectionPersenterImpl(Context mContext, FreeTrailSectionContract.FreeTrailSectionView view) {
        this.mContext = mContext;
        // Each presenter instance gets its own model object, created here instead of being passed
        // in.
        mModel = new FreeTrailSectionModelImpl();
        mView = view;
    }

    @Override
    public void loadFreeTrailSectionVideoList() {

    }

}
