/*
 * Wires the views of OtherAskingFragment's layout into its fields and clears them again. The
 * constructor finds each required view by id under the given root and casts it. unbind nulls the
 * target and the fields, and only the first call succeeds.
 */
package com.pelterix.nbe.ui.mine.widget;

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

public class OtherAskingFragment_ViewBinding implements Unbinder {
  private OtherAskingFragment target;

  @UiThread
  public OtherAskingFragment_ViewBinding(OtherAskingFragment target, View source) {
    this.target = target;

    // A lookup fails if the id is missing or the view is of another type, and it names the quoted
    // field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.flNoData = Utils.findRequiredViewAsType(source, R.id.fl_no_data, "field 'flNoData'", FrameLayout.class);
    target.loadEmptyIv = Utils.findRequiredViewAsType(source, R.id.load_empty_iv, "field 'loadEmptyIv'", ImageView.class);
    target.loadEmptyTv = Utils.findRequiredViewAsType(source, R.id.load_empty_tv, "field 'loadEmptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherAskingFragment target = this.target;
    // target is nulled before the fields, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views from a destroyed layout.
    target.recyclerView = null;
    target.mSmartRefreshLayout = null;
    target.flNoData = null;
    target.loadEmptyIv = null;
    target.loadEmptyTv = null;
  }
}
