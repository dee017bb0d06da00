/*
 * Finds the tab strip, the pager and the back icon of the playback list screen in a root view and
 * assigns them to the activity's fields, then sets those fields back to null on unbind. The
 * one-argument constructor uses the window's decor view as the root. Each lookup is required, so a
 * missing or wrongly typed view fails during construction.
 */
package com.pelterix.nbe.ui.live.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.NoPreloadViewPager;
import com.pelterix.nbe.widget.SlidingCommonTabLayout;

public class LivePlayBackListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private LivePlayBackListActivity target;

  @UiThread
  public LivePlayBackListActivity_ViewBinding(LivePlayBackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayBackListActivity_ViewBinding(LivePlayBackListActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingCommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.liveRadioViewPager, "field 'mViewPager'", NoPreloadViewPager.class);
    target.ivLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    LivePlayBackListActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivLeftBack = null;
  }
}
