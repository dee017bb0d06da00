/*
 * Binds the tab strip and pager of CurriculumFavoriteRecordsActivity by resource id and clears
 * both fields again on unbind. Views are looked up under the window's decor view unless another
 * root view is passed in.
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

public class CurriculumFavoriteRecordsActivity_ViewBinding implements Unbinder {
  private CurriculumFavoriteRecordsActivity target;

  @UiThread
  public CurriculumFavoriteRecordsActivity_ViewBinding(CurriculumFavoriteRecordsActivity target) {
    // Uses the decor view as the root, so both ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurriculumFavoriteRecordsActivity_ViewBinding(CurriculumFavoriteRecordsActivity target,
                                                       View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and its
    // error names the quoted field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.free_trail_tab_section, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.free_trail_subject_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumFavoriteRecordsActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
