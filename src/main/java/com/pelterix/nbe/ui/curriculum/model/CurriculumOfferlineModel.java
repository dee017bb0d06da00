/*
 * Declares a load of the offerline list that hands back a Disposable. Its callback reports a
 * success without data, or a failure with a code and a message.
 */
package com.pelterix.nbe.ui.curriculum.model;

import android.content.Context;

import io.reactivex.disposables.Disposable;

public interface CurriculumOfferlineModel {
    Disposable onLoadOfferlineList(Context context, CurriculumOfferlineCallback callback);

    interface CurriculumOfferlineCallback{
        void onLoadOfferlineListSuccess() ;

        void onLoadOfferlineListFailure(String code, String message);
    }


}
