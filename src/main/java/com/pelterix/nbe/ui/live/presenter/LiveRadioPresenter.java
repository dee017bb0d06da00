/*
 * Presenter for the LiveRadio contract; its constructor stores neither argument, and
 * getProjectList returns without doing anything.
 */
package com.pelterix.nbe.ui.live.presenter;

import android.content.Context;

import com.pelterix.nbe.ui.live.contract.LiveRadioContract;

public class LiveRadioPresenter extends LiveRadioContract.Presenter {
    public LiveRadioPresenter(Context context, LiveRadioContract.View view) {
    }

    @Override
    public void getProjectList() {

    }
}
