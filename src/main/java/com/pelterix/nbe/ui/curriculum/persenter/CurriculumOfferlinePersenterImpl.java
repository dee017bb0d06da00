/*
 * Presenter for the curriculum offline screen, pairing a CurriculumOfferlineView with a
 * CurriculumOfferlineModel. The constructor fixes all three collaborators, including the context.
 */
package com.pelterix.nbe.ui.curriculum.persenter;

import android.content.Context;

import com.pelterix.nbe.ui.curriculum.contract.CurriculumOfferlineContract;
import com.pelterix.nbe.ui.curriculum.model.CurriculumOfferlineModel;
import com.pelterix.nbe.ui.curriculum.model.CurriculumOfferlineModelImpl;

/**
 * 课程离线页-Persenter接口实现类
 */
public class CurriculumOfferlinePersenterImpl extends CurriculumOfferlineContract.CurriculumOfferlinePresenter {

    private Context mContext;
    //view接口回调
    private CurriculumOfferlineContract.CurriculumOfferlineView mView;
    //model接口对象
    private CurriculumOfferlineModel mModel;

    /**
     * The caller supplies the context and view. The model is created here, one
     * CurriculumOfferlineModelImpl per presenter.
     */
    public CurriculumOfferlinePersenterImpl(Context context, CurriculumOfferlineContract.CurriculumOfferlineView mView) {
        this.mContext = context;
        this.mView = mView;
        this.mModel = new CurriculumOfferlineModelImpl();
    }

    @Override
    public void onLoadOfferlineList() {

    }
}
