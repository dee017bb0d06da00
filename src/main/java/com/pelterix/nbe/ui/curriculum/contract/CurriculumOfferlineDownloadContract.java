package com.pelterix.nbe.ui.curriculum.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;

/**
 * 离线下载中 MVP contract. The list lives in DownloadController, so the callbacks carry no data.
 */
public interface CurriculumOfferlineDownloadContract {
    interface CurriculumOfferlineDownloadView extends BaseView {
        void onLoadOfferlineListSuccess();

        void onLoadOfferlineListFailure(String code, String msg);
    }

    abstract class CurriculumOfferlineDownloadPresenter extends BasePresenter<CurriculumOfferlineDownloadView> {
        public abstract void onLoadOfferlineDownloadList();
    }
}
