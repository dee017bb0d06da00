/*
 * Runs one exam paper, or a saved answer record, as a ViewPager with one subjective-question
 * fragment per question. getExamList loads the question list from one of two endpoints, chosen by
 * the record flags from the intent. setExamQuestionsListFragment then stores each question in the
 * shared ExamQuestionDataHolder and builds the pages. The header, the answer toggle and the answer
 * sheet are kept in step with the current page through onPageSelected. The answers are read back
 * from the fragments in paper order and posted with "over" set to "1" to save and leave, or "0" to
 * hand in. Handing in can relaunch this same activity in completed-record mode to show the
 * results.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zcw.togglebutton.ToggleButton;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.ExamAnswerSheetDataBean;
import com.pelterix.nbe.bean.ExamQuestionListSubmitDataBean;
import com.pelterix.nbe.bean.ExamQuestionsListDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.questionbank.adapter.QuestionBankExamFragmentPagerAdapter;
import com.pelterix.nbe.ui.questionbank.dialog.ExamAnswerSheetDialog;
import com.pelterix.nbe.ui.questionbank.dialog.ExamAnswerSheetItmeListener;
import com.pelterix.nbe.ui.questionbank.dialog.ExamGuideDialog;
import com.pelterix.nbe.ui.questionbank.dialog.ExamSubmitSuccessDialog;
import com.pelterix.nbe.ui.questionbank.dialog.ExamSubmitSuccessListener;
import com.pelterix.nbe.utils.ExamQuestionDataHolder;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.CommonAlertDialog;
import com.pelterix.nbe.widget.FpShadowLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 考试-主观题页面
 */
public class QuestionBankExamSubjectiveActivity extends BaseActivity implements RxHttpModel, ViewPager.OnPageChangeListener {

    /**
     * Views of the exam layout. initView and the page callbacks use them directly, mostly without
     * null checks, so they must be bound before initView runs.
     */
    ImageView iv_answer_sheet_result;
    LinearLayout llAnswerSheet;
    TextView tvQuestionType;
    TextView tvQuestionNumber;
    TextView tvQuestionSum;
    ViewPager mViewPager;
    FpShadowLayout fsLayout;
    ToggleButton toggleButtonLookParse;
    TextView tvLookParseTitle;
    RelativeLayout llExamHead;
    LinearLayout llSubmitAnswer;
    TextView tvTest;
    LinearLayout llButtomSubmitAnswer;

    /**
     * Log tag taken from the runtime class name.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Holds one QuestionBankExamSubjectiveFragment per question, index-aligned with
     * examQuestionsListDataBeans. The answer-collecting methods return null whenever the two sizes
     * differ.
     */
    private List<Fragment> fragmentsList;
    /**
     * Questions as returned by the server. It is set only when a load returns a non-empty list,
     * and it supplies the type, the correct answer and any stored user answer.
     */
    private List<ExamQuestionsListDataBean> examQuestionsListDataBeans;
    /**
     * Kept as a field so that an answer sheet still showing can be dismissed before a new one is
     * built.
     */
    private ExamAnswerSheetDialog examAnswerSheetDialog;
    private ExamSubmitSuccessDialog examSubmitSuccessDialog;
    /**
     * Set from the "title" extra only when that extra is non-empty. It is passed to the answer
     * sheet and put back into the intent when the results view is relaunched.
     */
    private String title;
    /**
     * Comes from the "projectId" extra and defaults to 0. It is sent as "id" in record modes and
     * as "examId" when fetching an exam, and as "examId" in both submissions.
     */
    private int examId;
    /**
     * Holds the last state reported by the answer toggle's listener.
     */
    private boolean isAnwserSheetLookParse = false;
    /**
     * true 答题记录页面 ， false 考试页面
     */
    private boolean recordsFlag = false;
    /**
     * true  已完结答题记录页面  ， false  未完结答题记录页面
     */
    private boolean recordsFlagCompleted = false;
    /**
     * The "comment" extra. It is put into every fetch body, even when it is null.
     */
    private String questionComment;
    /**
     * true  显示 提示
     */
    public boolean isShowHint = true;
    /**
     * autoFocus 是否获取焦点
     */
    public boolean isEditTextFirstFocusable = true;
    /**
     * true  跳转考试解析
     */
    private boolean isToLookParse = false;

