/*
 * The presenter loads wrong-book exam items for a user, a subject and a question category, and
 * deletes items by id. The view receives each outcome through its own success or failure callback.
 */
package com.pelterix.nbe.ui.questionbank.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.WrongBookExamListDataBean;

import java.util.List;

public interface WrongBookSectionContract {
    interface WrongBookSectionView extends BaseView {

        void onLoadWrongBookSectionListSuccess(List<WrongBookExamListDataBean> offlineQuestionBanks);

        void onLoadWrongBookSectionListFailure(String code, String msg);

        void onDeleteWrongBookListItemSuccess(Object offlineQuestionBanks);

        void onDeleteWrongBookListItemFailure(String code, String msg);
    }

    abstract class WrongBookSectionPersenter extends BasePresenter<WrongBookSectionView> {
        public abstract void loadWrongBookSectionList(String userId, int subjectId, int examQuestionCategoryId);

        /**
         * Takes item ids, the same shape of list that WrongBookSectionAdapter.getCheckedStatus
         * builds from the checked rows.
         */
        public abstract void onDeleteWrongBookListItem(List<Integer> checkedIds);
    }
}
