/*
 * Binds an abstract presenter that loads the free-trial subject section list for a given current
 * value to a view. The view receives either a FreeSubjectDataBean or an error code and message.
 */
package com.pelterix.nbe.ui.home.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.FreeSubjectDataBean;

public interface FreeTrailSubjectContract {

    interface FreeTrailSubjectView extends BaseView {
        void onFreeTrailSubjectSectionListSuccess(FreeSubjectDataBean bean);

        void onFreeTrailSubjectSectionListFailure(String errorCode, String errorMessage);
    }

    abstract class FreeTrailSubjectPresenter extends BasePresenter<FreeTrailSubjectView> {

        public abstract void loadFreeTrailSubjectSectionList(String current);
    }
}