    /**
     * The title-bar back arrow goes through the same exit checks as the hardware back key.
     */
    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        quitClick();
    }

    /**
     * A retry reloads with the same id, flags and comment that the intent gave.
     */
    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        getExamList(examId);

    }

    /**
     * The layout is inflated with a null parent, so BaseActivity is left to place the returned
     * view.
     */
    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_question_bank_exam, null);
    }

    /**
     * The intent extras are read first, because getExamList picks its endpoint and request key
     * from recordsFlag and recordsFlagCompleted.
     */
    @Override
    protected void initView() {
        super.initView();
        String projectTitle = getIntent().getStringExtra("title");
        examId = getIntent().getIntExtra("projectId", 0);
        recordsFlag = getIntent().getBooleanExtra("recordsFlag", false);
        recordsFlagCompleted = getIntent().getBooleanExtra("recordsFlagCompleted", false);
        questionComment = getIntent().getStringExtra("comment");
        if (!TextUtils.isEmpty(projectTitle)) {
            title = projectTitle;
            setTitle(projectTitle);
            setTitleColor(getResources().getColor(R.color.white));
        }

        setLeftDrawable(R.mipmap.icon_back_white);
        //没有数据显示
        setLoadEmptyNoData("暂无考题", R.mipmap.icon_empty_bg);

        // The guide keeps showing on each launch until its button is pressed once; that press
        // stores false under the same key.
        if (PreferencesUtil.get("is_first_exam_guide_fk", true)) {
            showExamGuide();
        }

        getExamList(examId);

        tvLookParseTitle.setText("参考答案");
        // A completed record is read-only: only the result icon stays visible, while the answer
        // toggle and the bottom submit bar are hidden.
        if (recordsFlagCompleted) {   //已完成答题记录
            iv_answer_sheet_result.setVisibility(View.VISIBLE);
            toggleButtonLookParse.setVisibility(View.GONE);
            tvLookParseTitle.setVisibility(View.GONE);
            llButtomSubmitAnswer.setVisibility(View.GONE);
        } else {  //考试、未完成答题记录
            iv_answer_sheet_result.setVisibility(View.GONE);
            toggleButtonLookParse.setVisibility(View.VISIBLE);
            tvLookParseTitle.setVisibility(View.VISIBLE);
            llButtomSubmitAnswer.setVisibility(View.VISIBLE);
        }
        // The toggle is reset to off before the listener is attached, so this reset cannot reach
        // onToggle.
        toggleButtonLookParse.setToggleOff();
        // The toggle acts only on the fragment of the current page. The other pages keep their own
        // state, and settingCheckParse sets the toggle to match each page when it is selected.
        toggleButtonLookParse.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                LogUtil.i(TAG, " onToggle  " + on);
                isAnwserSheetLookParse = on;
                if (fragmentsList == null || fragmentsList.isEmpty()) {

                } else {
                    if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 0) {
                        int currentPosition = mViewPager.getCurrentItem();
                        // The loop acts only when i equals the current item, so it touches exactly
                        // one fragment, the one at currentPosition.
                        for (int i = 0; i < fragmentsList.size(); i++) {
                            if (i == currentPosition) {
                                QuestionBankExamSubjectiveFragment examFragment = (QuestionBankExamSubjectiveFragment) fragmentsList.get(i);
                                if (examFragment != null) {
                                    examFragment.setParseLayoutIsCheck(on);
                                }
                            }
                        }
                    }
                }

            }
        });
        // Page changes are routed to onPageSelected, which refreshes the number, the type label
        // and the toggle.
        mViewPager.setOnPageChangeListener(this);

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the results view has been launched from the success dialog, the shared holder is
        // not cleared. This leaves the question data in the holder for that new instance.
        if (!isToLookParse) {
            ExamQuestionDataHolder.getInstance().clearData();
        }
    }


    /**
     * viewPager  滑动监听
     *
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        // The position is 0-based and shown 1-based. Java evaluates the expression left to right,
        // so position 2 gives 2 + 1 = 3 and then "3", not "21".
        if (tvQuestionNumber != null) {
            tvQuestionNumber.setText(position + 1 + "");
        }
        //tv 更改单选 多选 type 选择
        setSelectQuestionType(position);
        //选择查看题解
        settingCheckParse(position);
    }

    /**
     * Click handler for the answer-sheet icon and bar and for the hand-in bar. isFastDoubleClick
     * stops a quick second tap from opening a second dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //答题卡
            case R.id.iv_answer_sheet_result:
            case R.id.ll_answer_sheet:
                if (!isFastDoubleClick()) {
                    showAnswerSheetDialog();
                }
                break;
            //交卷答题
            case R.id.ll_submit_answer:
                // Handing in needs at least one answered question. A null list (nothing loaded, or
                // sizes differ) and an empty list both show the same "not answered yet" toast.
                List<Boolean> questionCheckIslist = userExamQuestionIsCheckList();
                if (questionCheckIslist != null) {
                    if (!questionCheckIslist.isEmpty()) {
                        if (!isFastDoubleClick()) {
                            showSubmitDialog(); //提交答案 弹窗
                        }
                    } else {
                        ToastUtil.showToast(this, "您暂未答题，请答题后交卷", Toast.LENGTH_LONG);
                    }
                } else {
                    ToastUtil.showToast(this, "您暂未答题，请答题后交卷", Toast.LENGTH_LONG);
                }
                break;
            default:

        }
    }


    /**
     * 重写返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is skipped for the back key, so the default back handling does not run
        // and quitClick alone decides whether the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitClick();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 退出 页面
     */
    private void quitClick() {
        // Exit rules: a completed record, an unloaded paper, or a paper with no answers finishes
        // at once; any other case asks the user whether to save.
        List<Boolean> questionCheckIslist = userExamQuestionIsCheckList();
        if (recordsFlagCompleted) {
            //已完成答题记录
            finish();
        } else {
            // No fragments means nothing was loaded, so there is nothing to save.
            if (fragmentsList == null || (fragmentsList != null && fragmentsList.isEmpty())) {
                finish();
            } else {//退出考试
                // A null list or an empty list means no question has an answer from the fragments
                // or from the stored record.
                if (questionCheckIslist == null || (questionCheckIslist != null && questionCheckIslist.isEmpty())) {
                    finish();
                } else {
                    showQuitDialog();
                }
            }
        }
    }

    /**
     * @param id
     * @描述
     */
    private void getExamList(int id) {
        // The request key depends on the mode: "id" for either record mode and "examId" for a new
        // exam. The endpoint is picked below by the same test.
        HashMap objectMap = new HashMap();
        Observable observable;
        if (recordsFlag || recordsFlagCompleted) {
            //答题记录
            objectMap.put("id", id);
        } else {
            //考试信息
            objectMap.put("examId", id);
        }
        objectMap.put("comment", questionComment);

        RequestBody requestBody = createRequestBody(GsonUtil.toJson(objectMap));
        if (recordsFlag || recordsFlagCompleted) {
            observable = RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getAllExamQuestionRecords(requestBody);
        } else {
            observable = RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getAllExamList(requestBody);
        }

        // The loading dialog is hidden in both callbacks.
        showLoadingDialog();
        addSubscribe(subscribe(observable, new RxApiCallback<List<ExamQuestionsListDataBean>>() {
            @Override
            public void onSuccess(List<ExamQuestionsListDataBean> examQuestionsListDataBean) {
                hideLoadingDialog();
                // A null or empty list shows the empty view with the "暂无考题" text set in initView.
                // The previous pages, if any, are left in place.
                if (examQuestionsListDataBean != null && !examQuestionsListDataBean.isEmpty()) {
                    setLoadEmptyViewVisiable(View.GONE);
                    examQuestionsListDataBeans = examQuestionsListDataBean;
                    setExamQuestionsListFragment(examQuestionsListDataBeans);
                } else {
                    setLoadEmptyViewVisiable(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideLoadingDialog();
                LogUtil.json(TAG, " onFailed " + throwable.toString());
                // Only an ApiException shows the server's message and the empty view. Any other
                // failure shows a generic toast and leaves the view as it was.
                if (throwable instanceof ApiException) {
                    ApiException e = (ApiException) throwable;
                    e.getCode();
                    String msg = e.getErrorMessage();
                    ToastUtil.showToast(QuestionBankExamSubjectiveActivity.this, msg + "");
                    setLoadEmptyViewVisiable(View.VISIBLE);
                } else {
                    ToastUtil.showToast(QuestionBankExamSubjectiveActivity.this, "异常错误！");
                }
            }
        }));
    }


    /**
     * 根据题目数据创建answerFragment 的fragment
     *
     * @param datas
     */
    private void setExamQuestionsListFragment(List<ExamQuestionsListDataBean> datas) {
        // A new list and a new adapter are built on each successful load, so a reload replaces
        // every page and its fragment state.
        fragmentsList = new ArrayList<>();
        if (datas != null && !datas.isEmpty()) {
            for (int i = 0; i < datas.size(); i++) {
                ExamQuestionsListDataBean bean = datas.get(i);
                int questionId = bean.getId();
                // Each fragment receives only the flags and the question id, so the bean is stored
                // in the shared holder under that id before the fragment is created.
                ExamQuestionDataHolder.getInstance().saveData(questionId, bean);
                QuestionBankExamSubjectiveFragment fragment = QuestionBankExamSubjectiveFragment.newInstance(recordsFlag, recordsFlagCompleted, questionId);
                fragmentsList.add(fragment);
            }
            QuestionBankExamFragmentPagerAdapter adapter = new QuestionBankExamFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
            mViewPager.setAdapter(adapter);
            // Right after setAdapter the current item is 0, so the label reads "1".
            tvQuestionNumber.setText((mViewPager.getCurrentItem() + 1) + "");
            tvQuestionSum.setText("/" + fragmentsList.size());
            // The page listener fires on page changes, so the label for the first page is set
            // here.
            setSelectQuestionType(0);
        }

    }


    /**
     * 题型：0单选 1多选 2不定项 3主观题
     *
     * @param position
     */
    private void setSelectQuestionType(int position) {
        // The label is left unchanged when either list is null, or when the sizes differ and
        // position is above 0. Otherwise the type at position is mapped to a label.
        if (examQuestionsListDataBeans == null || fragmentsList == null
                || position
                > (examQuestionsListDataBeans.size() == fragmentsList.size()
                ? fragmentsList.size() : 0)) {
            LogUtil.d(TAG, " tv 更改单选 数据异常  不等  ");
        } else {
            String questionType = "";
            // A null type becomes "", which matches no code and clears the label.
            if (examQuestionsListDataBeans.get(position).getType() != null) {
                questionType = examQuestionsListDataBeans.get(position).getType();
            }

            if (TextUtils.equals(questionType, "0")) {
                tvQuestionType.setText("单选题");
            } else if (TextUtils.equals(questionType, "1")) {
                tvQuestionType.setText("多选题");
            } else if (TextUtils.equals(questionType, "2")) {
                tvQuestionType.setText("不定项选择题");
            } else if (TextUtils.equals(questionType, "3")) {
                tvQuestionType.setText("主观题");
            } else {
                tvQuestionType.setText("");
            }
        }
    }

    /**
     * ／选择查看题解
     *
     * @param position
     */
    private void settingCheckParse(int position) {
        // In the completed-record mode nothing is done, because the toggle is hidden there.
        if (fragmentsList == null || fragmentsList.isEmpty()) {

        } else {
            for (int i = 0; i < fragmentsList.size(); i++) {
                if (i == position) {
                    QuestionBankExamSubjectiveFragment examFragment = (QuestionBankExamSubjectiveFragment) fragmentsList.get(i);
                    // isCheckParse is the fragment's own flag for its answer panel. The toggle is
                    // set to match it, and the same state is applied to the fragment again.
                    boolean isCheck = examFragment.isCheckParse;
                    if (!recordsFlagCompleted) {  //不是已完成答题记录
                        if (isCheck) {
                            if (toggleButtonLookParse != null) {
                                toggleButtonLookParse.setToggleOn();
                            }
                            examFragment.setParseLayoutIsCheck(isCheck);
                        } else {
                            if (toggleButtonLookParse != null) {
                                toggleButtonLookParse.setToggleOff();
                            }
                            examFragment.setParseLayoutIsCheck(false);
                        }
                    }
                }
            }
        }
    }


    /**
     * 提交退出答题 , 保存 单元答题记录
     */
    public void submitQuitRecords() {
        // "over" is "1", so the server saves the answers as an unfinished record. On success the
        // activity finishes; on failure it stays open, so the user can try again.
        HashMap objectMap = new HashMap();
        objectMap.put("examId", examId);  //本次试卷id
        objectMap.put("over", "1");  //0 完成答题  ／ 1退出答题 保存信息
        // Every question is included, answered or not, built by recordsQuestionsAnswer.
        objectMap.put("userExamQuestionHistoryList", recordsQuestionsAnswer());

        RequestBody requestBody = createRequestBody(GsonUtil.toJson(objectMap));
        Observable observable = RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).examSubjectivSubmitOrRecors(requestBody);
        showLoadingDialog(true);
        addSubscribe(subscribe(observable, new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object examSubmitSuccessDataBean) {
                hideLoadingDialog();
                LogUtil.i(" submitQuitRecords  onSuccess  " + examSubmitSuccessDataBean);
                ToastUtil.showToast(QuestionBankExamSubjectiveActivity.this, "保存成功");
                finish();
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideLoadingDialog();
                LogUtil.json(TAG, " onFailed " + throwable.toString());
                if (throwable instanceof ApiException) {
                    ApiException e = (ApiException) throwable;
                    e.getCode();
                    String msg = e.getErrorMessage();
                    ToastUtil.showToast(QuestionBankExamSubjectiveActivity.this, msg + "");
                } else {
                    ToastUtil.showToast(QuestionBankExamSubjectiveActivity.this, "异常错误！");
                }
            }
        }));
    }

    /**
     * 提交答错完成答题
     */
    public void submitExamOption() {
        // "over" is "0", which hands the paper in. On success the activity stays open behind the
        // success dialog until the user picks close or view answers.
        HashMap objectMap = new HashMap();
        objectMap.put("examId", examId);  //本次试卷id
        objectMap.put("over", "0");    // 0 完成答题  ／ 1退出答题 保存信息
        objectMap.put("userExamQuestionHistoryList", recordsQuestionsAnswer());

        RequestBody requestBody = createRequestBody(GsonUtil.toJson(objectMap));
        Observable observable = RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).examSubjectivSubmitOrRecors(requestBody);
        showLoadingDialog(true);
        addSubscribe(subscribe(observable, new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object examSubmitSuccessDataBean) {
                hideLoadingDialog();
                showExamSubmitSuccessDialog();
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideLoadingDialog();
                LogUtil.json(TAG, " onFailed " + throwable.toString());
                if (throwable instanceof ApiException) {
                    ApiException e = (ApiException) throwable;
                    e.getCode();
                    String msg = e.getErrorMessage();
                    ToastUtil.showToast(QuestionBankExamSubjectiveActivity.this, msg + "");
                } else {
                    ToastUtil.showToast(QuestionBankExamSubjectiveActivity.this, "异常错误！");
                }
            }
        }));
    }


    /**
     * 答题 获取 所有问题和所有问题的答案 并形成数组，未答题的题目 会添加 数据的空答案,提交参数post
     */
    public List<ExamQuestionListSubmitDataBean> recordsQuestionsAnswer() {
        // Returns null unless both lists are non-empty and of equal size, so the submit bodies and
        // the answer sheet never mix answers from different papers.
        if (fragmentsList == null || fragmentsList.isEmpty() || examQuestionsListDataBeans == null || examQuestionsListDataBeans.isEmpty() || fragmentsList.size() != examQuestionsListDataBeans.size()) {
            LogUtil.e(TAG, " fragmentsList.null or size = 0 ");
            return null;
        } else {
            List<ExamQuestionListSubmitDataBean> questionListDataBeans = new ArrayList<>();
            ExamQuestionListSubmitDataBean questionListDataBean;
            ExamQuestionsListDataBean examQuestionsListDataBean;
            for (int i = 0; i < fragmentsList.size(); i++) {
                QuestionBankExamSubjectiveFragment examFragment = (QuestionBankExamSubjectiveFragment) fragmentsList.get(i);
                examQuestionsListDataBean = examQuestionsListDataBeans.get(i);
                ExamQuestionsListDataBean fragmentExamQuestionsListDataBean = examFragment.returnSubjectiveQuestionBean();
                String answerText = examFragment.returnUserAnswerText();
                questionListDataBean = new ExamQuestionListSubmitDataBean();
                // The question id comes from the fragment's own bean when it has one, and from the
                // list bean at the same index otherwise.
                questionListDataBean.setQuestionId(fragmentExamQuestionsListDataBean == null ? examQuestionsListDataBean.getId() : fragmentExamQuestionsListDataBean.getId());
                // This is true only when answerText is null: isEmpty covers null and "", and the
                // second test excludes "". A null value falls back to the stored user answer in
                // record modes, or to "" otherwise. An empty string "" goes to the else branch and
                // is sent as "".
                if (TextUtils.isEmpty(answerText) && (answerText == null || answerText.length() != 0)) {
                    //未答题记录
                    if (recordsFlagCompleted || recordsFlag) {
                        questionListDataBean.setAnswer(examQuestionsListDataBean.getUserAnswer() != null ? examQuestionsListDataBean.getUserAnswer() : "");
                    } else {
                        questionListDataBean.setAnswer("");
                    }
                } else {
                    questionListDataBean.setAnswer(answerText);
                }
                questionListDataBeans.add(questionListDataBean);
            }
            return questionListDataBeans;
        }
    }


    /**
     * 是否答题,加集合提交参数post
     */
    public List<Boolean> userExamQuestionIsCheckList() {
        // Returns null on the same size checks as recordsQuestionsAnswer. Otherwise it holds one
        // true per answered question and no entries for the others, so its size is the answered
        // count.
        if (fragmentsList == null || fragmentsList.isEmpty() || examQuestionsListDataBeans == null || examQuestionsListDataBeans.isEmpty() || fragmentsList.size() != examQuestionsListDataBeans.size()) {
            LogUtil.e(TAG, " fragmentsList.null or size = 0 ");
            return null;
        } else {
            List<Boolean> questionListDataBeansIsCheckList = new ArrayList<>();
            ExamQuestionsListDataBean examQuestionsListDataBean;
            for (int i = 0; i < fragmentsList.size(); i++) {
                QuestionBankExamSubjectiveFragment examFragment = (QuestionBankExamSubjectiveFragment) fragmentsList.get(i);
                examQuestionsListDataBean = examQuestionsListDataBeans.get(i);
                String answerText = examFragment.returnUserAnswerText();
                // A null text from the fragment falls back to the stored user answer. For example,
                // texts null, "" and "abc", with a stored answer "x" for the first question, give
                // [true, true].
                if (answerText == null && examQuestionsListDataBean != null) {
                    if (!TextUtils.isEmpty(examQuestionsListDataBean.getUserAnswer())) {
                        questionListDataBeansIsCheckList.add(true);
                    }
                } else if (!TextUtils.isEmpty(answerText)) {
                    questionListDataBeansIsCheckList.add(true);
                }
            }
            // Logs the answered count and the list.
            LogUtil.i(questionListDataBeansIsCheckList.size() + " list check " + questionListDataBeansIsCheckList.toString());
            return questionListDataBeansIsCheckList;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * 考试引导 弹窗
     */
    private void showExamGuide() {
        // The preference is written only from the button. Closing the dialog any other way leaves
        // the flag true, and the guide shows again on the next launch.
        ExamGuideDialog dialog = new ExamGuideDialog(this);
        dialog.show();
        dialog.setOnItemChildViewListener(new ExamGuideDialog.OnBtClickListener() {
            @Override
            public void onBtClickListener(View view) {
                dialog.dismiss();
                //下次不再提醒弹窗
                PreferencesUtil.put("is_first_exam_guide_fk", false);
            }
        });
    }


    /**
     * 设置答题卡数据
     *
     * @return
     */
    private ExamAnswerSheetDataBean setAnswerSheetDataBean() {
        // The four lists start empty, but they are set on dataBean only in the success branch. On
        // bad data the bean comes back with its lists unset.
        ExamAnswerSheetDataBean dataBean = new ExamAnswerSheetDataBean();
        List<ExamAnswerSheetDataBean.SingleChoiceListBean> singleChoiceList = new ArrayList<>();
        List<ExamAnswerSheetDataBean.MultipleChoiceBean> multipleChoice = new ArrayList<>();
        List<ExamAnswerSheetDataBean.IndefiniteChoice> indefiniteChoiceList = new ArrayList<>();
        List<ExamAnswerSheetDataBean.SubjectiveChoice> subjectiveChoiceList = new ArrayList<>();
        // Reuses the submit list, so the sheet shows the same answers that would be posted.
        List<ExamQuestionListSubmitDataBean> examQuestionDatas = recordsQuestionsAnswer();
        if (examQuestionDatas == null || examQuestionDatas.isEmpty() || examQuestionsListDataBeans == null || examQuestionsListDataBeans.isEmpty() || examQuestionDatas.size() != examQuestionsListDataBeans.size()) {
            LogUtil.e(" 答题卡数据  与考题数据 size 不一致  ");
        } else {
            for (int i = 0; i < examQuestionDatas.size(); i++) {
                ExamQuestionListSubmitDataBean examQuestionListSubmitDataBean = examQuestionDatas.get(i);
                ExamQuestionsListDataBean examQuestionsListDataBean = examQuestionsListDataBeans.get(i);
                // A question id of 0 is only logged; the entry is still added.
                int questionId = examQuestionListSubmitDataBean.getQuestionId();//考题Id
                String answerString = examQuestionListSubmitDataBean.getAnswer();//考题提交答案
                // This starts with the same value as answerString and is kept for the record-mode
                // checks below.
                String userRecordAnswer = examQuestionListSubmitDataBean.getAnswer();//userRecordAnswer 用户记录答案
                String questionType = examQuestionsListDataBean.getType();//考题类型
                String correctAnswer = examQuestionsListDataBean.getAnswer();//正确答案
                if (questionId == 0) {
                    LogUtil.i(TAG, " fragment 数据娶不到 拿考题数据 answer  " + answerString + " questionId " + examQuestionsListDataBean.getId());
                }
                // Both record modes read the answer stored on the server first.
                if (recordsFlagCompleted || recordsFlag) {
                    //答题记录
                    answerString = examQuestionsListDataBean.getUserAnswer();
                }
                // In an unfinished record, a blank stored answer falls back to the submit answer,
                // which carries the user's current text.
                if (recordsFlag && TextUtils.isEmpty(answerString)) {
                    answerString = examQuestionListSubmitDataBean.getAnswer();
                } else if (recordsFlag && TextUtils.isEmpty(userRecordAnswer)) {
                    answerString = userRecordAnswer;
                }
                // Items are numbered i + 1 over the whole paper, not within each group, so the
                // numbers match pager positions. For example, the order [single, subjective,
                // single] gives single items "1" and "3" and subjective item "2".
                if (!TextUtils.isEmpty(questionType)) {// 题型：0单选 1多选 2不定项 3主观题
                    if (TextUtils.equals(questionType, "0")) {  //单选

                        ExamAnswerSheetDataBean.SingleChoiceListBean singleBean = new ExamAnswerSheetDataBean.SingleChoiceListBean();
                        singleBean.setNumText((i + 1) + "");
                        if (!TextUtils.isEmpty(answerString)) {
                            singleBean.setCheck(true);
                        } else {
                            singleBean.setCheck(false);
                        }
                        // Correctness is exact string equality with the question's answer, so case
                        // and order of characters both count.
                        if (TextUtils.equals(answerString, correctAnswer)) {
                            singleBean.setAnswerTrue(true);
                        } else {
                            singleBean.setAnswerTrue(false);
                        }
                        singleChoiceList.add(singleBean);


                    } else if (TextUtils.equals(questionType, "1")) { //多选

                        ExamAnswerSheetDataBean.MultipleChoiceBean choiceBean = new ExamAnswerSheetDataBean.MultipleChoiceBean();
                        choiceBean.setNumText((i + 1) + "");
                        if (!TextUtils.isEmpty(answerString)) {
                            choiceBean.setCheck(true);
                        } else {
                            choiceBean.setCheck(false);
                        }
                        if (TextUtils.equals(answerString, correctAnswer)) {
                            choiceBean.setAnswerTrue(true);
                        } else {
                            choiceBean.setAnswerTrue(false);
                        }
                        multipleChoice.add(choiceBean);


                    } else if (TextUtils.equals(questionType, "2")) { //不定项

                        ExamAnswerSheetDataBean.IndefiniteChoice choiceBean = new ExamAnswerSheetDataBean.IndefiniteChoice();
                        choiceBean.setNumText((i + 1) + "");
                        if (!TextUtils.isEmpty(answerString)) {
                            choiceBean.setCheck(true);
                        } else {
                            choiceBean.setCheck(false);
                        }
                        if (TextUtils.equals(answerString, correctAnswer)) {
                            choiceBean.setAnswerTrue(true);
                        } else {
                            choiceBean.setAnswerTrue(false);
                        }
                        indefiniteChoiceList.add(choiceBean);


                    } else if (TextUtils.equals(questionType, "3")) { //主观题

                        // Subjective answers are not compared with the correct answer; any
                        // non-blank answer is marked both answered and right.
                        ExamAnswerSheetDataBean.SubjectiveChoice choiceBean = new ExamAnswerSheetDataBean.SubjectiveChoice();
                        choiceBean.setNumText((i + 1) + "");
                        if (!TextUtils.isEmpty(answerString)) {
                            choiceBean.setCheck(true);
                            choiceBean.setAnswerTrue(true);
                        } else {
                            choiceBean.setCheck(false);
                        }
                        subjectiveChoiceList.add(choiceBean);
                    }
                } else {
                    // Questions with no type are left out of every group but keep their number
                    // slot.
                    LogUtil.e(" 答题卡 考题的类型未知 ");
                }
            }
            dataBean.setSingleChoiceList(singleChoiceList);
            dataBean.setMultipleChoice(multipleChoice);
            dataBean.setIndefiniteChoice(indefiniteChoiceList);
            dataBean.setSubjectiveChoice(subjectiveChoiceList);

        }
        return dataBean;
    }


    /**
     * 答题卡 弹窗
     */
    private void showAnswerSheetDialog() {
        // Builds fresh data each time, so the sheet reflects the answers as they stand when it is
        // opened.
        ExamAnswerSheetDataBean bean = setAnswerSheetDataBean();
        // A sheet with every group empty is not shown, and only a toast appears.
        if (bean == null || (bean.getSingleChoiceList() == null && bean.getMultipleChoice() == null && bean.getIndefiniteChoice() == null && bean.getSubjectiveChoice() == null) || (bean.getSingleChoiceList().isEmpty() && bean.getMultipleChoice().isEmpty() && bean.getIndefiniteChoice().isEmpty() && bean.getSubjectiveChoice().isEmpty())) {
            ToastUtil.showToast(this, "答题卡暂无数据");
        } else {
            if (examAnswerSheetDialog != null && examAnswerSheetDialog.isShowing()) {
                examAnswerSheetDialog.dismiss();
            }
            //答题卡弹窗 答题项目
            examAnswerSheetDialog = new ExamAnswerSheetDialog(this, title, "", new ExamAnswerSheetItmeListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // The item's label is the 1-based number given by setNumText, and it is turned
                    // into a pager index. For example, the label "3" becomes index 2.
                    TextView textView = itemView.findViewById(R.id.tv_answer_sheet_question_option);
                    if (textView != null) {
                        String itemPostion = textView.getText().toString();
                        if (!TextUtils.isEmpty(itemPostion)) {
                            int inPosition = Integer.valueOf(itemPostion);
                            LogUtil.i(TAG, itemPostion + " inPosition " + inPosition);
                            if (mViewPager != null && mViewPager.getAdapter() != null) {
                                inPosition = inPosition - 1;
                                if (inPosition <= mViewPager.getAdapter().getCount()) {
                                    LogUtil.i(TAG, " inPosition = " + inPosition + " , mViewPager.getAdapter().getCount() = " + mViewPager.getAdapter().getCount());
                                    mViewPager.setCurrentItem(inPosition);
                                } else {
                                    LogUtil.i(TAG, " 条目不一致 设置不了 选中哪个考题 ");
                                }
                            } else {
                                LogUtil.i(TAG, " 条目不一致 设置不了 选中哪个考题 ");
                            }
                        } else {
                            LogUtil.i(TAG, "  item position null ");
                        }

                    } else {
                        LogUtil.i(TAG, " textView  == null 点击失效 ");

                    }
                    // The sheet closes after any item click, whether or not the page changed.
                    examAnswerSheetDialog.dismiss();
                }
            });
            //设置数据
            examAnswerSheetDialog.setExamAnswerSheetDataBean(bean);
            // Right and wrong results show only for a completed record. The exam and unfinished
            // records show only which questions are answered.
            if (recordsFlagCompleted) {  //已完成答题记录 ／答题卡 显示
                //显示答题结果
                examAnswerSheetDialog.setIsAnwserTrue(recordsFlagCompleted);

            } else {  //未完成答题记录 ／考试页面／答题卡 不显示
                //显示答题过程，不显示结果
                examAnswerSheetDialog.setIsAnwserTrue(false);

            }
            examAnswerSheetDialog.show();
        }
    }


    /**
     * 考试提交成功弹窗
     */
    private void showExamSubmitSuccessDialog() {
        // Close finishes the activity. Viewing answers relaunches this activity with
        // recordsFlagCompleted true and the same title, id and comment, so the new instance
        // fetches through the record endpoint.
        examSubmitSuccessDialog = new ExamSubmitSuccessDialog(this, new ExamSubmitSuccessListener() {
            @Override
            public void onCloseClick(View view) {
                finish();
                examSubmitSuccessDialog.dismiss();
            }

            @Override
            public void onLookParseClick(View view) {
                //已完成答题记录
                isToLookParse = true;
                Intent intent = new Intent(QuestionBankExamSubjectiveActivity.this, QuestionBankExamSubjectiveActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("projectId", examId);
                intent.putExtra("comment", questionComment);
                intent.putExtra("recordsFlagCompleted", true);
                startActivity(intent);
                finish();
                examSubmitSuccessDialog.dismiss();
            }
        });
        examSubmitSuccessDialog.show();
    }

    /**
     * 退出考试 dialog
     */
    private void showQuitDialog() {
        // "结束答题" leaves without saving. "保存退出" posts the answers with over "1", and the activity
        // finishes only if that succeeds.
        new CommonAlertDialog(this)
                .builder()
                .setMsg("确定要结束答题嘛？")
                .setNegativeButtonTextColor(getResources().getColor(R.color.main_color))
                .setNegativeButton("结束答题", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setPositiveButtonTextColor(getResources().getColor(R.color.color_red))
                .setPositiveButton("保存退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitQuitRecords();
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * 交卷 dialog
     */
    private void showSubmitDialog() {
        // Cancel only closes the dialog. Confirm hands in through submitExamOption.
        new CommonAlertDialog(this)
                .builder()
                .setMsg("确定要交卷嘛？")
                .setNegativeButtonTextColor(getResources().getColor(R.color.main_color))
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButtonTextColor(getResources().getColor(R.color.color_red))
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitExamOption();
                    }
                })
                .setCancelable(true)
                .show();
    }

}
