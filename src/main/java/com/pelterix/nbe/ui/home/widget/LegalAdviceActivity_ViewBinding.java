/*
 * Connects LegalAdviceActivity's city label, two lists and refresh layout to their views. It also
 * sends taps on five views to onViewClicked through DebouncingOnClickListener. The city label is
 * both a field and a click source, so one view fills both roles. unbind removes all five
 * listeners, nulls the fields, and fails if called twice.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.R;

public class LegalAdviceActivity_ViewBinding implements Unbinder {
  private LegalAdviceActivity target;

  private View view2131297595;

  private View view2131296696;

  private View view2131297225;

  private View view2131297238;

  private View view2131296955;

  @UiThread
  public LegalAdviceActivity_ViewBinding(LegalAdviceActivity target) {
    // Uses the decor view as the lookup root, so the activity layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LegalAdviceActivity_ViewBinding(final LegalAdviceActivity target, View source) {
    this.target = target;

    View view;
    // The city label is looked up once and then reused. It is cast into the field on the next line
    // and also gets a click listener.
    view = Utils.findRequiredView(source, R.id.tv_location_city, "field 'tvLocationCity' and method 'onViewClicked'");
    // castView checks the already-found view against TextView, instead of looking it up a second
    // time.
    target.tvLocationCity = Utils.castView(view, R.id.tv_location_city, "field 'tvLocationCity'", TextView.class);
    // The clickable views are kept in fields so that unbind can detach each of their listeners.
    view2131297595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are fields only, with no click handling attached.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_recyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ask, "method 'onViewClicked'");
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_go_to_law, "method 'onViewClicked'");
    view2131297238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search bar is bound last, and it reaches onViewClicked like the other four views.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view2131296955 = view;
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
    LegalAdviceActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the four fields the constructor filled, so the activity no longer holds these views
    // through them.
    target.tvLocationCity = null;
    target.mRecyclerView = null;
    target.bottomRecyclerView = null;
    target.mSmartRefreshLayout = null;

    // Each of the five listeners is removed before its reference is nulled.
    view2131297595.setOnClickListener(null);
    view2131297595 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
    view2131297238.setOnClickListener(null);
    view2131297238 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
  }
}
