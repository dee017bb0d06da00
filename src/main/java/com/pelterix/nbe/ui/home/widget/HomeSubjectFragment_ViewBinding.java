/*
 * Looks up HomeSubjectFragment's RecyclerView and SmartRefreshLayout by id in the given source
 * view and assigns them to the fragment's fields. unbind nulls both fields and throws
 * IllegalStateException if it is called a second time. The only constructor takes an explicit
 * source view.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.R;

public class HomeSubjectFragment_ViewBinding implements Unbinder {
  private HomeSubjectFragment target;

  @UiThread
  public HomeSubjectFragment_ViewBinding(HomeSubjectFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.mSubejctRecycleview = Utils.findRequiredViewAsType(source, R.id.home_subject_recycleview, "field 'mSubejctRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubejctRecycleview = null;
    target.refreshLayout = null;
  }
}
