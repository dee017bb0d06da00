/*
 * Finds the notice screen's four views by id under the given root and assigns them into the
 * activity's fields. unbind clears those fields and drops the activity reference, so a second
 * unbind throws instead of running twice.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.R;

public class SystemNoticeActivity_ViewBinding implements Unbinder {
  private SystemNoticeActivity target;

  @UiThread
  public SystemNoticeActivity_ViewBinding(SystemNoticeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNoticeActivity_ViewBinding(SystemNoticeActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has a different type, naming the field
    // in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.llLawyerNoData = Utils.findRequiredViewAsType(source, R.id.ll_lawyer_no_data, "field 'llLawyerNoData'", LinearLayout.class);
    target.tvLawyerNoDataText = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_no_data_text, "field 'tvLawyerNoDataText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNoticeActivity target = this.target;
    // target becomes null after the first unbind, which is how a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.llLawyerNoData = null;
    target.tvLawyerNoDataText = null;
  }
}
