/*
 * Wires the views of MyTeacherActivity's layout into its fields and clears them again. The
 * constructor looks up each required view by id under a source view and casts it to the field's
 * type. unbind drops the target and nulls every field. It may run only once per binding, and a
 * second call throws.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class MyTeacherActivity_ViewBinding implements Unbinder {
  private MyTeacherActivity target;

  @UiThread
  public MyTeacherActivity_ViewBinding(MyTeacherActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeacherActivity_ViewBinding(MyTeacherActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, and the quoted field
    // name goes into that error.
    target.ivTeacherIcon = Utils.findRequiredViewAsType(source, R.id.iv_teacher_icon, "field 'ivTeacherIcon'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherSign = Utils.findRequiredViewAsType(source, R.id.tv_teacher_sign, "field 'tvTeacherSign'", TextView.class);
    target.tvYouTeacher = Utils.findRequiredViewAsType(source, R.id.tv_you_teacher, "field 'tvYouTeacher'", TextView.class);
    target.llTeacherName = Utils.findRequiredViewAsType(source, R.id.ll_teacher_name, "field 'llTeacherName'", LinearLayout.class);
    target.mStepRecyclerView = Utils.findRequiredViewAsType(source, R.id.stepRecyclerView, "field 'mStepRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeacherActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind always reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its old views after unbind.
    target.ivTeacherIcon = null;
    target.tvTeacherName = null;
    target.tvTeacherSign = null;
    target.tvYouTeacher = null;
    target.llTeacherName = null;
    target.mStepRecyclerView = null;
  }
}
