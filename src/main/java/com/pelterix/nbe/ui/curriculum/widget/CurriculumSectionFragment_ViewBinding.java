/*
 * Binds and releases the two views that CurriculumSectionFragment uses for its tabs. The
 * constructor finds the tab strip and the pager in the inflated source view and assigns them to
 * the target's fields; findRequiredViewAsType throws if an id is missing or has another view type.
 * unbind clears both fields and the stored target, so a second call throws IllegalStateException.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;

public class CurriculumSectionFragment_ViewBinding implements Unbinder {
  private CurriculumSectionFragment target;

  @UiThread
  public CurriculumSectionFragment_ViewBinding(CurriculumSectionFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.free_trail_tab_section, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.free_trail_subject_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumSectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
