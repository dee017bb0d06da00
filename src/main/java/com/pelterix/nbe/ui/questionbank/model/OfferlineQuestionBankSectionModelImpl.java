/*
 * Implements the offline section-list contract alongside the shared HTTP helper interface. Its
 * load method returns null and does not touch the callback.
 */
package com.pelterix.nbe.ui.questionbank.model;

import android.content.Context;

import com.pelterix.nbe.network.RxHttpModel;

import io.reactivex.disposables.Disposable;

public class OfferlineQuestionBankSectionModelImpl implements OfferlineQuestionBankSectionModel, RxHttpModel {
    @Override
    public Disposable loadOfferlineQuestionBankSectionList(Context context, String projectId, String subjectId, OfferlineQuestionBankSectionCallback callback) {
        return null;
    }
}
