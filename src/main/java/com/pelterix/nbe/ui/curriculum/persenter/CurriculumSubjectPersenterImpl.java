/*
 * Loads either the full course list of a subject or its free-trial section list for the subject
 * detail tab. Both methods follow the same path: when offline they call showNoNetwork and stop.
 * Otherwise they start a model request, register it with addSubscribe, and on completion hide
 * progress and pass the result to the view. Failures from both requests arrive as a Throwable and
 * are turned into a string code and message before reaching the view.
 */
package com.pelterix.nbe.ui.curriculum.persenter;

import android.content.Context;

import com.pelterix.nbe.bean.CurriculumListDataBean;
import com.pelterix.nbe.bean.FreeSubjectDataBean;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.curriculum.contract.CurriculumSubjectContract;
import com.pelterix.nbe.ui.curriculum.model.CurriculumSubjectModel;
import com.pelterix.nbe.ui.curriculum.model.CurriculumSubjectModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;

/**
 * 课程页-课程详情标签页-Persenter接口实现类
 */

public class CurriculumSubjectPersenterImpl extends CurriculumSubjectContract.CurriculumSubjectPresenter {

    private Context mContext;
    //view接口回调
    private CurriculumSubjectContract.CurriculumSubjectView mView;
    //model接口对象
    private CurriculumSubjectModel mModel;

    public CurriculumSubjectPersenterImpl(Context context,CurriculumSubjectContract.CurriculumSubjectView mView) {
        this.mContext = context;
        this.mModel = new CurriculumSubjectModelImpl();
        this.mView = mView;
    }


    @Override
    public void loadCurriculumSubjectList(String subject_id) {
        // Offline calls return here without touching progress or the model.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        addSubscribe(mModel.loadCurriculumSubjectList(mContext, subject_id, new CurriculumSubjectModel.CurriculumSubjectCallback() {

            // The model delivers a course time string alongside the list bean, and both are
            // forwarded to the view unchanged.
            @Override
            public void onLoadCurriculumSubjectListSuccess(CurriculumListDataBean bean,String coureTime) {
                mView.hideProgress();
                mView.onLoadCurriculumSubjectListSuccess(bean,coureTime);
            }

            @Override
            public void onLoadCurriculumSubjectListFailure(Throwable e) {
                mView.hideProgress();
                // An ApiException carries a numeric code and a message. The code becomes text by
                // string concatenation, so a code of 401 reaches the view as "401".
                if(e instanceof ApiException){
                    ApiException mApiException = (ApiException) e;
                    int code = mApiException.getCode();
                    String message = mApiException.getErrorMessage();
                    mView.onLoadCurriculumSubjectListFailure(""+code,message);
                }else{
                    // Any other Throwable is reported with the fixed code "-1003" and a fixed
                    // message, so the exception's own details do not reach the view.
                    mView.onLoadCurriculumSubjectListFailure("-1003", "\u5f02\u5e38\u9519\u8bef\uff01");
                }
            }
        }));
    }

    @Override
    public void loadFreeCurriculumSubjectList(String subject_id) {
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            mView.showNoNetwork();
            return;
        }
        // Unlike the full-list request, this model call takes no context. Its failures go to the
        // same onLoadCurriculumSubjectListFailure that the full list uses, so the view gets one
        // failure path for both requests.
        addSubscribe(mModel.loadFreeTrailSubjectSectionList(subject_id, new CurriculumSubjectModel.FreeCurriculumSubjectCallback() {
            @Override
            public void onFreeTrailSubjectSectionListSuccess(FreeSubjectDataBean freeSubjectDataBean) {
                mView.hideProgress();
                mView.onLoadFreeCurriculumSubjectListSuccess(freeSubjectDataBean);
            }

            @Override
            public void onFreeTrailSubjectSectionListFailure(Throwable e) {
                mView.hideProgress();
                if(e instanceof ApiException){
                    ApiException mApiException = (ApiException) e;
                    int code = mApiException.getCode();
                    String message = mApiException.getErrorMessage();
                    mView.onLoadCurriculumSubjectListFailure(""+code,message);
                }else{
                    mView.onLoadCurriculumSubjectListFailure("-1003", "\u5f02\u5e38\u9519\u8bef\uff01");
                }
            }
        }));
    }

}
