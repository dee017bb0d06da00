/*
 * Links a question bank view to a presenter whose loadQuestionBankList takes no arguments. Success
 * passes no data to the view, while failure passes a code and message.
 */
package com.pelterix.nbe.ui.questionbank.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;

public interface QuestionBankContract {
    interface QuestionBankView extends BaseView {

        void onLoadQuestionBankSuccess();

        void onLoadQuestionBankFailure(String code, String msg);
    }

    abstract class QuestionBankPersenter extends BasePresenter<QuestionBankView> {
        public abstract void loadQuestionBankList();
    }
}
