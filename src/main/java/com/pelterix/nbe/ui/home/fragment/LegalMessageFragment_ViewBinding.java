/*
 * Connects LegalMessageFragment to its layout. It looks up the list and refresh layout by id into
 * the fragment's fields and attaches debounced click listeners to four header views, all of which
 * forward to onViewClicked. The clicked views are kept in fields so unbind can remove their
 * listeners and clear every reference. unbind may run only once, because a second call throws.
 */
package com.pelterix.nbe.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.R;

public class LegalMessageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind and used as the marker that bindings are already gone.
   */
  private LegalMessageFragment target;

  /**
   * Kept only so unbind can remove the listener from the iv_back view. The next three fields do
   * the same for ll_entrust_record, ll_order_manager and ll_system_notice.
   */
  private View view7f0901b8;

  private View view7f09027c;

  private View view7f09029e;

  private View view7f0902cd;

  @UiThread
  public LegalMessageFragment_ViewBinding(final LegalMessageFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws at construction if the layout lacks the id or the view has another
    // type, so layout changes fail right away rather than later as a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0901b8 = view;
    // The debouncing listener drops a click that arrives while another click is still being
    // handled, so rapid taps do not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_entrust_record, "method 'onViewClicked'");
    view7f09027c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_manager, "method 'onViewClicked'");
    view7f09029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_system_notice, "method 'onViewClicked'");
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalMessageFragment target = this.target;
    // Reading target and then nulling it makes a second unbind fail fast instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    // Removing the listeners stops the header views from keeping a reference to the fragment after
    // unbinding.
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
    view7f09027c.setOnClickListener(null);
    view7f09027c = null;
    view7f09029e.setOnClickListener(null);
    view7f09029e = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
  }
}
