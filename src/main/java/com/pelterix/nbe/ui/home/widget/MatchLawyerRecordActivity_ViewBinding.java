/*
 * Binds the four views of MatchLawyerRecordActivity by id and clears them again on unbind.
 * Utils.findRequiredViewAsType throws if an id is missing or its view has another type. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set.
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

public class MatchLawyerRecordActivity_ViewBinding implements Unbinder {
  private MatchLawyerRecordActivity target;

  public MatchLawyerRecordActivity_ViewBinding(MatchLawyerRecordActivity target) {
    // Delegates to the two-argument constructor, using the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public MatchLawyerRecordActivity_ViewBinding(MatchLawyerRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.tvLawyerNoDataText = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_no_data_text, "field 'tvLawyerNoDataText'", TextView.class);
    target.llLawyerNoData = Utils.findRequiredViewAsType(source, R.id.ll_lawyer_no_data, "field 'llLawyerNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MatchLawyerRecordActivity target = this.target;
    // Bindings can be cleared only once: target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.tvLawyerNoDataText = null;
    target.llLawyerNoData = null;
  }
}
