/*
 * Defines a view with success and failure callbacks and an abstract presenter, typed to that view,
 * that loads the free-trial section list. Success passes no data; failure passes an error code and
 * message.
 */
package com.pelterix.nbe.ui.home.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;

public interface FreeTrailSectionContract {

    interface FreeTrailSectionView extends BaseView {

        void onFreeTrailSectionVideoListSuccess();

        void onFreeTrailSectionVideoListFailure(String errorCode, String errorMessage);
    }

    abstract class FreeTrailSectionPresenter extends BasePresenter<FreeTrailSectionView> {

        public abstract void loadFreeTrailSectionVideoList();
    }
}
