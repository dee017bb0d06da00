/*
 * Binds HomeFragment's @BindView fields to views in its layout and clears them again, as the
 * Butter Knife binder for that fragment. The constructor looks up each id in source and stores the
 * view in the matching field. A missing view or one of the wrong type makes Butter Knife throw,
 * with the field named in the message. unbind nulls every field and the target reference, and a
 * second call throws IllegalStateException because target is already null.
 */
package com.pelterix.nbe.ui.home;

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

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.fl_tablayout_left, "field 'layoutLeft'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_mid, "field 'mTabLayout'", SmartTabLayout.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.fl_tablayout_right, "field 'layoutRight'", FrameLayout.class);
    target.mLineView = Utils.findRequiredView(source, R.id.navi_bottom_line_v, "field 'mLineView'");
    target.mTablayoutBar = Utils.findRequiredViewAsType(source, R.id.tablayout_navi_bar, "field 'mTablayoutBar'", TabLayoutNaviBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLeft = null;
    target.mTabLayout = null;
    target.layoutRight = null;
    target.mLineView = null;
    target.mTablayoutBar = null;
    target.mViewPager = null;
  }
}
