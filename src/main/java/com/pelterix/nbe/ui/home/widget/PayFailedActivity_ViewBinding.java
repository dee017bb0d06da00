/*
 * Connects the back, retry and view-order views to PayFailedActivity.onViewClicked through
 * ButterKnife's DebouncingOnClickListener. That listener ignores further clicks until the first
 * one has been handled on the main thread. Each clicked view is kept in its own field so unbind
 * can remove its listener.
 */
package com.pelterix.nbe.ui.home.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class PayFailedActivity_ViewBinding implements Unbinder {
  private PayFailedActivity target;

  private View view2131296696;

  private View view2131297800;

  private View view2131297823;

  public PayFailedActivity_ViewBinding(PayFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; each one passes the clicked view
   * on, and onViewClicked picks its case by id.
   */
  public PayFailedActivity_ViewBinding(final PayFailedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming the method in its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try_pay_again, "method 'onViewClicked'");
    view2131297800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watch_order, "method 'onViewClicked'");
    view2131297823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Removing the listeners below drops their captured reference to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131297800.setOnClickListener(null);
    view2131297800 = null;
    view2131297823.setOnClickListener(null);
    view2131297823 = null;
  }
}
