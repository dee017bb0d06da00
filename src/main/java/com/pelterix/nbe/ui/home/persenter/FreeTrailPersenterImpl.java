/*
 * Presenter for the free-trial video list that holds a Context, a FreeTrailModelImpl it creates
 * itself, and the view it was given.
 */
package com.pelterix.nbe.ui.home.persenter;

import android.content.Context;

import com.pelterix.nbe.ui.home.contract.FreeTrailContract;
import com.pelterix.nbe.ui.home.model.FreeTrailModel;
import com.pelterix.nbe.ui.home.model.FreeTrailModelImpl;

/**
 * 首页
 */

public class FreeTrailPersenterImpl extends FreeTrailContract.FreeTrailPersenter {
    private Context mContext;
    private FreeTrailModel mModel;
    private FreeTrailContract.FreeTrailView mView;

    public FreeTrailPersenterImpl(Context mContext, FreeTrailContract.FreeTrailView view) {
        this.mContext = mContext;
        // The model is created here rather than injected, so this presenter is tied to
        // FreeTrailModelImpl.
        mModel = new FreeTrailModelImpl();
        mView = view;
    }

    @Override
    public void loadFreeTrailVideoList() {

    }
}
