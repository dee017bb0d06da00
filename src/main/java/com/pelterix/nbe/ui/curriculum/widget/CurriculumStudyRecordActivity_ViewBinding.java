/*
 * Binds the tab strip and pager of CurriculumStudyRecordActivity. The one-argument constructor
 * searches the activity window's decor view, while the two-argument one searches any root it is
 * given. Each lookup throws if the id is missing or has another view type. unbind nulls both
 * fields and the target, and throws IllegalStateException if called again.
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

public class CurriculumStudyRecordActivity_ViewBinding implements Unbinder {
  private CurriculumStudyRecordActivity target;

  @UiThread
  public CurriculumStudyRecordActivity_ViewBinding(CurriculumStudyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurriculumStudyRecordActivity_ViewBinding(CurriculumStudyRecordActivity target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.free_trail_tab_section, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.free_trail_subject_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumStudyRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
