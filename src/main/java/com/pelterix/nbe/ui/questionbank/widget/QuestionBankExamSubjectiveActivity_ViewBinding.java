/*
 * Binds the subjective exam activity's views to its fields and wires three clickable layouts to
 * its single click handler. Either constructor looks every view up once; the one-argument form
 * searches the window's decor view. The three clickable views are also kept in this object's own
 * fields so that unbind, which may run only once, can detach their listeners after nulling the
 * activity's view fields.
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

public class QuestionBankExamSubjectiveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released and makes a second
   * unbind throw.
   */
  private QuestionBankExamSubjectiveActivity target;

  /**
   * Kept only so unbind can remove the click listeners, since the activity's own fields are nulled
   * there.
   */
  private View llSubmitAnswerView;
  private View llAnswerSheetView;
  private View ivAnswerSheetResultView;

  public QuestionBankExamSubjectiveActivity_ViewBinding(QuestionBankExamSubjectiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with a message naming the field when the id is absent from source,
   * so binding stops at the first missing view.
   */
  public QuestionBankExamSubjectiveActivity_ViewBinding(final QuestionBankExamSubjectiveActivity target, View source) {
    this.target = target;

    View view;
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
    target.tvQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tv_question_number, "field 'tvQuestionNumber'", TextView.class);
    target.tvQuestionSum = Utils.findRequiredViewAsType(source, R.id.tv_question_sum, "field 'tvQuestionSum'", TextView.class);
    target.tvLookParseTitle = Utils.findRequiredViewAsType(source, R.id.tv_look_parse_title, "field 'tvLookParseTitle'", TextView.class);
    target.llExamHead = Utils.findRequiredViewAsType(source, R.id.ll_exam_head, "field 'llExamHead'", RelativeLayout.class);
    target.fsLayout = Utils.findRequiredViewAsType(source, R.id.fs_layout, "field 'fsLayout'", FpShadowLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.exam_question_vp, "field 'mViewPager'", ViewPager.class);
    target.toggleButtonLookParse = Utils.findRequiredViewAsType(source, R.id.toggle_button_look_parse, "field 'toggleButtonLookParse'", ToggleButton.class);
    // Found as a plain View first so one reference serves both the typed field and the listener
    // registration; all three clickable views forward the clicked view to target.onViewClicked
    // through a listener that filters rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.ll_submit_answer, "field 'llSubmitAnswer' and method 'onViewClicked'");
    target.llSubmitAnswer = Utils.castView(view, R.id.ll_submit_answer, "field 'llSubmitAnswer'", LinearLayout.class);
    llSubmitAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_answer_sheet, "field 'llAnswerSheet' and method 'onViewClicked'");
    target.llAnswerSheet = Utils.castView(view, R.id.ll_answer_sheet, "field 'llAnswerSheet'", LinearLayout.class);
    llAnswerSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButtomSubmitAnswer = Utils.findRequiredViewAsType(source, R.id.ll_buttom_submit_answer, "field 'llButtomSubmitAnswer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_answer_sheet_result, "field 'iv_answer_sheet_result' and method 'onViewClicked'");
    target.iv_answer_sheet_result = Utils.castView(view, R.id.iv_answer_sheet_result, "field 'iv_answer_sheet_result'", ImageView.class);
    ivAnswerSheetResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionBankExamSubjectiveActivity target = this.target;
    // Guards against unbinding twice, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The anonymous listeners capture the activity, so they are removed from the views here rather
    // than left attached.
    llSubmitAnswerView.setOnClickListener(null);
    llSubmitAnswerView = null;
    llAnswerSheetView.setOnClickListener(null);
    llAnswerSheetView = null;
    ivAnswerSheetResultView.setOnClickListener(null);
    ivAnswerSheetResultView = null;
  }
}
