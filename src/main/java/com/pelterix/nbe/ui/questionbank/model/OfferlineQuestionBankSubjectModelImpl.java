/*
 * Implements the offline subject-list contract alongside the shared HTTP helper interface. Its
 * load method returns null without sending a request or calling the callback.
 */
package com.pelterix.nbe.ui.questionbank.model;

import android.content.Context;

import com.pelterix.nbe.network.RxHttpModel;

import io.reactivex.disposables.Disposable;

public class OfferlineQuestionBankSubjectModelImpl implements OfferlineQuestionBankSubjectModel, RxHttpModel {
    @Override
    public Disposable loadOfferlineQuestionBankList(Context context, String projectId, OfferlineQuestionBankSubjectCallback callback) {
        return null;
    }
}
