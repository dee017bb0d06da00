/*
 * Assigns WrongBookActivity's tab strip and pager fields from views found by id, and nulls them in
 * unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be attached. A missing or mistyped view raises an exception naming the field, and a
 * second unbind throws IllegalStateException.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;

public class WrongBookActivity_ViewBinding implements Unbinder {
  private WrongBookActivity target;

  @UiThread
  public WrongBookActivity_ViewBinding(WrongBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongBookActivity_ViewBinding(WrongBookActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.wrong_book_tablayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.wrong_book_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WrongBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
