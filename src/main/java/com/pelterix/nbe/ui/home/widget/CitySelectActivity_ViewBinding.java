/*
 * Connects CitySelectActivity's view fields to layout views by id and routes clicks on the back
 * icon to onViewClicked through a debounced listener. unbind() nulls those fields and detaches the
 * listener, and it may be called only once.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.IconEditText;
import com.pelterix.nbe.widget.MyBladeView;
import com.pelterix.nbe.widget.sectionListViewLib.StickyListHeadersListView;

/**
 * @describe 城市选择界面的视图绑定
 */
public class CitySelectActivity_ViewBinding implements Unbinder {
    private CitySelectActivity target;

    /**
     * Looks views up in the window's decor view, so it must run after the activity has set its
     * content.
     */
    public CitySelectActivity_ViewBinding(CitySelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the id is missing or
        // the view is of another type.
        target.etInputCity = Utils.findRequiredViewAsType(source, R.id.et_input_city, "field 'etInputCity'", IconEditText.class);
        target.mPinnedHeaderListView = Utils.findRequiredViewAsType(source, R.id.mPinnedHeaderListView, "field 'mPinnedHeaderListView'", StickyListHeadersListView.class);
        target.mLetterListView = Utils.findRequiredViewAsType(source, R.id.mLetterListView, "field 'mLetterListView'", MyBladeView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rlProvinceContent = Utils.findRequiredViewAsType(source, R.id.rl_province_content, "field 'rlProvinceContent'", RelativeLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        viewback = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CitySelectActivity target = this.target;
        // A second unbind fails here rather than silently clearing an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputCity = null;
        target.mPinnedHeaderListView = null;
        target.mLetterListView = null;
        target.mRecyclerView = null;
        target.rlProvinceContent = null;
        target.llNoData = null;

        // Detaching the listener drops its reference to the activity.
        viewback.setOnClickListener(null);
        viewback = null;
    }

    /**
     * Kept so unbind can detach the back icon's click listener.
     */
    private View viewback;
}
