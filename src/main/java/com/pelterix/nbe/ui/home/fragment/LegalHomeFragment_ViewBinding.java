/*
 * Connects LegalHomeFragment to its inflated layout. The constructor finds each required view by
 * id, stores the four typed views in the fragment's fields, and gives five clickable views
 * debouncing listeners that forward to onViewClicked. unbind reverses that work and may run only
 * once per instance.
 */
package com.pelterix.nbe.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.R;

public class LegalHomeFragment_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can clear the fragment's fields; it is nulled by unbind, which is how a
     * second call is detected.
     */
    private LegalHomeFragment target;

    /**
     * Each of these fields holds one clickable view so that unbind can detach its listener.
     */
    private View view2131297595;

    private View view2131296696;

    private View view2131297225;

    private View view2131297238;

    private View view2131296955;

    @UiThread
    public LegalHomeFragment_ViewBinding(final LegalHomeFragment target, View source) {
        this.target = target;

        View view;
        // tv_location_city is both stored in tvLocation and made clickable, so one lookup serves
        // the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_location_city, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = Utils.castView(view, R.id.tv_location_city, "field 'tvLocation'", TextView.class);
        view2131297595 = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not
        // start the target activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout mismatch fails here at bind time rather than later in the fragment.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_recyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        // iv_back, rl_ask, rl_go_to_law and ll_search are bound only for clicks; the fragment
        // holds no field for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ask, "method 'onViewClicked'");
        view2131297225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_go_to_law, "method 'onViewClicked'");
        view2131297238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        view2131296955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying to a local first lets this.target be nulled before the fragment's fields are
        // cleared through the copy.
        LegalHomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLocation = null;
        target.mRecyclerView = null;
        target.bottomRecyclerView = null;
        target.mSmartRefreshLayout = null;

        // Removing the listeners stops the views from referencing the fragment through the
        // anonymous listeners after unbinding.
        view2131297595.setOnClickListener(null);
        view2131297595 = null;
        view2131296696.setOnClickListener(null);
        view2131296696 = null;
        view2131297225.setOnClickListener(null);
        view2131297225 = null;
        view2131297238.setOnClickListener(null);
        view2131297238 = null;
        view2131296955.setOnClickListener(null);
        view2131296955 = null;
    }
}
