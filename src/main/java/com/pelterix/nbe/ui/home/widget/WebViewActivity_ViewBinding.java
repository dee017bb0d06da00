/*
 * Finds the web page screen's header and content views by id and assigns them into the activity's
 * fields. It also attaches a click listener to the header's left area that forwards to the
 * activity's onViewClicked. unbind clears the fields, detaches that listener and drops the
 * activity reference; a second call throws.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.NavigationBar;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept separately from the activity field so unbind can still remove the click listener after
   * clearing that field.
   */
  private View flNaviLeftView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.llWebContent = Utils.findRequiredViewAsType(source, R.id.ll_web_content, "field 'llWebContent'", LinearLayout.class);
    // One lookup serves both the field and the click binding; the description names both for the
    // error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.fl_navi_left, "field 'flNaviLeft' and method 'onViewClicked'");
    target.flNaviLeft = Utils.castView(view, R.id.fl_navi_left, "field 'flNaviLeft'", FrameLayout.class);
    flNaviLeftView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive before its reset runs,
    // so a double tap reaches onViewClicked once.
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
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvTitle = null;
    target.navigationBar = null;
    target.statusBarView = null;
    target.llWebContent = null;
    target.flNaviLeft = null;

    // Detaching the listener stops its reference to the activity from outliving the binding.
    flNaviLeftView.setOnClickListener(null);
    flNaviLeftView = null;
  }
}
