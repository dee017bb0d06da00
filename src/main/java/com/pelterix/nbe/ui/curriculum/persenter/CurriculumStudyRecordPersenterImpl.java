/*
 * Loads a subject's study record list for its view. After a network check it shows progress and
 * asks the model for the list. It then relays either the bean or the error code and message back
 * through the view, hiding progress on either outcome.
 */
package com.pelterix.nbe.ui.curriculum.persenter;

import android.content.Context;

import com.pelterix.nbe.bean.CurriculumStydyRecordDataBean;
import com.pelterix.nbe.ui.curriculum.contract.CurriculumStudyRecordContract;
import com.pelterix.nbe.ui.curriculum.model.CurriculumStudyRecordModel;
import com.pelterix.nbe.ui.curriculum.model.CurriculumStudyRecordModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;

/**
 * 学习记录-Persenter接口实现类
 */

public class CurriculumStudyRecordPersenterImpl extends CurriculumStudyRecordContract.CurriculumStudyRecordPersenter {

    private Context mContext;
    //view接口回调
    private CurriculumStudyRecordContract.CurriculumStudyRecordView mView;
    //model接口对象
    private CurriculumStudyRecordModel mModel;

    public CurriculumStudyRecordPersenterImpl(Context context,CurriculumStudyRecordContract.CurriculumStudyRecordView mView) {
        this.mContext = context;
        this.mView = mView;
        this.mModel = new CurriculumStudyRecordModelImpl();
    }


    @Override
    public void loadStudyRecordList(String subject_id) {
        // Without a network the method returns before showProgress, so the view only gets
        // showNoNetwork and has no progress to hide.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        mView.showProgress();

        // The model's returned subscription is passed to the inherited addSubscribe. The anonymous
        // callback captures mView, so replies reach the same view given in the constructor.
        addSubscribe(mModel.loadStudyRecordList(mContext, subject_id, new CurriculumStudyRecordModel.CurriculumStudyRecordCallback() {
            @Override
            public void onLoadStudyRecordListSuccess(CurriculumStydyRecordDataBean bean) {
                mView.hideProgress();
                mView.onLoadStudyRecordListSuccess(bean);
            }

            @Override
            public void onLoadStudyRecordListFailure(String code, String message) {
                mView.hideProgress();
                mView.onLoadStudyRecordListFailure(code,message);
            }
        }));
    }


}
