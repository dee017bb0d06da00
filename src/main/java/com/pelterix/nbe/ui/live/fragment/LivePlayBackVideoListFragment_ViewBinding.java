/*
 * Finds the recycler view, refresh layout and empty-state views of a LivePlayBackVideoListFragment
 * in its layout and assigns them to the fragment's fields. After unbind those fields are null, so
 * the fragment must not touch them afterwards.
 */
package com.pelterix.nbe.ui.live.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.R;

public class LivePlayBackVideoListFragment_ViewBinding implements Unbinder {
  private LivePlayBackVideoListFragment target;

  public LivePlayBackVideoListFragment_ViewBinding(LivePlayBackVideoListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another class, so
    // binding fails at once rather than leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.loadEmptyIv = Utils.findRequiredViewAsType(source, R.id.load_empty_iv, "field 'loadEmptyIv'", ImageView.class);
    target.loadEmptyTv = Utils.findRequiredViewAsType(source, R.id.load_empty_tv, "field 'loadEmptyTv'", TextView.class);
    target.flNoData = Utils.findRequiredViewAsType(source, R.id.fl_no_data, "field 'flNoData'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LivePlayBackVideoListFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.loadEmptyIv = null;
    target.loadEmptyTv = null;
    target.flNoData = null;
  }
}
