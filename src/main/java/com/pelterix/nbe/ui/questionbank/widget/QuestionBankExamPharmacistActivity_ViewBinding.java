/*
 * Binds the views of an activity's layout to the activity's fields, wires three of them to its
 * click handler, and later releases all of it. The constructor looks up each required view by id,
 * casts it to the expected type and stores it on the target. The submit, answer-sheet and
 * result-image views also get a debouncing click listener that forwards to target.onViewClicked.
 * Each of those views is kept in a field of this object so unbind can detach its listener. unbind
 * may run only once per binding.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zcw.togglebutton.ToggleButton;
import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.FpShadowLayout;

public class QuestionBankExamPharmacistActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which uses that null to detect a repeated call.
   */
  private QuestionBankExamPharmacistActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the next two fields serve the same
   * purpose.
   */
  private View view2131296970;

  private View view2131296868;

  private View view2131296689;

  public QuestionBankExamPharmacistActivity_ViewBinding(
      QuestionBankExamPharmacistActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionBankExamPharmacistActivity_ViewBinding(
      final QuestionBankExamPharmacistActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or the view is not of the given class; the quoted text
    // names the field in that error.
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
    target.tvQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tv_question_number, "field 'tvQuestionNumber'", TextView.class);
    target.tvQuestionSum = Utils.findRequiredViewAsType(source, R.id.tv_question_sum, "field 'tvQuestionSum'", TextView.class);
    target.tvLookParseTitle = Utils.findRequiredViewAsType(source, R.id.tv_look_parse_title, "field 'tvLookParseTitle'", TextView.class);
    target.llExamHead = Utils.findRequiredViewAsType(source, R.id.ll_exam_head, "field 'llExamHead'", RelativeLayout.class);
    target.fsLayout = Utils.findRequiredViewAsType(source, R.id.fs_layout, "field 'fsLayout'", FpShadowLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.exam_question_vp, "field 'mViewPager'", ViewPager.class);
    target.toggleButtonLookParse = Utils.findRequiredViewAsType(source, R.id.toggle_button_look_parse, "field 'toggleButtonLookParse'", ToggleButton.class);
    // Fetched as a plain View first so the same instance can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.ll_submit_answer, "field 'llSubmitAnswer' and method 'onViewClicked'");
    target.llSubmitAnswer = Utils.castView(view, R.id.ll_submit_answer, "field 'llSubmitAnswer'", LinearLayout.class);
    view2131296970 = view;
    // All three listeners call the same onViewClicked, so the activity must tell them apart by the
    // view it receives; debouncing drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_answer_sheet, "field 'llAnswerSheet' and method 'onViewClicked'");
    target.llAnswerSheet = Utils.castView(view, R.id.ll_answer_sheet, "field 'llAnswerSheet'", LinearLayout.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButtomSubmitAnswer = Utils.findRequiredViewAsType(source, R.id.ll_buttom_submit_answer, "field 'llButtomSubmitAnswer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_answer_sheet_result, "field 'iv_answer_sheet_result' and method 'onViewClicked'");
    target.iv_answer_sheet_result = Utils.castView(view, R.id.iv_answer_sheet_result, "field 'iv_answer_sheet_result'", ImageView.class);
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionBankExamPharmacistActivity target = this.target;
    // A second call throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the layout's views.
    target.tvTest = null;
    target.tvQuestionType = null;
    target.tvQuestionNumber = null;
    target.tvQuestionSum = null;
    target.tvLookParseTitle = null;
    target.llExamHead = null;
    target.fsLayout = null;
    target.mViewPager = null;
    target.toggleButtonLookParse = null;
    target.llSubmitAnswer = null;
    target.llAnswerSheet = null;
    target.llButtomSubmitAnswer = null;
    target.iv_answer_sheet_result = null;

    // The anonymous listeners capture target, so removing them stops these views from holding the
    // activity.
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
  }
}
