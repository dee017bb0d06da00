/*
 * Binds the subject activity's tab layout and pager fields by id and clears them in unbind.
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

public class OfferlineQuestionBankSubjectActivity_ViewBinding implements Unbinder {
  private OfferlineQuestionBankSubjectActivity target;

  @UiThread
  public OfferlineQuestionBankSubjectActivity_ViewBinding(OfferlineQuestionBankSubjectActivity target) {
    // The decor view serves as the root, so the whole window layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferlineQuestionBankSubjectActivity_ViewBinding(OfferlineQuestionBankSubjectActivity target,
      View source) {
    this.target = target;

    // Throws if either id is missing or holds a view of another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.offerline_question_bank_tablayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.offerline_question_bank_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferlineQuestionBankSubjectActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
