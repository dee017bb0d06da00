/*
 * Binds PracticeRecordsActivity's tab layout and pager to its fields by view id, and clears them
 * again on unbind.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;

public class PracticeRecordsActivity_ViewBinding implements Unbinder {
  private PracticeRecordsActivity target;

  @UiThread
  public PracticeRecordsActivity_ViewBinding(PracticeRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeRecordsActivity_ViewBinding(PracticeRecordsActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.subject_tablayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.subject_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeRecordsActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
