/*
 * Declares an asynchronous load of a subject list for a project. It returns a Disposable and
 * reports an untyped result or a failure through the callback.
 */
package com.pelterix.nbe.ui.questionbank.model;

import android.content.Context;

import io.reactivex.disposables.Disposable;

public interface OfferlineQuestionBankSubjectModel {

    Disposable loadOfferlineQuestionBankList(Context context, String projectId, OfferlineQuestionBankSubjectCallback callback);

    interface OfferlineQuestionBankSubjectCallback {
        void onOfferlineQuestionBankSuccess(Object o);

        void onOfferlineQuestionBankFailure(Throwable e);

    }
}
