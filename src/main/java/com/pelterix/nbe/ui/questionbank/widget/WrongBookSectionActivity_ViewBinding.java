/*
 * Assigns WrongBookSectionActivity's tab strip and pager from views found by id, and clears them
 * in unbind. The one-argument constructor uses the window's decor view as the root, so the content
 * must be set before binding. Each lookup throws, naming its field, when the view is absent or of
 * another type. unbind refuses to run twice.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;

public class WrongBookSectionActivity_ViewBinding implements Unbinder {
  private WrongBookSectionActivity target;

  @UiThread
  public WrongBookSectionActivity_ViewBinding(WrongBookSectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongBookSectionActivity_ViewBinding(WrongBookSectionActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.wrong_book_section_tablayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.wrong_book_section_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WrongBookSectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
