package com.pelterix.nbe.ui.curriculum.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;

/**
 * 课程页-课程分类标签页 MVP contract. The tabs come from the cached project list, so nothing is loaded here.
 */
public interface CurriculumContract {
    interface CurriculumView extends BaseView {
        void onLoadCurriculumSuccess();

        void onLoadCurriculumFailure(String code, String msg);
    }

    abstract class CurriculumPresenter extends BasePresenter<CurriculumView> {
        public abstract void loadCurriculum();
    }
}
