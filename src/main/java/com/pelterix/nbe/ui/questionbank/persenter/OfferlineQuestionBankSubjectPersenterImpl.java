/*
 * Holds the offline question bank subject view and context passed to its constructor and creates
 * its own OfferlineQuestionBankSubjectModelImpl there, one model per presenter.
 * loadOfferlineQuestionBankList is the contract entry point keyed by a subject id.
 */
package com.pelterix.nbe.ui.questionbank.persenter;

import android.content.Context;

import com.pelterix.nbe.ui.questionbank.contract.OfferlineQuestionBankSubjectContract;
import com.pelterix.nbe.ui.questionbank.model.OfferlineQuestionBankSubjectModel;
import com.pelterix.nbe.ui.questionbank.model.OfferlineQuestionBankSubjectModelImpl;

public class OfferlineQuestionBankSubjectPersenterImpl extends OfferlineQuestionBankSubjectContract.OfferlineQuestionBankPersenter {
    private Context mContext;
    private OfferlineQuestionBankSubjectContract.OfferlineQuestionBankView mView;
    private OfferlineQuestionBankSubjectModel mModel;

    public OfferlineQuestionBankSubjectPersenterImpl(Context mContext, OfferlineQuestionBankSubjectContract.OfferlineQuestionBankView mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = new OfferlineQuestionBankSubjectModelImpl();
    }

    @Override
    public void loadOfferlineQuestionBankList(String subjectId) {

    }
}
