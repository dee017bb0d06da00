/*
 * Holds the question bank view and context given to its constructor and creates its own
 * QuestionBankModelImpl there, so each presenter has a separate model. loadQuestionBankList is the
 * contract's parameterless entry point for the list.
 */
package com.pelterix.nbe.ui.questionbank.persenter;

import android.content.Context;

import com.pelterix.nbe.ui.questionbank.contract.QuestionBankContract;
import com.pelterix.nbe.ui.questionbank.model.QuestionBankModel;
import com.pelterix.nbe.ui.questionbank.model.QuestionBankModelImpl;

public class QuestionBankPersenterImpl extends QuestionBankContract.QuestionBankPersenter {
    private Context mContext;
    private QuestionBankContract.QuestionBankView mView;
    private QuestionBankModel mModel;

    public QuestionBankPersenterImpl(Context mContext, QuestionBankContract.QuestionBankView mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = new QuestionBankModelImpl();
    }

    @Override
    public void loadQuestionBankList() {

    }
}
