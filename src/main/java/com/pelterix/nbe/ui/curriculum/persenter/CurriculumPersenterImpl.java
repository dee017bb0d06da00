/*
 * Presenter for the curriculum category tab. It holds a CurriculumView callback and a
 * CurriculumModel that it creates itself when constructed.
 */
package com.pelterix.nbe.ui.curriculum.persenter;

import android.content.Context;

import com.pelterix.nbe.ui.curriculum.contract.CurriculumContract;
import com.pelterix.nbe.ui.curriculum.model.CurriculumModel;
import com.pelterix.nbe.ui.curriculum.model.CurriculumModelImpl;

/**
 * 课程页-课程分类标签页-Presenter具体实现
 */
public class CurriculumPersenterImpl extends CurriculumContract.CurriculumPresenter {
    private Context mContext;
    //model模型层接口对象
    private CurriculumModel mModel;
    //view视图层回调接口
    private CurriculumContract.CurriculumView mView;


    /**
     * No request starts here. The caller supplies the context and view, and each instance makes a
     * fresh CurriculumModelImpl.
     */
    public CurriculumPersenterImpl(Context context, CurriculumContract.CurriculumView mView) {
        this.mContext = context;
        this.mModel = new CurriculumModelImpl();
        this.mView = mView;
    }

    @Override
    public void loadCurriculum() {

    }
}
