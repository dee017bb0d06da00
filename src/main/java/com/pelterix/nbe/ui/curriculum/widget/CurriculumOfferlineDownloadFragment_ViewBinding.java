/*
 * Looks up the fragment's recyclerView and all-pause button in the inflated view when it is built,
 * and clears both in unbind(). findRequiredViewAsType fails when either id is missing or has the
 * wrong type.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class CurriculumOfferlineDownloadFragment_ViewBinding implements Unbinder {
    private CurriculumOfferlineDownloadFragment target;

    public CurriculumOfferlineDownloadFragment_ViewBinding(CurriculumOfferlineDownloadFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btn_all_pause_or_start = Utils.findRequiredViewAsType(source, R.id.btn_all_pause_or_start, "field 'btn_all_pause_or_start'", Button.class);

        
    }

    @Override
    public void unbind() {
        CurriculumOfferlineDownloadFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btn_all_pause_or_start = null;

    }
}
