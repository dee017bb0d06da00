/*
 * Injects the recycler view and refresh layout into OrderManageActivity by id, and nulls them
 * again on unbind. A second unbind throws because target is cleared on the first call.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.R;

public class OrderManageActivity_ViewBinding implements Unbinder {
  private OrderManageActivity target;

  public OrderManageActivity_ViewBinding(OrderManageActivity target) {
    // Searches the window's decor view, so the activity layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderManageActivity_ViewBinding(OrderManageActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderManageActivity target = this.target;
    // Guards against clearing twice; the field is nulled right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
