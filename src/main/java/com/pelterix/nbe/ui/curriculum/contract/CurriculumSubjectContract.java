package com.pelterix.nbe.ui.curriculum.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.CurriculumListDataBean;
import com.pelterix.nbe.bean.FreeSubjectDataBean;

/**
 * 课程页-课程详情标签页: the bought course list, or the free list when logged out or nothing is bought.
 * Both requests report failures through the same view callback.
 */
public interface CurriculumSubjectContract {
    interface CurriculumSubjectView extends BaseView {
        void onLoadCurriculumSubjectListSuccess(CurriculumListDataBean data, String courseTime);

        void onLoadCurriculumSubjectListFailure(String code, String msg);

        void onLoadFreeCurriculumSubjectListSuccess(FreeSubjectDataBean data);
    }

    abstract class CurriculumSubjectPresenter extends BasePresenter<CurriculumSubjectView> {
        public abstract void loadCurriculumSubjectList(String subjectId);

        public abstract void loadFreeCurriculumSubjectList(String subjectId);
    }
}
