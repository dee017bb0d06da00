/*
 * Holds the offline question bank section view and context it is given, and creates its own
 * OfferlineQuestionBankSectionModelImpl in the constructor, so every presenter instance has a
 * separate model. loadOfferlineQuestionBankSectionList is the contract entry point keyed by a
 * subject id and a section id.
 */
package com.pelterix.nbe.ui.questionbank.persenter;

import android.content.Context;

import com.pelterix.nbe.ui.questionbank.contract.OfferlineQuestionBankSectionContract;
import com.pelterix.nbe.ui.questionbank.model.OfferlineQuestionBankSectionModel;
import com.pelterix.nbe.ui.questionbank.model.OfferlineQuestionBankSectionModelImpl;

public class OfferlineQuestionBankSectionPersenterImpl extends OfferlineQuestionBankSectionContract.OfferlineQuestionBankSectionPersenter {
    private Context mContext;
    private OfferlineQuestionBankSectionContract.OfferlineQuestionBankSectionView mView;
    private OfferlineQuestionBankSectionModel mModel;

    public OfferlineQuestionBankSectionPersenterImpl(Context mContext, OfferlineQuestionBankSectionContract.OfferlineQuestionBankSectionView mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = new OfferlineQuestionBankSectionModelImpl();
    }

    @Override
    public void loadOfferlineQuestionBankSectionList(String subjectId, String sectionId) {

    }
}
