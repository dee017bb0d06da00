/*
 * Connects QuestionBankExamResultActivity's @BindView fields and its @OnClick handler to the views
 * of the activity's layout, and undoes both in unbind. The constructor fills every field by id. It
 * then wires the look-parse button so that a click calls onViewClicked through a debouncing
 * listener. unbind nulls the fields and detaches that listener.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.NavigationBar;

public class QuestionBankExamResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind checks it to reject a second call and then clears it.
   */
  private QuestionBankExamResultActivity target;

  /**
   * The look-parse button, held as a plain View apart from the activity's Button field, so unbind
   * can still remove its click listener after the target's fields are cleared.
   */
  private View view7f09006e;

  public QuestionBankExamResultActivity_ViewBinding(QuestionBankExamResultActivity target) {
    // Searches the window's decor view, which covers the whole activity window. The layout must
    // already be set on the window when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an IllegalStateException naming the field when the id is absent from source
   * or the view has another class, so a broken layout fails at bind time.
   */
  public QuestionBankExamResultActivity_ViewBinding(final QuestionBankExamResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.flNaviLeft = Utils.findRequiredViewAsType(source, R.id.fl_navi_left, "field 'flNaviLeft'", FrameLayout.class);
    target.flNaviMid = Utils.findRequiredViewAsType(source, R.id.fl_navi_mid, "field 'flNaviMid'", FrameLayout.class);
    target.flNaviRight = Utils.findRequiredViewAsType(source, R.id.fl_navi_right, "field 'flNaviRight'", FrameLayout.class);
    // The bottom line is bound as a plain View, so only its presence is checked.
    target.naviBottomLineV = Utils.findRequiredView(source, R.id.navi_bottom_line_v, "field 'naviBottomLineV'");
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar1, "field 'navigationBar'", NavigationBar.class);
    target.tvExamResultScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_result_score, "field 'tvExamResultScore'", TextView.class);
    target.rlExamResultScore = Utils.findRequiredViewAsType(source, R.id.rl_exam_result_score, "field 'rlExamResultScore'", RelativeLayout.class);
    target.tvExamResultTestScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_result_test_score_title, "field 'tvExamResultTestScoreTitle'", TextView.class);
    target.tvExamResultTotalLeft = Utils.findRequiredViewAsType(source, R.id.tv_exam_result_total_left, "field 'tvExamResultTotalLeft'", TextView.class);
    target.tvExamResultTotal = Utils.findRequiredViewAsType(source, R.id.tv_exam_result_total, "field 'tvExamResultTotal'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.llExamResultCenterTop = Utils.findRequiredViewAsType(source, R.id.ll_exam_result_center_top, "field 'llExamResultCenterTop'", LinearLayout.class);
    target.tvQuestionsSum = Utils.findRequiredViewAsType(source, R.id.tv_questions_sum, "field 'tvQuestionsSum'", TextView.class);
    target.tvQuestionsSumTitle = Utils.findRequiredViewAsType(source, R.id.tv_questions_sum_title, "field 'tvQuestionsSumTitle'", TextView.class);
    target.llExamResultCenterButtomLeft = Utils.findRequiredViewAsType(source, R.id.ll_exam_result_center_buttom_left, "field 'llExamResultCenterButtomLeft'", LinearLayout.class);
    target.tvQuestionsPassingScore = Utils.findRequiredViewAsType(source, R.id.tv_questions_passing_score, "field 'tvQuestionsPassingScore'", TextView.class);
    target.tvQuestionsPassingScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_questions_passing_score_title, "field 'tvQuestionsPassingScoreTitle'", TextView.class);
    target.llExamResultCenterButtomCenter = Utils.findRequiredViewAsType(source, R.id.ll_exam_result_center_buttom_center, "field 'llExamResultCenterButtomCenter'", LinearLayout.class);
    target.tvQuestionsCorrectRate = Utils.findRequiredViewAsType(source, R.id.tv_questions_correct_rate, "field 'tvQuestionsCorrectRate'", TextView.class);
    target.tvQuestionsCorrectRateTitle = Utils.findRequiredViewAsType(source, R.id.tv_questions_correct_rate_title, "field 'tvQuestionsCorrectRateTitle'", TextView.class);
    target.llExamResultCenterButtomRight = Utils.findRequiredViewAsType(source, R.id.ll_exam_result_center_buttom_right, "field 'llExamResultCenterButtomRight'", LinearLayout.class);
    target.llExamResultCenterButtom = Utils.findRequiredViewAsType(source, R.id.ll_exam_result_center_buttom, "field 'llExamResultCenterButtom'", LinearLayout.class);
    target.llExamResultCenter = Utils.findRequiredViewAsType(source, R.id.ll_exam_result_center, "field 'llExamResultCenter'", LinearLayout.class);
    target.ivExamResultQuestionsType = Utils.findRequiredViewAsType(source, R.id.iv_exam_result_questions_type, "field 'ivExamResultQuestionsType'", ImageView.class);
    target.tvExamResultQuestionsType = Utils.findRequiredViewAsType(source, R.id.tv_exam_result_questions_type, "field 'tvExamResultQuestionsType'", TextView.class);
    target.questionsTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.questions_type_recyclerView, "field 'questionsTypeRecyclerView'", RecyclerView.class);
    // The button is fetched once as a View for the listener and then cast to Button for the field,
    // so one lookup serves both the field and the onViewClicked method.
    view = Utils.findRequiredView(source, R.id.bt_exam_result_look_parse, "field 'btExamResultLookParse' and method 'onViewClicked'");
    target.btExamResultLookParse = Utils.castView(view, R.id.bt_exam_result_look_parse, "field 'btExamResultLookParse'", Button.class);
    view7f09006e = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on any view
    // using it until the main thread runs its next posted task. A double tap therefore normally
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionBankExamResultActivity target = this.target;
    // Calling unbind twice throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old views be collected while the activity object
    // lives on; fields read after this are null.
    target.flNaviLeft = null;
    target.flNaviMid = null;
    target.flNaviRight = null;
    target.naviBottomLineV = null;
    target.navigationBar = null;
    target.tvExamResultScore = null;
    target.rlExamResultScore = null;
    target.tvExamResultTestScoreTitle = null;
    target.tvExamResultTotalLeft = null;
    target.tvExamResultTotal = null;
    target.rlTop = null;
    target.llExamResultCenterTop = null;
    target.tvQuestionsSum = null;
    target.tvQuestionsSumTitle = null;
    target.llExamResultCenterButtomLeft = null;
    target.tvQuestionsPassingScore = null;
    target.tvQuestionsPassingScoreTitle = null;
    target.llExamResultCenterButtomCenter = null;
    target.tvQuestionsCorrectRate = null;
    target.tvQuestionsCorrectRateTitle = null;
    target.llExamResultCenterButtomRight = null;
    target.llExamResultCenterButtom = null;
    target.llExamResultCenter = null;
    target.ivExamResultQuestionsType = null;
    target.tvExamResultQuestionsType = null;
    target.questionsTypeRecyclerView = null;
    target.btExamResultLookParse = null;

    // Removing the listener breaks the link from the button back to the activity through the
    // anonymous listener, which holds target.
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
  }
}
