/*
 * Implements CurriculumOfferlineDownloadModel together with RxHttpModel, the same pairing that the
 * request-sending models in this package use.
 */
package com.pelterix.nbe.ui.curriculum.model;

import android.content.Context;

import com.pelterix.nbe.network.RxHttpModel;

import io.reactivex.disposables.Disposable;

public class CurriculumOfferlineDownloadModelImpl implements CurriculumOfferlineDownloadModel, RxHttpModel {
    @Override
    public Disposable onLoadOfferlineDownloadList(Context context, CurriculumOfferlineDownloadCallback callback) {
        return null;
    }
}
