/*
 * Binds the five views that CurriculumSectionListFragment needs: the list, the empty-state image
 * and text, the no-data frame and the refresh layout. Each lookup uses findRequiredViewAsType,
 * which throws if an id is absent or the view has another type, so the layout must contain all
 * five. unbind sets every field back to null and forgets the target, and a second call throws
 * IllegalStateException. The list fragment's null checks on these fields cover callbacks that
 * arrive after unbind.
 */
package com.pelterix.nbe.ui.curriculum.widget;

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

public class CurriculumSectionListFragment_ViewBinding implements Unbinder {
  private CurriculumSectionListFragment target;

  @UiThread
  public CurriculumSectionListFragment_ViewBinding(CurriculumSectionListFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.loadEmptyIv = Utils.findRequiredViewAsType(source, R.id.load_empty_iv, "field 'loadEmptyIv'", ImageView.class);
    target.loadEmptyTv = Utils.findRequiredViewAsType(source, R.id.load_empty_tv, "field 'loadEmptyTv'", TextView.class);
    target.flNoData = Utils.findRequiredViewAsType(source, R.id.fl_no_data, "field 'flNoData'", FrameLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumSectionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.loadEmptyIv = null;
    target.loadEmptyTv = null;
    target.flNoData = null;
    target.mSmartRefreshLayout = null;
  }
}
