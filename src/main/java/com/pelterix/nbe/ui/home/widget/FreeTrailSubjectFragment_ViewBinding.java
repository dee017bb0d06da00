/*
 * Connects a FreeTrailSubjectFragment's tab strip and pager to its fields, looked up by id under a
 * given root view, and nulls them on unbind. Only the two-argument constructor exists, so the
 * caller must supply the fragment's inflated view as the root.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;

public class FreeTrailSubjectFragment_ViewBinding implements Unbinder {
  private FreeTrailSubjectFragment target;

  public FreeTrailSubjectFragment_ViewBinding(FreeTrailSubjectFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.free_trail_tab_section, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.free_trail_subject_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FreeTrailSubjectFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
