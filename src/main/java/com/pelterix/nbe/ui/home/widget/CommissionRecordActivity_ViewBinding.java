/*
 * Connects CommissionRecordActivity's list, refresh layout and no-data view to layout views by id,
 * and sends debounced clicks on the release-commission button to onViewClicked. unbind() clears
 * those fields and the listener, and it may run only once.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.R;

/**
 * @describe 委托记录界面的视图绑定
 */
public class CommissionRecordActivity_ViewBinding implements Unbinder {
    private CommissionRecordActivity target;
    /**
     * Held so unbind can detach the release button's click listener.
     */
    private View viewrelease;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set.
     */
    public CommissionRecordActivity_ViewBinding(CommissionRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommissionRecordActivity_ViewBinding(final CommissionRecordActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        // The lookup fails with an exception if the release button's id is absent from the source
        // view.
        viewrelease =Utils.findRequiredView(source, R.id.tv_release_commission, "method 'onViewClicked'");
        viewrelease.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommissionRecordActivity target = this.target;
        // Calling unbind twice throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.llNoData = null;

        // Removing the listener releases its hold on the activity.
        viewrelease.setOnClickListener(null);
        viewrelease = null;
    }
}
