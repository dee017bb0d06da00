/*
 * Connects three views in the pay-failed layout (the back icon, the retry-payment text and the
 * view-order text) to the activity's single onViewClicked handler. Each view gets a debouncing
 * listener, so rapid repeat taps are dropped. The constructor keeps each view so that unbind can
 * remove its listener later, and unbind works only once.
 */
package com.pelterix.nbe.ui.home.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

/**
 * Wires clicks on iv_back, tv_try_pay_again and tv_watch_order to onViewClicked (the @OnClick of
 * LegalAdviceOrderPayFailedActivity). No fields of the activity are bound.
 */
public class LegalAdviceOrderPayFailedActivity_ViewBinding implements Unbinder {
  private LegalAdviceOrderPayFailedActivity target;

  private View ivBackView;

  private View tvTryPayAgainView;

  private View tvWatchOrderView;

  public LegalAdviceOrderPayFailedActivity_ViewBinding(LegalAdviceOrderPayFailedActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LegalAdviceOrderPayFailedActivity_ViewBinding(final LegalAdviceOrderPayFailedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the string names the method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try_pay_again, "method 'onViewClicked'");
    tvTryPayAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watch_order, "method 'onViewClicked'");
    tvWatchOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTryPayAgainView.setOnClickListener(null);
    tvTryPayAgainView = null;
    tvWatchOrderView.setOnClickListener(null);
    tvWatchOrderView = null;
  }
}
