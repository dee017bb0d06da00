/*
 * Binds GoToLawActivity's views by id from a source view and routes clicks on the two gender icons
 * and the appoint button to target.onViewClicked. The one-argument constructor uses the activity's
 * window decor view as the source. Each clickable view is kept in a field so that unbind can
 * remove its listener. unbind also nulls the activity's view fields and works once; a second call
 * throws IllegalStateException.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.IconEditText;

public class GoToLawActivity_ViewBinding implements Unbinder {
  private GoToLawActivity target;

  /**
   * Holds the male gender icon until unbind removes its listener; the next two fields do the same
   * for the female icon and the appoint button.
   */
  private View view7f0901d6;

  private View view7f0901d5;

  private View view7f0904bd;

  @UiThread
  public GoToLawActivity_ViewBinding(GoToLawActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoToLawActivity_ViewBinding(final GoToLawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not an IconEditText; the
    // quoted text names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", IconEditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", IconEditText.class);
    target.etQuestionsDescribe = Utils.findRequiredViewAsType(source, R.id.et_questions_describe, "field 'etQuestionsDescribe'", IconEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_gender_male, "field 'ivGenderMale' and method 'onViewClicked'");
    target.ivGenderMale = Utils.castView(view, R.id.iv_gender_male, "field 'ivGenderMale'", ImageView.class);
    view7f0901d6 = view;
    // DebouncingOnClickListener filters repeated clicks that arrive too close together before
    // passing the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gender_female, "field 'ivGenderFemale' and method 'onViewClicked'");
    target.ivGenderFemale = Utils.castView(view, R.id.iv_gender_female, "field 'ivGenderFemale'", ImageView.class);
    view7f0901d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The appoint button gets only a click listener; no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.tv_appoint_lawyer, "method 'onViewClicked'");
    view7f0904bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoToLawActivity target = this.target;
    // Guards against a second unbind, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhoneNumber = null;
    target.etQuestionsDescribe = null;
    target.ivGenderMale = null;
    target.ivGenderFemale = null;

    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
    view7f0904bd.setOnClickListener(null);
    view7f0904bd = null;
  }
}
