/*
 * Runs one pharmacist practice-exam screen. It loads the question list from one of three server
 * endpoints, chosen by the intent flags, and stores each question in ExamQuestionDataHolder under
 * its id. It then builds one QuestionBankExamPharmacistFragment per question inside a ViewPager.
 * The page listener keeps the question counter, the type label and the "view analysis" toggle in
 * step with the current fragment. Submitting, the answer sheet and the exit check all read answers
 * back from the fragments by index, so fragmentsList and examQuestionsListDataBeans must keep the
 * same order and length. Leaving either finishes at once, saves progress with over "1", or submits
 * with over "0".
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

import com.zcw.togglebutton.ToggleButton;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.ExamAnswerSheetDataBean;
import com.pelterix.nbe.bean.ExamQuestionListSubmitDataBean;
import com.pelterix.nbe.bean.ExamQuestionResultDataBean;
import com.pelterix.nbe.bean.ExamQuestionsListDataBean;
import com.pelterix.nbe.bean.UpdateExamQuestionRecordsEvent;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.questionbank.adapter.QuestionBankExamFragmentPagerAdapter;
import com.pelterix.nbe.ui.questionbank.dialog.ExamAnswerSheetDialog;
import com.pelterix.nbe.ui.questionbank.dialog.ExamAnswerSheetItmeListener;
import com.pelterix.nbe.ui.questionbank.dialog.ExamGuideDialog;
import com.pelterix.nbe.utils.ExamQuestionDataHolder;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.CommonAlertDialog;
import com.pelterix.nbe.widget.FpShadowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 执业药剂师  考试模块
 */
public class QuestionBankExamPharmacistActivity extends BaseActivity implements RxHttpModel, ViewPager.OnPageChangeListener {

