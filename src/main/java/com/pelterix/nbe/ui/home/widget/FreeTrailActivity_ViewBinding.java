/*
 * Connects the free-trial screen's tab bar, navigation bar and pager to the fields of a
 * FreeTrailActivity by view id, and clears them on unbind. Every lookup is required, so a layout
 * missing any of these ids fails during construction rather than later as a null field.
 */
package com.pelterix.nbe.ui.home.widget;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.CustomViewPager;
import com.pelterix.nbe.widget.TabLayoutNaviBar;

public class FreeTrailActivity_ViewBinding implements Unbinder {
  private FreeTrailActivity target;

  public FreeTrailActivity_ViewBinding(FreeTrailActivity target) {
    // Uses the window's decor view as the root under which all ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  public FreeTrailActivity_ViewBinding(FreeTrailActivity target, View source) {
    this.target = target;

    target.flTablayoutLeft = Utils.findRequiredViewAsType(source, R.id.fl_tablayout_left, "field 'flTablayoutLeft'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_mid, "field 'mTabLayout'", SmartTabLayout.class);
    target.flTablayoutRight = Utils.findRequiredViewAsType(source, R.id.fl_tablayout_right, "field 'flTablayoutRight'", FrameLayout.class);
    target.naviBottomLineV = Utils.findRequiredView(source, R.id.navi_bottom_line_v, "field 'naviBottomLineV'");
    target.tablayoutNaviBar = Utils.findRequiredViewAsType(source, R.id.tablayout_navi_bar, "field 'tablayoutNaviBar'", TabLayoutNaviBar.class);
    // The pager must be the app's CustomViewPager, since FreeTrailActivity calls its setScroll
    // method. A plain ViewPager under this id fails the type check.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.free_trail_vp, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    FreeTrailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored target first makes a repeated unbind() throw instead of passing
    // silently.
    this.target = null;

    target.flTablayoutLeft = null;
    target.mTabLayout = null;
    target.flTablayoutRight = null;
    target.naviBottomLineV = null;
    target.tablayoutNaviBar = null;
    target.mViewPager = null;
  }
}
