/*
 * Connects LegalOrderManagerFragment to its layout by looking up the list, the refresh layout and
 * the empty-state view by id into its fields, and clears those fields in unbind; a second unbind
 * throws.
 */
package com.pelterix.nbe.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.R;

public class LegalOrderManagerFragment_ViewBinding implements Unbinder {
  private LegalOrderManagerFragment target;

  @UiThread
  public LegalOrderManagerFragment_ViewBinding(LegalOrderManagerFragment target, View source) {
    this.target = target;

    // Each required lookup throws at construction if the id is missing or the view has another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalOrderManagerFragment target = this.target;
    // Nulling target right after the check makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.llNoData = null;
  }
}
