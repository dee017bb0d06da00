/*
 * Pairs the wrong-book view, which receives the subject list as the same bean type that
 * WrongBookAdapter binds or a failure code and message, with a presenter that loads that list for
 * a subject id.
 */
package com.pelterix.nbe.ui.questionbank.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.WrongBookSubjectDataBean;

import java.util.List;

public interface WrongBookContract {
    interface WrongBookView extends BaseView {

        void onLoadWrongBookListSuccess(List<WrongBookSubjectDataBean> questionBanks);

        void onLoadWrongBookListFailure(String code, String msg);
    }

    abstract class WrongBookPersenter extends BasePresenter<WrongBookView> {
        public abstract void loadWrongBookList(String subjectId);
    }
}
