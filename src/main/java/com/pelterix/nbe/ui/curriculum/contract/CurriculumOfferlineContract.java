package com.pelterix.nbe.ui.curriculum.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;

/**
 * 离线课程 MVP contract. The lists live in DownloadController, so the callbacks carry no data.
 */
public interface CurriculumOfferlineContract {
    interface CurriculumOfferlineView extends BaseView {
        void onLoadOfferlineListSuccess();

        void onLoadOfferlineListFailure(String code, String msg);
    }

    abstract class CurriculumOfferlinePresenter extends BasePresenter<CurriculumOfferlineView> {
        public abstract void onLoadOfferlineList();
    }
}
