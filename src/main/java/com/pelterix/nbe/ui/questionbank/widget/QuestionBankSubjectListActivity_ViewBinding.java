/*
 * Assigns QuestionBankSubjectListActivity's six annotated view fields from views looked up by id
 * under a root view, and clears them again in unbind. The one-argument constructor uses the
 * window's decor view as that root, so the content view must already be set. Each lookup fails
 * with an exception naming the field when the id is absent or the view has the wrong type.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.TabLayoutNaviBar;

public class QuestionBankSubjectListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private QuestionBankSubjectListActivity target;

  @UiThread
  public QuestionBankSubjectListActivity_ViewBinding(QuestionBankSubjectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionBankSubjectListActivity_ViewBinding(QuestionBankSubjectListActivity target,
      View source) {
    this.target = target;

    target.flTablayoutLeft = Utils.findRequiredViewAsType(source, R.id.fl_tablayout_left, "field 'flTablayoutLeft'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_mid, "field 'mTabLayout'", SmartTabLayout.class);
    target.flTablayoutRight = Utils.findRequiredViewAsType(source, R.id.fl_tablayout_right, "field 'flTablayoutRight'", FrameLayout.class);
    // Looked up without a type because the field is declared as a plain View.
    target.naviBottomLineV = Utils.findRequiredView(source, R.id.navi_bottom_line_v, "field 'naviBottomLineV'");
    target.tablayoutNaviBar = Utils.findRequiredViewAsType(source, R.id.tablayout_navi_bar, "field 'tablayoutNaviBar'", TabLayoutNaviBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.question_bank_subject_list_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    QuestionBankSubjectListActivity target = this.target;
    // A second unbind is rejected instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTablayoutLeft = null;
    target.mTabLayout = null;
    target.flTablayoutRight = null;
    target.naviBottomLineV = null;
    target.tablayoutNaviBar = null;
    target.mViewPager = null;
  }
}
