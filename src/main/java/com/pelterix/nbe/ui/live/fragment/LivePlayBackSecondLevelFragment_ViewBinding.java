/*
 * Looks up the tab strip, pager and empty-state views of a LivePlayBackSecondLevelFragment in its
 * inflated layout and stores them in the fragment's fields. unbind clears those fields again so
 * the fragment holds no views after teardown.
 */
package com.pelterix.nbe.ui.live.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;

public class LivePlayBackSecondLevelFragment_ViewBinding implements Unbinder {
  private LivePlayBackSecondLevelFragment target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which throws if the id is absent or the
   * view has another type, so the layout must contain all five ids.
   */
  public LivePlayBackSecondLevelFragment_ViewBinding(LivePlayBackSecondLevelFragment target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.liveRadioViewPager, "field 'mViewPager'", ViewPager.class);
    target.loadEmptyIv = Utils.findRequiredViewAsType(source, R.id.load_empty_iv, "field 'loadEmptyIv'", ImageView.class);
    target.loadEmptyTv = Utils.findRequiredViewAsType(source, R.id.load_empty_tv, "field 'loadEmptyTv'", TextView.class);
    target.flNoData = Utils.findRequiredViewAsType(source, R.id.fl_no_data, "field 'flNoData'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LivePlayBackSecondLevelFragment target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.loadEmptyIv = null;
    target.loadEmptyTv = null;
    target.flNoData = null;
  }
}
