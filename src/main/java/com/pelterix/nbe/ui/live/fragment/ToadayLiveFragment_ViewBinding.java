/*
 * Fills the three view fields of ToadayLiveFragment from its inflated layout, and sets them back
 * to null on unbind.
 */
package com.pelterix.nbe.ui.live.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.R;

public class ToadayLiveFragment_ViewBinding implements Unbinder {
    private ToadayLiveFragment target;

    /**
     * Each lookup throws an exception naming the field if the id is missing or its view has
     * another type.
     */
    public ToadayLiveFragment_ViewBinding(ToadayLiveFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.flNoData = Utils.findRequiredViewAsType(source, R.id.fl_no_data, "field 'flNoData'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ToadayLiveFragment target = this.target;
        // target is set to null before the fields are cleared, so a second unbind throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mSmartRefreshLayout = null;
        target.flNoData = null;
    }
}
