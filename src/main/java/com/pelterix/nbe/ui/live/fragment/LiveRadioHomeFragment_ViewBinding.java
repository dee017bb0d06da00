/*
 * Binds the tab strip, navigation bar and pager views of LiveRadioHomeFragment from its layout
 * into the fragment's fields, and unbind sets them back to null.
 */
package com.pelterix.nbe.ui.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.NoPreloadViewPager;
import com.pelterix.nbe.widget.SlidingCommonTabLayout;
import com.pelterix.nbe.widget.TabLayoutNaviBar;

public class LiveRadioHomeFragment_ViewBinding implements Unbinder {
  private LiveRadioHomeFragment target;

  public LiveRadioHomeFragment_ViewBinding(LiveRadioHomeFragment target, View source) {
    this.target = target;

    // Each view is required: a missing id or a view of the wrong class makes
    // findRequiredViewAsType throw.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingCommonTabLayout.class);
    target.tablayoutNaviBar = Utils.findRequiredViewAsType(source, R.id.tablayout_navi_bar, "field 'tablayoutNaviBar'", TabLayoutNaviBar.class);
    target.liveRadioViewPager = Utils.findRequiredViewAsType(source, R.id.liveRadioViewPager, "field 'liveRadioViewPager'", NoPreloadViewPager.class);
  }

  @Override
  public void unbind() {
    LiveRadioHomeFragment target = this.target;
    // Calling unbind twice throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.tablayoutNaviBar = null;
    target.liveRadioViewPager = null;
  }
}
