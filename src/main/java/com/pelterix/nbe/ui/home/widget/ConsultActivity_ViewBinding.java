/*
 * Butter Knife binding for ConsultActivity. It finds the category RecyclerView and the watch-all
 * LinearLayout in the given root, and gives that layout a debounced click listener that calls
 * onViewClicked. unbind nulls both fields and removes the listener. The one-argument constructor
 * uses the window's decor view as the root.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class ConsultActivity_ViewBinding implements Unbinder {
  private ConsultActivity target;

  /**
   * Keeps the watch-all view so unbind can remove the click listener from that same view.
   */
  private View view2131296992;

  @UiThread
  public ConsultActivity_ViewBinding(ConsultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultActivity_ViewBinding(final ConsultActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_watch_all, "field 'llWatchAll' and method 'onViewClicked'");
    target.llWatchAll = Utils.castView(view, R.id.ll_watch_all, "field 'llWatchAll'", LinearLayout.class);
    view2131296992 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has already passed on,
    // so onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llWatchAll = null;

    view2131296992.setOnClickListener(null);
    view2131296992 = null;
  }
}
