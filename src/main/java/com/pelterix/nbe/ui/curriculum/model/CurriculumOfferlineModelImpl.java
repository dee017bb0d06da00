/*
 * Implements CurriculumOfferlineModel together with RxHttpModel, as the other model
 * implementations in this package do.
 */
package com.pelterix.nbe.ui.curriculum.model;

import android.content.Context;

import com.pelterix.nbe.network.RxHttpModel;

import io.reactivex.disposables.Disposable;

public class CurriculumOfferlineModelImpl implements CurriculumOfferlineModel, RxHttpModel {
    @Override
    public Disposable onLoadOfferlineList(Context context, CurriculumOfferlineCallback callback) {
        return null;
    }
}
