/*
 * Implements CurriculumModel together with RxHttpModel, the pairing that the request-sending
 * models in this package use.
 */
package com.pelterix.nbe.ui.curriculum.model;

import android.content.Context;

import com.pelterix.nbe.network.RxHttpModel;

public class CurriculumModelImpl implements CurriculumModel, RxHttpModel {
    @Override
    public void loadCurriculum(Context context, CurriculumCallback callback) {
    }
}
