/*
 * Binds the guide dialog's four view fields by resource id and clears them again on unbind. Each
 * lookup fails if its view is missing or of another type, and the error message names the field.
 */
package com.pelterix.nbe.ui.questionbank.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class ExamGuideDialog_ViewBinding implements Unbinder {
  private ExamGuideDialog target;

  public ExamGuideDialog_ViewBinding(ExamGuideDialog target) {
    // With no root given, views are looked up from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ExamGuideDialog_ViewBinding(ExamGuideDialog target, View source) {
    this.target = target;

    target.ivExamGuide = Utils.findRequiredViewAsType(source, R.id.iv_exam_guide, "field 'ivExamGuide'", ImageView.class);
    target.tvSlide = Utils.findRequiredViewAsType(source, R.id.tv_slide, "field 'tvSlide'", TextView.class);
    target.tvLastOrNext = Utils.findRequiredViewAsType(source, R.id.tv_last_or_next, "field 'tvLastOrNext'", TextView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    ExamGuideDialog target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExamGuide = null;
    target.tvSlide = null;
    target.tvLastOrNext = null;
    target.btConfirm = null;
  }
}
