/*
 * Presenter for the curriculum offline download screen, linking a CurriculumOfferlineDownloadView
 * to a CurriculumOfferlineDownloadModel. The constructor sets the context, view and model once,
 * and the presenter holds them for as long as it lives.
 */
package com.pelterix.nbe.ui.curriculum.persenter;

import android.content.Context;

import com.pelterix.nbe.ui.curriculum.contract.CurriculumOfferlineDownloadContract;
import com.pelterix.nbe.ui.curriculum.model.CurriculumOfferlineDownloadModel;
import com.pelterix.nbe.ui.curriculum.model.CurriculumOfferlineDownloadModelImpl;

/**
 * 课程下载页-Persenter接口实现类
 */
public class CurriculumOfferlineDownloadPersenterImpl extends CurriculumOfferlineDownloadContract.CurriculumOfferlineDownloadPresenter{

    private Context mContext;
    //view接口回调
    private CurriculumOfferlineDownloadContract.CurriculumOfferlineDownloadView mView;
    //model接口对象
    private CurriculumOfferlineDownloadModel mModel;

    /**
     * The caller supplies the context and view. The model is built here rather than passed in, so
     * each presenter gets its own CurriculumOfferlineDownloadModelImpl.
     */
    public CurriculumOfferlineDownloadPersenterImpl(Context context, CurriculumOfferlineDownloadContract.CurriculumOfferlineDownloadView mView) {
        this.mContext = context;
        this.mView = mView;
        this.mModel = new CurriculumOfferlineDownloadModelImpl();
    }

    @Override
    public void onLoadOfferlineDownloadList() {
    }

}
