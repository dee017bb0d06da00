/*
 * Uses ButterKnife's Utils to look up AllEvaluateActivity's four views in a root view by id and
 * assigns them to the activity's fields. unbind sets the same fields back to null. The
 * one-argument constructor uses the activity window's decor view as the root, so the layout must
 * already be set. A required view that is missing or of the wrong type stops the binding with an
 * exception.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.R;

@SuppressWarnings("ALL")
public class AllEvaluateActivity_ViewBinding implements Unbinder {
  private AllEvaluateActivity target;

  public AllEvaluateActivity_ViewBinding(AllEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllEvaluateActivity_ViewBinding(AllEvaluateActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.tvLawyerNoDataText = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_no_data_text, "field 'tvLawyerNoDataText'", TextView.class);
    target.llLawyerNoData = Utils.findRequiredViewAsType(source, R.id.ll_lawyer_no_data, "field 'llLawyerNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllEvaluateActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.tvLawyerNoDataText = null;
    target.llLawyerNoData = null;
  }
}
