/*
 * Binds the fragment's five views from its inflated layout into the fragment's package-private
 * fields, and sets them back to null on unbind. A binding serves one target and can be unbound
 * only once.
 */
package com.pelterix.nbe.ui.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.R;

public class LiveCategoryFragment_ViewBinding implements Unbinder {
  private LiveCategoryFragment target;

  @UiThread
  public LiveCategoryFragment_ViewBinding(LiveCategoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.flNoData = Utils.findRequiredViewAsType(source, R.id.fl_no_data, "field 'flNoData'", FrameLayout.class);
    target.loadEmptyIv = Utils.findRequiredViewAsType(source, R.id.load_empty_iv, "field 'loadEmptyIv'", ImageView.class);
    target.loadEmptyTv = Utils.findRequiredViewAsType(source, R.id.load_empty_tv, "field 'loadEmptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws IllegalStateException
    // instead of acting twice.
    this.target = null;

    target.recyclerView = null;
    target.mSmartRefreshLayout = null;
    target.flNoData = null;
    target.loadEmptyIv = null;
    target.loadEmptyTv = null;
  }
}
