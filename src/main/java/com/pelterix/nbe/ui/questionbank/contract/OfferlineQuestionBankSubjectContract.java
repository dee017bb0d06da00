/*
 * Pairs a view told of success with an untyped Object result, or of failure with a code and
 * message, with a presenter that loads offline question banks for a subject id.
 */
package com.pelterix.nbe.ui.questionbank.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;

public interface OfferlineQuestionBankSubjectContract {

    interface OfferlineQuestionBankView extends BaseView {

        void onOfferlineQuestionBankSuccess(Object offlineQuestionBanks);

        void onOfferlineQuestionBankFailure(String code, String msg);
    }

    abstract class OfferlineQuestionBankPersenter extends BasePresenter<OfferlineQuestionBankView> {
        public abstract void loadOfferlineQuestionBankList(String subjectId);
    }
}
