/*
 * Finds the four views of the course-material screen in a root view and assigns them to the
 * activity's fields, then sets those fields back to null on unbind. The one-argument constructor
 * uses the window's decor view as the root, so the layout must already be attached for the lookups
 * to succeed. Every lookup is required, so a missing id or a view of the wrong type fails during
 * construction, with the field name in the message.
 */
package com.pelterix.nbe.ui.live.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.R;

public class CourseWareDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; it becomes null after unbind, which marks the bindings as
   * cleared.
   */
  private CourseWareDownloadActivity target;

  @UiThread
  public CourseWareDownloadActivity_ViewBinding(CourseWareDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseWareDownloadActivity_ViewBinding(CourseWareDownloadActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.flNoData = Utils.findRequiredViewAsType(source, R.id.fl_no_data, "field 'flNoData'", FrameLayout.class);
    target.tvLawyerNoDataText = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_no_data_text, "field 'tvLawyerNoDataText'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseWareDownloadActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.flNoData = null;
    target.tvLawyerNoDataText = null;
    target.mSmartRefreshLayout = null;
  }
}
