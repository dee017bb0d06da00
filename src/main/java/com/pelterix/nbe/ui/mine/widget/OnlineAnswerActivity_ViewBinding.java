/*
 * Wires the views of OnlineAnswerActivity's layout into its fields and clears them again. The
 * constructor finds each required view by id under a source view, casting where the field has a
 * specific type. unbind nulls the target and every field, and throws if called a second time.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.TabLayoutNaviBar;

public class OnlineAnswerActivity_ViewBinding implements Unbinder {
  private OnlineAnswerActivity target;

  @UiThread
  public OnlineAnswerActivity_ViewBinding(OnlineAnswerActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineAnswerActivity_ViewBinding(OnlineAnswerActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup fail, with the quoted field name
    // in the error.
    target.flTablayoutLeft = Utils.findRequiredViewAsType(source, R.id.fl_tablayout_left, "field 'flTablayoutLeft'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_mid, "field 'mTabLayout'", SmartTabLayout.class);
    target.flTablayoutRight = Utils.findRequiredViewAsType(source, R.id.fl_tablayout_right, "field 'flTablayoutRight'", FrameLayout.class);
    // naviBottomLineV is a plain View, so it is found without a cast.
    target.naviBottomLineV = Utils.findRequiredView(source, R.id.navi_bottom_line_v, "field 'naviBottomLineV'");
    target.tablayoutNaviBar = Utils.findRequiredViewAsType(source, R.id.tablayout_navi_bar, "field 'tablayoutNaviBar'", TabLayoutNaviBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.online_answer_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineAnswerActivity target = this.target;
    // Because target is cleared first, any repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping its old views after unbind.
    target.flTablayoutLeft = null;
    target.mTabLayout = null;
    target.flTablayoutRight = null;
    target.naviBottomLineV = null;
    target.tablayoutNaviBar = null;
    target.mViewPager = null;
  }
}
