/*
 * Declares a load of the offerline download list that returns a Disposable. Its callback reports
 * either a success that carries no data or a failure with a string code and message.
 */
package com.pelterix.nbe.ui.curriculum.model;

import android.content.Context;

import io.reactivex.disposables.Disposable;

public interface CurriculumOfferlineDownloadModel {
    Disposable onLoadOfferlineDownloadList(Context context,CurriculumOfferlineDownloadCallback callback);

    interface CurriculumOfferlineDownloadCallback{
        void  onLoadOfferlineDownloadListSuccess() ;

        void onLoadOfferlineDownloadListFailure(String code, String message);
    }
}