    /**
     * Log tag taken from the runtime class name, so subclasses would log under their own name.
     */
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.ll_exam_head)
    RelativeLayout llExamHead;

    @BindView(R.id.tv_question_number)
    TextView tvQuestionNumber;

    @BindView(R.id.tv_question_sum)
    TextView tvQuestionSum;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_question_type)
    TextView tvQuestionType;

    @BindView(R.id.fp_shadow_layout)
    FpShadowLayout fsLayout;

    /**
     * Bottom bar holding the answer-sheet and submit actions. initView hides it in both
     * completed-review modes.
     */
    @BindView(R.id.ll_button_submit_answer)
    LinearLayout llButtomSubmitAnswer;

    /**
     * Its state is changed by the listener set in initView, and it is reset on every page change
     * by settingCheckParse from the fragment's own isCheckParse flag.
     */
    @BindView(R.id.toggle_button_look_parse)
    ToggleButton toggleButtonLookParse;//查看解析toggle


    @BindView(R.id.tv_look_parse_title)
    TextView tvLookParseTitle;

    /***答题卡**/
    @BindView(R.id.ll_answer_sheet)
    LinearLayout llAnswerSheet;

    /**
     * Answer-sheet entry shown only in the completed-review modes, where the bottom bar is hidden.
     * It and llAnswerSheet open the same dialog in onViewClicked.
     */
    @BindView(R.id.iv_answer_sheet_result)
    ImageView iv_answer_sheet_result;

    @BindView(R.id.ll_submit_answer)
    LinearLayout llSubmitAnswer;

    @BindView(R.id.tv_test)
    TextView tvTest;

    /**
     * Rebuilt on each successful load. Index i always holds the fragment for
     * examQuestionsListDataBeans index i, and every element is a
     * QuestionBankExamPharmacistFragment, which the casts throughout this class rely on.
     */
    private List<Fragment> fragmentsList;//考题列表
    /**
     * Question list exactly as the server returned it. It stays null until the first non-empty
     * load, which is why most readers below check it for null first.
     */
    private List<ExamQuestionsListDataBean> examQuestionsListDataBeans;
    private List<ExamQuestionsListDataBean> selectList;


    /**
     * Intent title. It is passed as the answer-sheet dialog header and stays null when the intent
     * gives none.
     */
    private String title;
    /**
     * First character of the trimmed title. It is assigned only for a non-blank title.
     */
    private String title_substring_index1;//标题的第一个字
    /**
     * Intent id. It is sent as "id" or "examId" when loading, depending on the mode, and always as
     * "examId" when saving or submitting.
     */
    private int projectId;

    /**
     * These four mode flags are read once in initView. They pick the load endpoint, the fragment
     * mode, which bottom controls appear, and how the screen may be left.
     */
    private boolean recordsFlag = false;//是否是继续答题记录 true
    private boolean recordsFlagCompleted = false;//是否是答题记录结果 true
    private boolean wrongBankFlag = false;//是否是答题错题  true
    private boolean wrongBankFlagCompleted = false;//是否是错题结果  true
    /**
     * Kept so that an answer sheet already showing is dismissed before a new one replaces it, and
     * so the item-click handler can close it.
     */
    private ExamAnswerSheetDialog dialog;
    /**
     * Mirrors the toggle; the toggle listener writes it on every change.
     */
    private boolean isAnwserSheetLookParse = false;//是否查看解析 true 默认false
    /**
     * Intent "comment" extra. It goes into the load request and is forwarded to the result screen.
     */
    private String questionComment;


    /**
     * The title-bar back arrow follows the same exit rules as the hardware back key.
     */
    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        quitClick();
    }

    /**
     * Retry re-requests with the same projectId. The empty view is set visible first and is hidden
     * again only when a non-empty list arrives.
     */
    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        setLoadEmptyViewVisiable(View.VISIBLE);
        getExamList(projectId);
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_question_bank_exam, null);
    }

    /**
     * Intent extras must be read before getExamList, because both the request keys and the
     * endpoint depend on projectId and the mode flags.
     */
    @Override
    protected void initView() {
        super.initView();
        String intentStr = getIntent().getStringExtra("title");
        projectId = getIntent().getIntExtra("projectId", 0);
        recordsFlag = getIntent().getBooleanExtra("recordsFlag", false);
        recordsFlagCompleted = getIntent().getBooleanExtra("recordsFlagCompleted", false);
        wrongBankFlag = getIntent().getBooleanExtra("wrongBankFlag", false);
        wrongBankFlagCompleted = getIntent().getBooleanExtra("wrongBankFlagCompleted", false);
        questionComment = getIntent().getStringExtra("comment");

        // With no title the header keeps its default and title stays null.
        if (!TextUtils.isEmpty(intentStr)) {
            title = intentStr;
            // A whitespace-only title passes isEmpty but trims to "", so the length check stops
            // substring from failing on it.
            if (intentStr.trim().length() >= 1)
                title_substring_index1 = intentStr.trim().substring(0, 1);
            setTitle(intentStr);
            setTitleColor(getResources().getColor(R.color.white));
        }
        setLeftDrawable(R.mipmap.icon_back_white);
        setLoadEmptyNoData("暂无考题", R.mipmap.icon_empty_bg);

        LogUtil.d(TAG, projectId + "");
        // The request goes out before the toggle and page listeners below are attached.
        getExamList(projectId);

        tvLookParseTitle.setText("查看解析");

        // In completed-review modes no answers can be changed, so the analysis toggle and submit
        // bar are removed and only the result-sheet icon remains.
        if (recordsFlagCompleted || wrongBankFlagCompleted) {
            iv_answer_sheet_result.setVisibility(View.VISIBLE);
            toggleButtonLookParse.setVisibility(View.GONE);
            tvLookParseTitle.setVisibility(View.GONE);
            llButtomSubmitAnswer.setVisibility(View.GONE);
        } else {
            iv_answer_sheet_result.setVisibility(View.GONE);
            toggleButtonLookParse.setVisibility(View.VISIBLE);
            tvLookParseTitle.setVisibility(View.VISIBLE);
            llButtomSubmitAnswer.setVisibility(View.VISIBLE);
        }

        // The guide appears until its button is pressed once; showExamGuide then stores false
        // under this key.
        if (PreferencesUtil.get("is_first_exam_guide_fk", true))
            showExamGuide();

        // Starts off for the first page. settingCheckParse later sets it from each fragment's
        // state as pages change.
        toggleButtonLookParse.setToggleOff();
        // Applies the new toggle state only to the fragment at the pager's current item; the loop
        // skips every other index.
        toggleButtonLookParse.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                LogUtil.i(TAG, " onToggle  " + on);
                isAnwserSheetLookParse = on;
                // Does nothing until questions are loaded and the adapter has pages.
                if (null != fragmentsList && !fragmentsList.isEmpty()) {
                    if (null != mViewPager && null != mViewPager.getAdapter() &&
                            mViewPager.getAdapter().getCount() > 0) {
                        int curPosition = mViewPager.getCurrentItem();
                        for (int i = 0; i < fragmentsList.size(); i++) {
                            if (i == curPosition) {
                                QuestionBankExamPharmacistFragment fragment = (QuestionBankExamPharmacistFragment) fragmentsList.get(i);
                                if (null != fragment) {
                                    ExamQuestionsListDataBean dataBean = fragment.returnQuestionBean();
                                    List<ExamQuestionsListDataBean.OptionListBean> optionList = fragment.returnOptionList();
                                    if (null != dataBean) {
                                        // A null type becomes "", so it falls through to the
                                        // generic branch at the end.
                                        String type;
                                        if (null != dataBean.getType())
                                            type = dataBean.getType();
                                        else
                                            type = "";
                                        // For most types the status only decides whether a hint
                                        // toast appears, and analysis follows the toggle
                                        // regardless. Type "1" is the exception: a false status
                                        // blocks the analysis.
                                        boolean status = fragment.itemCheckStatus(true, type, optionList);
                                        if (TextUtils.equals(type, "0")) {//单选
                                            if (!status)
                                                ToastUtil.showToast(QuestionBankExamPharmacistActivity.this, "单选题，请选择一项，即可查看解析");
                                            fragment.setParseLayoutIsCheck(on);
                                        } else if (TextUtils.equals(type, "2")) {//不定项选择
                                            if (!status)
                                                ToastUtil.showToast(QuestionBankExamPharmacistActivity.this, "不定项选择，请选择一项或多项，即可查看解析");
                                            fragment.setParseLayoutIsCheck(on);
                                        } else if (TextUtils.equals(type, "1")) {//多选
                                            // A false status forces the toggle back off and hides
                                            // the analysis, so a multiple-choice explanation opens
                                            // only after the fragment reports the selection valid.
                                            if (status) {
                                                fragment.setParseLayoutIsCheck(on);
                                            } else {
                                                toggleButtonLookParse.setToggleOff();
                                                fragment.setParseLayoutIsCheck(false);
                                                ToastUtil.showToast(QuestionBankExamPharmacistActivity.this, "多选题,请选择两项或两项以上,方可查看解析");
                                            }
                                        } else if (TextUtils.equals(type, "4")) {//配伍选择
                                            if (!status)
                                                ToastUtil.showToast(QuestionBankExamPharmacistActivity.this, "配伍选择题，请选择一项，即可查看解析");
                                            fragment.setParseLayoutIsCheck(on);
                                        } else if (TextUtils.equals(type, "5")) {//综合选择
                                            if (!status)
                                                ToastUtil.showToast(QuestionBankExamPharmacistActivity.this, "综合选择题，请选择一项，即可查看解析");
                                            fragment.setParseLayoutIsCheck(on);
                                        } else {
                                            if (!status)
                                                ToastUtil.showToast(QuestionBankExamPharmacistActivity.this, "请选择一项，即可查看解析");
                                            fragment.setParseLayoutIsCheck(on);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Attached last. onPageSelected then keeps the counter, type label and toggle in sync for
        // every later page.
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * Clears the shared holder filled in setExamQuestionsListFragment, so question data does not
     * outlive this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExamQuestionDataHolder.getInstance().clearData();
    }

    /****************************************Request 之类 **********************************************/
    private void getExamList(int ID) {
        // Key choice: record modes and wrong-question mode send "id", and a fresh exam sends
        // "examId". Example: both record flags false, wrongBankFlag false, ID 12 gives
        // {"examId":12,"comment":...}.
        HashMap<String, Object> map = new HashMap<>();
        if (recordsFlag || recordsFlagCompleted) {
            map.put("id", ID);
        } else {
            if (wrongBankFlag) {
                map.put("id", ID);
            } else {
                map.put("examId", ID);
            }
        }
        map.put("comment", questionComment);

        RequestBody body = createRequestBody(GsonUtil.toJson(map));

        // The record flags are tested before wrongBankFlag, so record mode wins if both are set.
        // The endpoint choice below follows the same order as the key choice above. The loading
        // dialog is hidden in both callbacks.
        showLoadingDialog();
        // 答题记录 / 错题重做 / 正常考题 分别调用不同接口
        addSubscribe(subscribe((recordsFlag || recordsFlagCompleted)
                        ? RxHttpUtils
                        .getInstance()
                        .getApi(ZxApi.class, ZxApi.getHost())
                        .getAllExamQuestionRecords(body)
                        : wrongBankFlag
                        ? RxHttpUtils
                        .getInstance()
                        .getApi(ZxApi.class, ZxApi.getHost())
                        .requestAllWrongBookAgain(body)
                        : RxHttpUtils
                        .getInstance()
                        .getApi(ZxApi.class, ZxApi.getHost())
                        .getAllExamList(body),
                new RxApiCallback<List<ExamQuestionsListDataBean>>() {

                    @Override
                    public void onSuccess(List<ExamQuestionsListDataBean> model) {
                        hideLoadingDialog();
                        // A null or empty list shows the empty view with the "no questions" text
                        // set in initView. Any adapter already on the pager is left in place.
                        if (null != model && !model.isEmpty()) {
                            LogUtil.json(TAG, " onSuccess " + model.toString());
                            setLoadEmptyViewVisiable(View.GONE);
                            // Stored before the fragments are built, because
                            // setSelectQuestionType(0), reached from there, reads this field.
                            examQuestionsListDataBeans = model;
                            setExamQuestionsListFragment(examQuestionsListDataBeans);

                        } else {
                            setLoadEmptyViewVisiable(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        hideLoadingDialog();
                        LogUtil.json(TAG, " onFailed " + e.toString());
                        // Only an ApiException shows the empty view with its server message. Any
                        // other error only toasts, leaving the view state unchanged.
                        if (e instanceof ApiException) {
                            String msg = ((ApiException) e).getErrorMessage();
                            ToastUtil.showToast(QuestionBankExamPharmacistActivity.this, "" + msg);
                            setLoadEmptyViewVisiable(View.VISIBLE);
                        } else
                            ToastUtil.showToast(QuestionBankExamPharmacistActivity.this, "异常错误！");
                    }
                }));

    }

    /**
     * 提交考试记录
     */
    public void submitQuitRecords() {
        // Save-and-exit: sends every current answer with over "1". The screen finishes only on
        // success; on failure it toasts and stays open so the user can retry or leave.
        HashMap<String, Object> map = new HashMap<>();
        map.put("examId", projectId);
        map.put("over", "1");
        // One entry per question in page order, built from the fragments' current selections.
        map.put("userExamQuestionHistoryList", recordsQuestionsOptionAndAnswer());
        RequestBody body = createRequestBody(GsonUtil.toJson(map));

        showLoadingDialog(true);
        addSubscribe(subscribe(RxHttpUtils
                        .getInstance()
                        .getApi(ZxApi.class, ZxApi.getHost())
                        .submitExamQuestionRecors(body),
                new RxApiCallback<Object>() {

                    @Override
                    public void onSuccess(Object model) {
                        hideLoadingDialog();
                        LogUtil.i(" submitQuitRecords  onSuccess  " + model);

                        ToastUtil.showToast(QuestionBankExamPharmacistActivity.this, "保存成功");

                        finish();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        hideLoadingDialog();
                        LogUtil.json(TAG, " onFailed " + e.toString());
                        if (e instanceof ApiException) {
                            String msg = ((ApiException) e).getErrorMessage();
                            ToastUtil.showToast(QuestionBankExamPharmacistActivity.this, "" + msg);
                        } else
                            ToastUtil.showToast(QuestionBankExamPharmacistActivity.this, "异常错误！");
                    }
                }));

    }

    /**
     * 提交考试选项 完成考试 over = 0
     */
    public void submitExamOption() {
        // Final submit with over "0". A non-null result in wrong-question mode just finishes.
        // Otherwise it posts an update event, opens QuestionBankExamResultActivity with the result
        // and finishes. A null result toasts and keeps the exam open.
        HashMap<String, Object> map = new HashMap<>();
        map.put("examId", projectId);
        map.put("over", "0");
        map.put("userExamQuestionHistoryList", recordsQuestionsOptionAndAnswer());
        RequestBody body = createRequestBody(GsonUtil.toJson(map));

        showLoadingDialog(true);
        addSubscribe(subscribe(RxHttpUtils
                        .getInstance()
                        .getApi(ZxApi.class, ZxApi.getHost())
                        .submitExamOption(body),
                new RxApiCallback<ExamQuestionResultDataBean>() {

                    @Override
                    public void onSuccess(ExamQuestionResultDataBean model) {
                        hideLoadingDialog();
                        if (null != model) {
                            LogUtil.i(model.toString());

                            if (wrongBankFlag) {//答题错题
                                finish();
                            } else {
                                // Index stored in preferences under "tkCurrentIndex_fk", with 0
                                // when absent. It is passed on with the event so listeners know
                                // which record to refresh.
                                int currentIndex = PreferencesUtil.get("tkCurrentIndex_fk", 0);
                                //更新考试记录
                                EventBus.getDefault().post(new UpdateExamQuestionRecordsEvent(currentIndex));

                                // title and projectId are re-read from the intent rather than from
                                // the fields. wrongBankFlag is always false here, because the true
                                // case finished above.
                                startActivity(new Intent(QuestionBankExamPharmacistActivity.this, QuestionBankExamResultActivity.class)
                                        .putExtra("title", getIntent().getStringExtra("title"))
                                        .putExtra("wrongBankFlag", wrongBankFlag)
                                        .putExtra("comment", questionComment)
                                        .putExtra("pharmacistFlag", true)
                                        .putExtra("projectId", getIntent().getIntExtra("projectId", 0))
                                        .putExtra("examResultData", model));
                                finish();
                            }
                        } else {
                            ToastUtil.showToast(QuestionBankExamPharmacistActivity.this, "交卷失败");
                        }

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        hideLoadingDialog();
                        LogUtil.json(TAG, " onFailed " + e.toString());
                        if (e instanceof ApiException) {
                            String msg = ((ApiException) e).getErrorMessage();
                            ToastUtil.showToast(QuestionBankExamPharmacistActivity.this, "" + msg);
                        } else
                            ToastUtil.showToast(QuestionBankExamPharmacistActivity.this, "异常错误！");
                    }
                }));

    }

    /****************************************UI 处理 **********************************************/
    private void setExamQuestionsListFragment(List<ExamQuestionsListDataBean> examQuestionsListDataBeans) {
        // A fresh list on each load means a reload replaces the previous pages and adapter.
        fragmentsList = new ArrayList<>();
        if (null != examQuestionsListDataBeans && !examQuestionsListDataBeans.isEmpty()) {
            for (int i = 0; i < examQuestionsListDataBeans.size(); i++) {
                ExamQuestionsListDataBean itemModel = examQuestionsListDataBeans.get(i);

                int id = itemModel.getId();
                // Each question is stored under its id before its fragment is created, because the
                // fragment receives only that id, not the bean.
                ExamQuestionDataHolder.getInstance().saveData(id, itemModel);//保存考题数据 试题的选项 是否选中

                QuestionBankExamPharmacistFragment fragment = null;
                // The fragment gets three of the four mode flags; wrongBankFlag is not passed.
                fragment = QuestionBankExamPharmacistFragment.newInstance(
                        recordsFlag,
                        recordsFlagCompleted,
                        wrongBankFlagCompleted,
                        id);
                fragmentsList.add(fragment);
            }
            QuestionBankExamFragmentPagerAdapter adapter =
                    new QuestionBankExamFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
            mViewPager.setAdapter(adapter);

            // Counter shows the page number over the total, e.g. "1" and "/20" for a 20-question
            // list.
            tvQuestionNumber.setText((mViewPager.getCurrentItem() + 1) + "");
            tvQuestionSum.setText("/" + fragmentsList.size());

            // The first page's type label is set here directly, because only later page changes go
            // through onPageSelected.
            setSelectQuestionType(0);
        }
    }

    /**
     * Returns null unless both lists are non-empty and the same size. Otherwise it builds one
     * submit bean per index. The answer joins the option codes of the checked options in
     * option-list order: with options A, B, C, D and B and D checked it is "BD", and with none
     * checked it is "".
     */
    public List<ExamQuestionListSubmitDataBean> recordsQuestionsOptionAndAnswer() {
        if (null == fragmentsList || fragmentsList.isEmpty()
                || null == examQuestionsListDataBeans || examQuestionsListDataBeans.isEmpty()
                || fragmentsList.size() != examQuestionsListDataBeans.size()) {
            LogUtil.e(TAG, " fragmentsList.null or size = 0 ");
            return null;
        }

        List<ExamQuestionListSubmitDataBean> list = new ArrayList<>();
        for (int i = 0; i < fragmentsList.size(); i++) {
            QuestionBankExamPharmacistFragment fragment = (QuestionBankExamPharmacistFragment) fragmentsList.get(i);
            ExamQuestionsListDataBean listDataBean = examQuestionsListDataBeans.get(i);
            ExamQuestionsListDataBean dataBean = fragment.returnQuestionBean();
            List<ExamQuestionsListDataBean.OptionListBean> optionList = fragment.returnOptionList();
            ExamQuestionListSubmitDataBean submitDataBean = new ExamQuestionListSubmitDataBean();
            // The fragment's bean id is preferred, and the server bean's id is used when the
            // fragment returns none.
            submitDataBean.setQuestionId(null == dataBean ? listDataBean.getId() : dataBean.getId());

            if (null != optionList && !optionList.isEmpty()) {
                StringBuffer optionAdd = new StringBuffer();

                for (int j = 0; j < optionList.size(); j++) {
                    ExamQuestionsListDataBean.OptionListBean optionBean = optionList.get(j);
                    boolean isCheck = optionBean.isCheck();
                    String option = optionBean.getOption();
                    if (isCheck) {
                        optionAdd.append(option);
                    }
                }
                LogUtil.i(" list optionAdd " + optionAdd.toString());
                submitDataBean.setAnswer(optionAdd.toString());
            } else {//答题记录 无本地选项时使用服务端答案
                // With no local option list, record modes fall back to the server userAnswer (null
                // becomes ""). All other modes send "".
                if (recordsFlagCompleted || recordsFlag)
                    submitDataBean.setAnswer((listDataBean.getUserAnswer() != null ? listDataBean.getUserAnswer() : ""));
                else
                    submitDataBean.setAnswer("");
            }
            list.add(submitDataBean);
        }
        LogUtil.i(" list submitDataBean " + list.toString());

        return list;
    }

    /**
     * 所有考题中已选中选项的列表
     */

    public List<Boolean> userExamQuestionIsCheckList() {
        // Same null rule as recordsQuestionsOptionAndAnswer. The result has one true per checked
        // option across all questions, plus one true per question that has no local options but
        // has a server userAnswer. Example: Q1 with two checked, Q2 none, Q3 with no options and
        // userAnswer "A" gives [true, true, true]. Callers only test it for emptiness, meaning
        // "anything answered".
        if (null == fragmentsList || fragmentsList.isEmpty()
                || null == examQuestionsListDataBeans || examQuestionsListDataBeans.isEmpty()
                || fragmentsList.size() != examQuestionsListDataBeans.size()) {
            LogUtil.e(TAG, " fragmentsList.null or size = 0 ");
            return null;
        }

        List<Boolean> checkList = new ArrayList<>();
        for (int i = 0; i < fragmentsList.size(); i++) {
            QuestionBankExamPharmacistFragment fragment = (QuestionBankExamPharmacistFragment) fragmentsList.get(i);
            ExamQuestionsListDataBean listDataBean = examQuestionsListDataBeans.get(i);
            List<ExamQuestionsListDataBean.OptionListBean> optionList = fragment.returnOptionList();
            if (null != optionList && !optionList.isEmpty()) {
                for (int j = 0; j < optionList.size(); j++) {
                    ExamQuestionsListDataBean.OptionListBean optionBean = optionList.get(j);
                    boolean isCheck = optionBean.isCheck();
                    if (isCheck) checkList.add(isCheck);
                }
            } else if (null != listDataBean) {//无本地选项时看服务端答案
                if (!TextUtils.isEmpty(listDataBean.getUserAnswer()))
                    checkList.add(true);
            }
        }
        LogUtil.i(checkList.size() + " list check " + checkList.toString());

        return checkList;
    }


    /**
     * 考题数据生成 获取答题卡
     *
     * @return
     */
    private ExamAnswerSheetDataBean setAnswerSheetDataBean() {
        // Builds six lists, one per type code "0" to "5". Each entry has a 1-based number text,
        // check set when an answer exists, and answerTrue set by exact string equality with the
        // question's answer. For example, "BD" against "BD" is true and "DB" is false. If the
        // submit data is missing or its size differs, the bean is returned without any list set.
        ExamAnswerSheetDataBean answerSheetDataBean = new ExamAnswerSheetDataBean();
        List<ExamAnswerSheetDataBean.SingleChoiceListBean> singleChoiceList = new ArrayList<>();
        List<ExamAnswerSheetDataBean.MultipleChoiceBean> multipleChoice = new ArrayList<>();
        List<ExamAnswerSheetDataBean.IndefiniteChoice> indefiniteChoice = new ArrayList<>();
        List<ExamAnswerSheetDataBean.SubjectiveChoice> subjectiveChoice = new ArrayList<>();
        List<ExamAnswerSheetDataBean.CompatibilityOfMedicinesChoice> compatibilityOfMedicines = new ArrayList<>();
        List<ExamAnswerSheetDataBean.ComprehensiveChoice> comprehensiveChoice = new ArrayList<>();

        List<ExamQuestionListSubmitDataBean> questionListSubmitDataBean = recordsQuestionsOptionAndAnswer();
        if (null == questionListSubmitDataBean || questionListSubmitDataBean.isEmpty()
                || null == examQuestionsListDataBeans || examQuestionsListDataBeans.isEmpty()
                || questionListSubmitDataBean.size() != examQuestionsListDataBeans.size()) {
            LogUtil.e(" 答题卡数据  与考题数据 size 不一致  ");
            return answerSheetDataBean;
        }

        for (int i = 0; i < questionListSubmitDataBean.size(); i++) {
            ExamQuestionListSubmitDataBean questionSubmitDataBeanData = questionListSubmitDataBean.get(i);//提交数据
            ExamQuestionsListDataBean examQuestionsListDataBean = examQuestionsListDataBeans.get(i);//考题数据

            int questionId = questionSubmitDataBeanData.getQuestionId();//得到考题id
            String answer = questionSubmitDataBeanData.getAnswer();//提交的答案
            String questionCommitData = questionSubmitDataBeanData.getAnswer();
            String type = examQuestionsListDataBean.getType();

            String correctAnswer = examQuestionsListDataBean.getAnswer();


            // A zero question id is only logged; the id is not used further in this loop.
            if (questionId == 0) {
                int id = examQuestionsListDataBean.getId();
                LogUtil.i(TAG, " fragment 数据娶不到 拿考题数据 answer  " + answer + " questionId " + id);
            }

            // In record modes the server's saved userAnswer replaces the locally built answer as
            // the starting value.
            if (recordsFlagCompleted || recordsFlag)
                answer = examQuestionsListDataBean.getUserAnswer();

            // 答题记录 服务端无答案时使用本地提交数据
            if (recordsFlag && TextUtils.isEmpty(answer)) {
                // Result of this chain: in a fresh exam the local answer is used, and with only
                // recordsFlagCompleted the server answer is used even when empty. With recordsFlag
                // and an empty server answer, the local answer is kept. With recordsFlag and a
                // non-empty server answer, the server answer replaces the local one only if the
                // local one is also non-empty.
                questionCommitData = questionSubmitDataBeanData.getAnswer();
            } else if (!recordsFlag || !TextUtils.isEmpty(questionCommitData)) {
                questionCommitData = answer;
            }

            // A null or empty type is logged and gets no entry, so the number texts in the lists
            // can skip that question's number.
            if (!TextUtils.isEmpty(type)) {
                if (TextUtils.equals(type, "0")) {//单选
                    ExamAnswerSheetDataBean.SingleChoiceListBean singleChoiceListBean = new ExamAnswerSheetDataBean.SingleChoiceListBean();
                    singleChoiceListBean.setNumText((i + 1) + "");
                    if (!TextUtils.isEmpty(questionCommitData))
                        singleChoiceListBean.setCheck(true);
                    else
                        singleChoiceListBean.setCheck(false);
                    // TextUtils.equals also counts two nulls as equal, so an answer and a correct
                    // answer that are both null mark the entry true.
                    if (TextUtils.equals(questionCommitData, correctAnswer))
                        singleChoiceListBean.setAnswerTrue(true);
                    else
                        singleChoiceListBean.setAnswerTrue(false);

                    singleChoiceList.add(singleChoiceListBean);
                } else if (TextUtils.equals(type, "1")) {//多选
                    // Same answered and exact-match rules as single choice. Local multi-select
                    // answers follow option-list order, so they match a correct answer written in
                    // that same order.
                    ExamAnswerSheetDataBean.MultipleChoiceBean multipleChoiceBean = new ExamAnswerSheetDataBean.MultipleChoiceBean();
                    multipleChoiceBean.setNumText((i + 1) + "");
                    if (!TextUtils.isEmpty(questionCommitData))//提交的答案
                        multipleChoiceBean.setCheck(true);
                    else
                        multipleChoiceBean.setCheck(false);
                    if (TextUtils.equals(questionCommitData, correctAnswer))
                        multipleChoiceBean.setAnswerTrue(true);
                    else
                        multipleChoiceBean.setAnswerTrue(false);

                    multipleChoice.add(multipleChoiceBean);
                } else if (TextUtils.equals(type, "2")) {//不定项
                    ExamAnswerSheetDataBean.IndefiniteChoice indefiniteChoiceBean = new ExamAnswerSheetDataBean.IndefiniteChoice();
                    indefiniteChoiceBean.setNumText((i + 1) + "");
                    if (!TextUtils.isEmpty(questionCommitData))
                        indefiniteChoiceBean.setCheck(true);
                    else
                        indefiniteChoiceBean.setCheck(false);
                    if (TextUtils.equals(questionCommitData, correctAnswer))
                        indefiniteChoiceBean.setAnswerTrue(true);
                    else
                        indefiniteChoiceBean.setAnswerTrue(false);

                    indefiniteChoice.add(indefiniteChoiceBean);
                } else if (TextUtils.equals(type, "3")) {//主观
                    // Subjective entries never compare with the correct answer. Unanswered ones
                    // get check false and no answerTrue value at all.
                    ExamAnswerSheetDataBean.SubjectiveChoice subjectiveChoiceBean = new ExamAnswerSheetDataBean.SubjectiveChoice();
                    subjectiveChoiceBean.setNumText((i + 1) + "");
                    if (!TextUtils.isEmpty(questionCommitData)) {
                        subjectiveChoiceBean.setCheck(true);
                        subjectiveChoiceBean.setAnswerTrue(true);//主观题作答即视为正确
                    } else
                        subjectiveChoiceBean.setCheck(false);

                    subjectiveChoice.add(subjectiveChoiceBean);
                } else if (TextUtils.equals(type, "4")) {//配伍选择 Compatibility Of Medicines
                    ExamAnswerSheetDataBean.CompatibilityOfMedicinesChoice compatibilityOfMedicinesChoiceBean = new ExamAnswerSheetDataBean.CompatibilityOfMedicinesChoice();
                    compatibilityOfMedicinesChoiceBean.setNumText((i + 1) + "");
                    if (!TextUtils.isEmpty(questionCommitData))
                        compatibilityOfMedicinesChoiceBean.setCheck(true);
                    else
                        compatibilityOfMedicinesChoiceBean.setCheck(false);
                    if (TextUtils.equals(questionCommitData, correctAnswer))
                        compatibilityOfMedicinesChoiceBean.setAnswerTrue(true);
                    else
                        compatibilityOfMedicinesChoiceBean.setAnswerTrue(false);

                    compatibilityOfMedicines.add(compatibilityOfMedicinesChoiceBean);
                } else if (TextUtils.equals(type, "5")) {//综合选择 comprehensive
                    ExamAnswerSheetDataBean.ComprehensiveChoice comprehensiveChoiceBean = new ExamAnswerSheetDataBean.ComprehensiveChoice();
                    comprehensiveChoiceBean.setNumText((i + 1) + "");
                    if (!TextUtils.isEmpty(questionCommitData))
                        comprehensiveChoiceBean.setCheck(true);
                    else
                        comprehensiveChoiceBean.setCheck(false);
                    if (TextUtils.equals(questionCommitData, correctAnswer))
                        comprehensiveChoiceBean.setAnswerTrue(true);
                    else
                        comprehensiveChoiceBean.setAnswerTrue(false);

                    comprehensiveChoice.add(comprehensiveChoiceBean);
                }
            } else {
                LogUtil.e(" 答题卡 考题的类型未知 ");
            }
        }

        // All six lists are set, even empty ones, so after a successful build every getter returns
        // a list.
        answerSheetDataBean.setSingleChoiceList(singleChoiceList);
        answerSheetDataBean.setMultipleChoice(multipleChoice);
        answerSheetDataBean.setIndefiniteChoice(indefiniteChoice);
        answerSheetDataBean.setSubjectiveChoice(subjectiveChoice);
        answerSheetDataBean.setCompatibilityOfMedicinesChoices(compatibilityOfMedicines);
        answerSheetDataBean.setComprehensiveChoices(comprehensiveChoice);

        return answerSheetDataBean;
    }


    /**
     * viewpager 滑动事件
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Order matters: the counter and type label are updated first, then the toggle is restored
        // from the newly shown fragment.
        if (null != tvQuestionNumber)
            tvQuestionNumber.setText((i + 1) + "");
        setSelectQuestionType(i);
        settingCheckParse(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }


    /**
     * 设置选中 考题类型 单选 多选
     *
     * @param i
     */
    private void setSelectQuestionType(int i) {
        // Runs only when both lists exist. When their sizes differ, the upper bound collapses to
        // 0, so only index 0 is labelled and other pages just log.
        if (null != examQuestionsListDataBeans && null != fragmentsList
                && i <= (examQuestionsListDataBeans.size() == fragmentsList.size() ? fragmentsList.size() : 0)) {
            String type;
            if (null != examQuestionsListDataBeans.get(i).getType())
                type = examQuestionsListDataBeans.get(i).getType();
            else
                type = "";

            if (TextUtils.equals(type, "0")) {//单选
                tvQuestionType.setText("单选题");
            } else if (TextUtils.equals(type, "1")) {//多选
                tvQuestionType.setText("多选题");
            } else if (TextUtils.equals(type, "2")) {//不定项
                tvQuestionType.setText("不定项选择题");
            } else if (TextUtils.equals(type, "3")) {//主观
                tvQuestionType.setText("主观题");
            } else if (TextUtils.equals(type, "4")) {//配伍 Compatibility Of Medicines
                tvQuestionType.setText("配伍选择题");
            } else if (TextUtils.equals(type, "5")) {//综合 comprehensive
                tvQuestionType.setText("综合选择题");
            } else {
                tvQuestionType.setText("");
            }
        } else {
            LogUtil.d(TAG, " tv 更改单选 数据异常  不等  ");
        }
    }

    /**
     * 设置 答案解析
     *
     * @param curPosition
     */
    private void settingCheckParse(int curPosition) {
        // Each fragment keeps its own isCheckParse flag. On a page change the shared toggle and
        // that fragment's analysis panel are set to match it. Example: analysis opened on page 3,
        // then a move to page 4 turns the toggle off unless page 4 had it open. Skipped entirely
        // with recordsFlagCompleted.
        if (null != fragmentsList && !fragmentsList.isEmpty()) {
            for (int i = 0; i < fragmentsList.size(); i++) {
                if (i == curPosition) {
                    QuestionBankExamPharmacistFragment fragment = (QuestionBankExamPharmacistFragment) fragmentsList.get(i);
                    boolean isCheckParse = fragment.isCheckParse;
                    if (!recordsFlagCompleted) {
                        if (isCheckParse) {
                            if (null != toggleButtonLookParse)
                                toggleButtonLookParse.setToggleOn();
                            fragment.setParseLayoutIsCheck(isCheckParse);
                        } else {
                            if (null != toggleButtonLookParse)
                                toggleButtonLookParse.setToggleOff();
                            fragment.setParseLayoutIsCheck(false);
                        }
                    }
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here without calling super, so quitClick alone decides whether
        // the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitClick();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void quitClick() {
        // Computed before the mode check. It is null or empty when nothing is loaded or nothing is
        // answered.
        List<Boolean> list = userExamQuestionIsCheckList();
        // Finishes without asking in completed-review modes, with no questions loaded, or with
        // nothing answered; otherwise the save-or-quit dialog appears.
        if (recordsFlagCompleted || wrongBankFlagCompleted) {
            finish();
        } else {
            if (null == fragmentsList || (null != fragmentsList && fragmentsList.isEmpty())) {
                finish();
            } else if (null == list || (null != list && list.isEmpty())) {
                finish();
            } else {
                showQuitDialog();
            }
        }
    }

    @OnClick({R.id.iv_answer_sheet_result, R.id.ll_answer_sheet, R.id.ll_submit_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_answer_sheet_result://答题卡
            case R.id.ll_answer_sheet:
                // The fast-double-click guard stops repeated taps from building and opening
                // several sheets.
                if (!MyStrUtils.isFastDoubleClick())
                    showAnswerSheetDialog();
                break;
            case R.id.ll_submit_answer://交卷
                // Submitting needs at least one checked option or saved server answer. Otherwise
                // it toasts and stops before the confirm dialog.
                List<Boolean> list = userExamQuestionIsCheckList();
                if (null == list || (null != list && list.isEmpty())) {
                    ToastUtil.showToast(this, "您暂未答题，请答题后交卷", 1);
                    return;
                } else if (!MyStrUtils.isFastDoubleClick()) {
                    showSubmitDialog();
                }
                break;
        }
    }

    /**
     * 选项引导
     */
    private void showExamGuide() {
        // The guide's button both dismisses it and stores false under "is_first_exam_guide_fk", so
        // initView skips it next time.
        final ExamGuideDialog dialog = new ExamGuideDialog(this);
        dialog.show();
        dialog.setOnItemChildViewListener(new ExamGuideDialog.OnBtClickListener() {
            @Override
            public void onBtClickListener(View btn) {
                dialog.dismiss();
                PreferencesUtil.put("is_first_exam_guide_fk", false);
            }
        });
    }

    /**
     * 答题卡
     */
    private void showAnswerSheetDialog() {

        // Rebuilt on each opening from the fragments' current selections, so it reflects answers
        // changed since the last time.
        final ExamAnswerSheetDataBean examAnswerSheetDataBean = setAnswerSheetDataBean();

        // The sheet opens only if at least one of the six lists has an entry; otherwise a "no
        // data" toast appears.
        if (null != examAnswerSheetDataBean &&
                (null != examAnswerSheetDataBean.getSingleChoiceList()
                        || null != examAnswerSheetDataBean.getMultipleChoice()
                        || null != examAnswerSheetDataBean.getIndefiniteChoice()
                        || null != examAnswerSheetDataBean.getSubjectiveChoice()
                        || null != examAnswerSheetDataBean.getCompatibilityOfMedicinesChoices()
                        || null != examAnswerSheetDataBean.getComprehensiveChoices())
                &&
                (!examAnswerSheetDataBean.getSingleChoiceList().isEmpty()
                        || !examAnswerSheetDataBean.getMultipleChoice().isEmpty()
                        || !examAnswerSheetDataBean.getIndefiniteChoice().isEmpty()
                        || !examAnswerSheetDataBean.getSubjectiveChoice().isEmpty()
                        || !examAnswerSheetDataBean.getCompatibilityOfMedicinesChoices().isEmpty()
                        || !examAnswerSheetDataBean.getComprehensiveChoices().isEmpty())) {

            // Closes any sheet still showing before the field is replaced.
            if (null != dialog && dialog.isShowing())
                dialog.dismiss();

            dialog = new ExamAnswerSheetDialog(this, title, "", new ExamAnswerSheetItmeListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The tapped cell's text is the 1-based question number, so the page index is
                    // that number minus one. For example, "7" goes to page 6.
                    TextView tv = view.findViewById(R.id.tv_answer_sheet_question_option);
                    if (null != tv) {
                        String text = tv.getText().toString();
                        if (!TextUtils.isEmpty(text)) {
                            int inPosition = Integer.valueOf(text);
                            LogUtil.i(TAG, text + " inPosition " + inPosition);

                            //设置 一次viewpager
                            if (null != mViewPager && null != mViewPager.getAdapter()) {
                                if ((inPosition - 1) <= mViewPager.getAdapter().getCount()) {
                                    LogUtil.i(TAG, " inPosition = " + (inPosition - 1) + " , mViewPager.getAdapter().getCount() = " + mViewPager.getAdapter().getCount());

                                    //inPosition 实际位置 = 条目 - 1
                                    mViewPager.setCurrentItem(inPosition - 1);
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

                    // The sheet closes after every tap, including taps where navigation was
                    // skipped.
                    dialog.dismiss();
                }
            });

            dialog.setExamAnswerSheetDataBean(examAnswerSheetDataBean);
            // Right and wrong marking is enabled only with recordsFlagCompleted; every other mode,
            // including wrongBankFlagCompleted, passes false.
            if (recordsFlagCompleted) {
                dialog.setIsAnwserTrue(recordsFlagCompleted);
            } else {
                dialog.setIsAnwserTrue(false);
            }
            dialog.show();

        } else {
            ToastUtil.showToast(QuestionBankExamPharmacistActivity.this, "答题卡暂无数据");
        }
    }

    /**
     * 提示退出考试  保存退出记录
     */
    private void showQuitDialog() {
        // The negative button ends the session without saving. The positive button saves through
        // submitQuitRecords, which finishes only after the server accepts, except in
        // wrong-question mode, which finishes without saving.
        new CommonAlertDialog(this).builder()
                .setMsg("确定要结束答题嘛？")
                .setNegativeButtonTextColor(getResources().getColor(R.color.main_color))
                .setNegativeButton("结束答题", new View.OnClickListener() {//结束&取消按钮  颜色不一致
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setPositiveButtonTextColor(getResources().getColor(R.color.color_red))
                .setPositiveButton("保存退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (wrongBankFlag) {//答题错题 不保存记录
                            finish();
                        } else {
                            submitQuitRecords();
                        }
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * 提示交卷
     */
    private void showSubmitDialog() {
        // Only the confirm button sends anything, through submitExamOption. The cancel handler has
        // an empty body.
        new CommonAlertDialog(this).builder()
                .setMsg("确定要交卷嘛？")
                .setNegativeButtonTextColor(getResources().getColor(R.color.main_color))
                .setNegativeButton("取消", new View.OnClickListener() {//结束&取消按钮  颜色不一致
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
