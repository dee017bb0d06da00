/*
 * Declares two list loads for a project, the course list and the free-trial section list. Each
 * returns a Disposable, and each reports failure as the raw Throwable rather than as a code and a
 * message.
 */
package com.pelterix.nbe.ui.curriculum.model;

import android.content.Context;

import com.pelterix.nbe.bean.CurriculumListDataBean;
import com.pelterix.nbe.bean.FreeSubjectDataBean;

import io.reactivex.disposables.Disposable;

public interface CurriculumSubjectModel {
    Disposable loadCurriculumSubjectList(Context context ,String io ,CurriculumSubjectCallback curriculumCallback);

    Disposable loadFreeTrailSubjectSectionList(String projectId,FreeCurriculumSubjectCallback callback);

    interface FreeCurriculumSubjectCallback{
        void onFreeTrailSubjectSectionListSuccess(FreeSubjectDataBean freeSubjectDataBean) ;

        void onFreeTrailSubjectSectionListFailure(Throwable e );
    }


    interface CurriculumSubjectCallback{
        /**
         * free is a string delivered together with the list on success; the implementation takes
         * it from the second onSuccess value of RxApiCallback1.
         */
        void onLoadCurriculumSubjectListSuccess(CurriculumListDataBean curriculumListDataBean, String free) ;

        void onLoadCurriculumSubjectListFailure(Throwable e );
	}
}
