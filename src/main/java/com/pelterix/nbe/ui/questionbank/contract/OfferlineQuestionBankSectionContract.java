/*
 * Pairs a view that receives the offline question bank sections as an untyped Object, or a failure
 * code and message, with a presenter that loads them for a user id and a subject id.
 */
package com.pelterix.nbe.ui.questionbank.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;

public interface OfferlineQuestionBankSectionContract {
    interface OfferlineQuestionBankSectionView extends BaseView {

        void onLoadOfferlineQuestionBankSectionSuccess(Object offlineQuestionBanks);

        void onLoadOfferlineQuestionBankSectionFailure(String code, String msg);
    }

    abstract class OfferlineQuestionBankSectionPersenter extends BasePresenter<OfferlineQuestionBankSectionView> {
        public abstract void loadOfferlineQuestionBankSectionList(String userId, String subjectId);
    }
}
