/*
 * Declares an asynchronous load of a section list for a project and subject, which reports either
 * an untyped result or a failure through the callback.
 */
package com.pelterix.nbe.ui.questionbank.model;

import android.content.Context;

import io.reactivex.disposables.Disposable;

public interface OfferlineQuestionBankSectionModel {

    Disposable loadOfferlineQuestionBankSectionList(Context context, String projectId, String subjectId, OfferlineQuestionBankSectionCallback callback);

    interface OfferlineQuestionBankSectionCallback {
        void onLoadOfferlineQuestionBankSectionSuccess(Object o);

        void onLoadOfferlineQuestionBankSectionFailure(Throwable e);

    }
}
