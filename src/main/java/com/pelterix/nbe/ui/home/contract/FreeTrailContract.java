/*
 * Pairs a view that adds nothing to BaseView with an abstract presenter, typed to that view, that
 * loads the free-trial video list.
 */
package com.pelterix.nbe.ui.home.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;

public interface FreeTrailContract {

    interface FreeTrailView extends BaseView {
    }

    abstract class FreeTrailPersenter extends BasePresenter<FreeTrailView> {

        /**
         * 加载免费试用专辑
         */
        public abstract void loadFreeTrailVideoList();
    }
}
