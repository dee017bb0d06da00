/*
 * Shows the result of a finished exam paper: score, total, passing score, question count and
 * accuracy, plus a list of per-question-type rows. initView reads everything from the launching
 * Intent. It then builds the navigation bar, the type list and the score texts in that order. The
 * flags and comment it reads last are used only when the look-parse button is clicked. That click
 * reopens the exam in either the pharmacist or the regular exam screen, marked as a completed
 * wrong-bank or records session, and passes on title, projectId and comment.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.ExamQuestionResultDataBean;
import com.pelterix.nbe.ui.questionbank.adapter.ExamResultQuestionTypeAdapter;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.widget.NavigationBar;

import java.util.List;

/**
 * 考卷记录 考卷结果
 */
public class QuestionBankExamResultActivity extends BaseActivity {
    @BindView(R.id.fl_navi_left)
    FrameLayout flNaviLeft;
    @BindView(R.id.fl_navi_mid)
    FrameLayout flNaviMid;
    @BindView(R.id.fl_navi_right)
    FrameLayout flNaviRight;
    @BindView(R.id.navi_bottom_line_v)
    View naviBottomLineV;
    @BindView(R.id.navigation_bar1)
    NavigationBar navigationBar;
    @BindView(R.id.tv_exam_result_score)
    TextView tvExamResultScore;
    @BindView(R.id.rl_exam_result_score)
    RelativeLayout rlExamResultScore;
    @BindView(R.id.tv_exam_result_test_score_title)
    TextView tvExamResultTestScoreTitle;
    @BindView(R.id.tv_exam_result_total_left)
    TextView tvExamResultTotalLeft;
    @BindView(R.id.tv_exam_result_total)
    TextView tvExamResultTotal;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_exam_result_center_top)
    LinearLayout llExamResultCenterTop;
    @BindView(R.id.tv_questions_sum)
    TextView tvQuestionsSum;
    @BindView(R.id.tv_questions_sum_title)
    TextView tvQuestionsSumTitle;
    @BindView(R.id.ll_exam_result_center_buttom_left)
    LinearLayout llExamResultCenterButtomLeft;
    @BindView(R.id.tv_questions_passing_score)
    TextView tvQuestionsPassingScore;
    @BindView(R.id.tv_questions_passing_score_title)
    TextView tvQuestionsPassingScoreTitle;
    @BindView(R.id.ll_exam_result_center_buttom_center)
    LinearLayout llExamResultCenterButtomCenter;
    @BindView(R.id.tv_questions_correct_rate)
    TextView tvQuestionsCorrectRate;
    @BindView(R.id.tv_questions_correct_rate_title)
    TextView tvQuestionsCorrectRateTitle;
    @BindView(R.id.ll_exam_result_center_buttom_right)
    LinearLayout llExamResultCenterButtomRight;
    @BindView(R.id.ll_exam_result_center_buttom)
    LinearLayout llExamResultCenterButtom;
    @BindView(R.id.ll_exam_result_center)
    LinearLayout llExamResultCenter;
    @BindView(R.id.iv_exam_result_questions_type)
    ImageView ivExamResultQuestionsType;
    @BindView(R.id.tv_exam_result_questions_type)
    TextView tvExamResultQuestionsType;
    @BindView(R.id.questions_type_recyclerView)
    RecyclerView questionsTypeRecyclerView;
    @BindView(R.id.bt_exam_result_look_parse)
    Button btExamResultLookParse;

    /**
     * Starts as an empty string, but initView replaces it with the title extra, which is null when
     * the launching Intent has none. It is forwarded unchanged on click.
     */
    private String title = "";

    /**
     * projectId is 0 when its extra is missing. examResultData is null when no serializable result
     * was passed, and both setViewSetting and setAdapter handle that case.
     */
    private int projectId;
    private ExamQuestionResultDataBean examResultData;
    /**
     * wrongBankFlag picks which completed flag goes into the outgoing Intent, and pharmacistFlag
     * picks the target screen; both default to false.
     */
    private boolean wrongBankFlag;
    private boolean pharmacistFlag;
    private String questionComment;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        // Inflated with no parent, so layout attributes on the root element that need a parent are
        // not applied at this point.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_question_bank_exam_result, null);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();

        hideNavigationBar();
        title = getIntent().getStringExtra("title");

        projectId = getIntent().getIntExtra("projectId", 0);
        examResultData = (ExamQuestionResultDataBean) getIntent().getSerializableExtra("examResultData");

        setNaviBarView();
        // Stays null when there is no result bean, so the list is then given no data instead of
        // throwing.
        List<ExamQuestionResultDataBean.ArrayListBean> arrayList = null;
        if (examResultData != null) {
            arrayList = examResultData.getArrayList();
        }
        setAdapter(arrayList);

        setViewSetting();

        wrongBankFlag = getIntent().getBooleanExtra("wrongBankFlag", false);
        pharmacistFlag = getIntent().getBooleanExtra("pharmacistFlag", false);
        questionComment = getIntent().getStringExtra("comment");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 顶部导航栏加载
     */
    private void setNaviBarView() {
        // These calls prepare the per-type list. setNestedScrollingEnabled(false) keeps it out of
        // nested scrolling, and setFocusable(false) keeps it from taking focus.
        questionsTypeRecyclerView.setHasFixedSize(true);
        questionsTypeRecyclerView.setFocusable(false);
        questionsTypeRecyclerView.setNestedScrollingEnabled(false);

        TextView leftTV = (TextView) onAddLeftView();
        navigationBar.setLeftView(leftTV);
        if (leftTV != null) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_back_white);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // first set to the drawable's own minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            leftTV.setCompoundDrawables(drawable, null, null, null);
        }

        TextView tv = (TextView) onAddMiddleView();
        navigationBar.setMiddleView(tv);
        // Same extra as the title field. When it is null or empty, the middle view keeps whatever
        // text it already has.
        String pageName = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(pageName)) {
            tv.setText(pageName);
            tv.setTextColor(getResources().getColor(R.color.white));
        }

        View ivRight = onAddRightView();
        navigationBar.setRightView(ivRight);
        ivRight.setVisibility(View.GONE);

        navigationBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        if (leftTV != null) {
            leftTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes this screen and returns to the one that started it.
                    finish();
                }
            });
        }
    }

    //----------------------------------- setViewSetting set -----------------------------------
    private void setViewSetting() {
        // All five numbers come from the bean; without a bean, every text is set to an empty
        // string.
        if (examResultData != null) {
            int total = examResultData.getTotalScore();
            int passScore = examResultData.getScore();
            int score = examResultData.getUserScore();
            int questionsSum = examResultData.getTotalQuestion();
            double correctRate = examResultData.getAccuracy();

            // Concatenating with "" turns each number into a String, because TextView.setText(int)
            // would treat an int as a string resource id and could throw. For example, a score of
            // 85 shows as 85 and an accuracy of 0.85 shows as 0.85.
            tvExamResultScore.setText("" + score);
            tvExamResultTotal.setText("" + total);

            tvQuestionsSum.setText("" + questionsSum);
            tvQuestionsPassingScore.setText("" + passScore);
            tvQuestionsCorrectRate.setText("" + correctRate);
        } else {
            tvExamResultTotal.setText("");
            tvExamResultScore.setText("");

            tvQuestionsSum.setText("");
            tvQuestionsPassingScore.setText("");
            tvQuestionsCorrectRate.setText("");
        }

    }

    //----------------------------------- setAdapter set -----------------------------------
    /**
     * 设置Adapter
     */
    private void setAdapter(List<ExamQuestionResultDataBean.ArrayListBean> list) {
        ExamResultQuestionTypeAdapter typeAdapter = new ExamResultQuestionTypeAdapter(this);
        // A null list and an empty list both end up as setNewData(null).
        if (list != null && !list.isEmpty()) {
            typeAdapter.setNewData(list);
        } else {
            typeAdapter.setNewData(null);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionsTypeRecyclerView.setLayoutManager(layoutManager);
        questionsTypeRecyclerView.setAdapter(typeAdapter);
    }

    //----------------------------------- onViewClicked set -----------------------------------
    @OnClick(R.id.bt_exam_result_look_parse)
    public void onViewClicked() {
        // Runs only when isFastDoubleClick returns false, so a tap it reports as too quick starts
        // nothing.
        if (!isFastDoubleClick()) {
            LogUtil.i(TAG, " 练习记录 根据考卷id 查询当前考卷已完成 ");

            Intent intent;

            // pharmacistFlag decides the target: the pharmacist exam screen when true, the regular
            // exam screen otherwise.
            if (pharmacistFlag) {
                intent = new Intent(this, QuestionBankExamPharmacistActivity.class);
            } else {
                intent = new Intent(this, QuestionBankExamActivity.class);
            }

            intent.putExtra("comment", questionComment);
            // Exactly one of the two completed flags is put in the Intent, chosen by
            // wrongBankFlag.
            if (wrongBankFlag) {
                intent.putExtra("wrongBankFlagCompleted", true);
            } else {
                intent.putExtra("recordsFlagCompleted", true);
            }

            intent.putExtra("title", title);
            intent.putExtra("projectId", projectId);
            startActivity(intent);
        }

    }
}
