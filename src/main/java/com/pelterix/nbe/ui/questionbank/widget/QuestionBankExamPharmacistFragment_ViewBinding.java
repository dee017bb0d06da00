/*
 * Binds the view fields of QuestionBankExamPharmacistFragment to views inside a given root view,
 * and later clears them. The constructor looks up each field by its resource id with ButterKnife's
 * Utils helpers. unbind reverses this by setting the same fields back to null. The two calls pair
 * up: a binding is built once from a source view, used while that view lives, and unbind may run
 * only once.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class QuestionBankExamPharmacistFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It also marks whether the binding is still live: unbind
   * sets it to null and refuses to run when it already is.
   */
  private QuestionBankExamPharmacistFragment target;

  /**
   * Searches source, which should be the fragment's inflated root, for each id. A missing id, or a
   * view of another class, makes the lookup throw an IllegalStateException whose message quotes
   * the field string. So a layout change that drops or retypes one of these views fails here, not
   * later with a null.
   */
  public QuestionBankExamPharmacistFragment_ViewBinding(QuestionBankExamPharmacistFragment target,
      View source) {
    this.target = target;

    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.questionOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_option_recyclerView, "field 'questionOptionRecyclerView'", RecyclerView.class);
    target.tvQuestionAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_answer_title, "field 'tvQuestionAnswerTitle'", TextView.class);
    target.tvQuestionsCorrectAnswerLeft = Utils.findRequiredViewAsType(source, R.id.tv_questions_correct_answer_left, "field 'tvQuestionsCorrectAnswerLeft'", TextView.class);
    target.tvQuestionsCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_questions_correct_answer, "field 'tvQuestionsCorrectAnswer'", TextView.class);
    target.tvQuestionsWrongAnswerLeft = Utils.findRequiredViewAsType(source, R.id.tv_questions_wrong_answer_left, "field 'tvQuestionsWrongAnswerLeft'", TextView.class);
    target.tvQuestionsWrongAnswer = Utils.findRequiredViewAsType(source, R.id.tv_questions_wrong_answer, "field 'tvQuestionsWrongAnswer'", TextView.class);
    target.tvQuestionsWrongAnswerLeft1 = Utils.findRequiredViewAsType(source, R.id.tv_questions_wrong_answer_left1, "field 'tvQuestionsWrongAnswerLeft1'", TextView.class);
    target.tvQuestionsWrongAnswer1 = Utils.findRequiredViewAsType(source, R.id.tv_questions_wrong_answer1, "field 'tvQuestionsWrongAnswer1'", TextView.class);
    target.rlQuestionsWrongAnswerLeft1 = Utils.findRequiredViewAsType(source, R.id.rl_questions_wrong_answer_left1, "field 'rlQuestionsWrongAnswerLeft1'", RelativeLayout.class);
    target.rlQuestionsCorrectAnswerLeft = Utils.findRequiredViewAsType(source, R.id.rl_questions_correct_answer_left, "field 'rlQuestionsCorrectAnswerLeft'", RelativeLayout.class);
    target.rlQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.rl_question_answer, "field 'rlQuestionAnswer'", RelativeLayout.class);
    target.tvQuestionParseTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_parse_title, "field 'tvQuestionParseTitle'", TextView.class);
    target.questionParseRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_parse_recyclerView, "field 'questionParseRecyclerView'", RecyclerView.class);
    // The two divider lines are bound as plain View, so no type check applies to them; only the
    // presence of the id is checked.
    target.indefiniteViewLine = Utils.findRequiredView(source, R.id.indefinite_view_line, "field 'indefiniteViewLine'");
    target.tvIndefiniteTitle = Utils.findRequiredViewAsType(source, R.id.tv_indefinite_title, "field 'tvIndefiniteTitle'", TextView.class);
    target.parseViewLine = Utils.findRequiredView(source, R.id.parse_view_line, "field 'parseViewLine'");
    target.llParseLayout = Utils.findRequiredViewAsType(source, R.id.ll_parse_layout, "field 'llParseLayout'", LinearLayout.class);
    target.questionNameRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_name_recyclerView, "field 'questionNameRecyclerView'", RecyclerView.class);
    target.questionIndefiniteNameRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_indefinite_name_recyclerView, "field 'questionIndefiniteNameRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionBankExamPharmacistFragment target = this.target;
    // A second unbind call ends here with an exception instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree, so those
    // views can be collected after the fragment's view goes away. Code that touches these fields
    // after unbind gets a NullPointerException.
    target.tvQuestionName = null;
    target.questionOptionRecyclerView = null;
    target.tvQuestionAnswerTitle = null;
    target.tvQuestionsCorrectAnswerLeft = null;
    target.tvQuestionsCorrectAnswer = null;
    target.tvQuestionsWrongAnswerLeft = null;
    target.tvQuestionsWrongAnswer = null;
    target.tvQuestionsWrongAnswerLeft1 = null;
    target.tvQuestionsWrongAnswer1 = null;
    target.rlQuestionsWrongAnswerLeft1 = null;
    target.rlQuestionsCorrectAnswerLeft = null;
    target.rlQuestionAnswer = null;
    target.tvQuestionParseTitle = null;
    target.questionParseRecyclerView = null;
    target.indefiniteViewLine = null;
    target.tvIndefiniteTitle = null;
    target.parseViewLine = null;
    target.llParseLayout = null;
    target.questionNameRecyclerView = null;
    target.questionIndefiniteNameRecyclerView = null;
  }
}
