/*
 * Connects LawyerSearchResultActivity's keyword text, result list and no-data layout to their
 * views. It also sends taps on the back view and the search bar to onViewClicked through
 * DebouncingOnClickListener, which ignores rapid repeat taps. unbind clears the fields and
 * listeners, and may run only once per binding.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class LawyerSearchResultActivity_ViewBinding implements Unbinder {
  private LawyerSearchResultActivity target;

  private View view2131296696;

  private View view2131296955;

  @UiThread
  public LawyerSearchResultActivity_ViewBinding(LawyerSearchResultActivity target) {
    // Looks up views from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawyerSearchResultActivity_ViewBinding(final LawyerSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the view is missing or has another type, and the quoted field
    // name appears in that error.
    target.tvSearchKeyword = Utils.findRequiredViewAsType(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so that unbind can remove the back view's click listener.
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    // The search bar is bound to the same onViewClicked handler as the back view.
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
    LawyerSearchResultActivity target = this.target;
    // Guards against a second call, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchKeyword = null;
    target.mRecyclerView = null;
    target.llNoData = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the activity.
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
  }
}
