/*
 * Shows one exam question and its answers. initView reads a question id and three mode flags from
 * the arguments, fetches the question bean from ExamQuestionDataHolder, and fills in the question
 * text, the correct answer and the user's answer. It then builds the option list and the analysis
 * list. The analysis section llParseLayout is shown at once when the fragment is opened from a
 * completed record or from the wrong-question book. Otherwise it appears only while isCheckParse
 * is true and itemCheckStatus finds enough checked options, either after setParseLayoutIsCheck or
 * after an option tap. returnQuestionBean and returnOptionList give callers the bean and the
 * adapter's current option list.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.bean.ExamQuestionsListDataBean;
import com.pelterix.nbe.ui.questionbank.adapter.ExamQurstionsOptionListAdapter;
import com.pelterix.nbe.ui.questionbank.adapter.ExamQurstionsParseListAdapter;
import com.pelterix.nbe.utils.ExamQuestionDataHolder;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题库考试 题目详情fragment 设置答案、选项等详细内容
 */
public class QuestionBankExamFragment extends BaseFragment {
    /**
     * Package-private so QuestionBankExamFragment_ViewBinding can assign them. Each holds null
     * until that binding's constructor runs, and again after unbind().
     */
    TextView          tvQuestionName;
    RecyclerView      questionOptionRecyclerView;
    TextView          tvQuestionAnswerTitle;
    //显示正确答案的title
    TextView          tvQuestionsCorrectAnswerLeft;
    //显示正确答案的内容
    TextView          tvQuestionsCorrectAnswer;
    //显示您的答案的title
    TextView          tvQuestionsWrongAnswerLeft;
    //显示您的答案内容
    TextView          tvQuestionsWrongAnswer;
    TextView          tvQuestionsWrongAnswerLeft1;
    //显示您的答案内容不规则题
    TextView          tvQuestionsWrongAnswer1;
    //显示您的答案的公共layout 不规则题 简答题等
    RelativeLayout    rlQuestionsWrongAnswerLeft1;
    //显示正确答案的公共layout 普通题等
    RelativeLayout    rlQuestionsCorrectAnswerLeft;
    //显示答案的layout
    RelativeLayout    rlQuestionAnswer;
    TextView          tvQuestionParseTitle;
    RecyclerView      questionParseRecyclerView;
    View              indefiniteViewLine;
    TextView          tvIndefiniteTitle;
    View              parseViewLine;
    LinearLayout      llParseLayout;
    //是否显示解析
    public boolean                  isCheckParse        = false;
    //问题数据
    private ExamQuestionsListDataBean questionsDataBean;
    //题目类型
    private static TextView tvQuestionType;
    /**
     * Created only in setQuestionOptionAdapter, which runs only when a bean was found, so each use
     * checks it for null.
     */
    private ExamQurstionsOptionListAdapter optionListAdapter;
    //是否由练习记录进入
    private boolean                         recordsFlag = false;
    //用户的答案
    private String                          userAnswer  = "";
    //是否为已完成的练习记录
    private boolean                         recordsFlagCompleted;
    //打开错题本过来的就是true 需要解析
    private boolean                         wrongBankFlagCompleted;

    /**
     * Only the id travels in the arguments. initView looks the bean up in ExamQuestionDataHolder
     * by that id, so the holder must contain it by then. The keys here must match the ones
     * initView reads.
     */
    public static QuestionBankExamFragment newInstance(boolean recordsFlag, boolean recordsFlagCompleted,
                                                       boolean wrongBankFlagCompleted, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("questionsId", id);
        bundle.putBoolean("recordsFlag", recordsFlag);
        bundle.putBoolean("recordsFlagCompleted", recordsFlagCompleted);
        bundle.putBoolean("wrongBankFlagCompleted", wrongBankFlagCompleted);
        QuestionBankExamFragment fragment = new QuestionBankExamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public QuestionBankExamFragment() {
    }

    @Override
    protected void immersionInit() {
    }

    /**
     * May run before the views or the adapter exist, hence the null checks. Turning it off hides
     * the section but leaves the adapter's own flag unchanged. Turning it on shows the section
     * only if enough options are already checked, and it still passes true to the adapter when the
     * section stays hidden.
     */
    public void setParseLayoutIsCheck(boolean isCheck) {
        isCheckParse = isCheck;
        if (!isCheckParse) {
            if (llParseLayout != null) {
                llParseLayout.setVisibility(View.GONE);
            }
        }
        if (isCheckParse) {
            if (optionListAdapter != null && questionsDataBean != null) {
                List<ExamQuestionsListDataBean.OptionListBean> listBeans = optionListAdapter.getData();
                if (questionsDataBean != null && questionsDataBean.getType() != null) {
                    String        typebean         = questionsDataBean.getType();
                    //判断是否选中了选项
                    boolean       itemCheckStatus1 = itemCheckStatus(true, typebean, listBeans);
                    // flag is true here, so a multiple-choice question with fewer than two checks
                    // also shows the toast from itemCheckStatus.
                    if (itemCheckStatus1) {
                        if (llParseLayout != null) {
                            llParseLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (llParseLayout != null) {
                            llParseLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (llParseLayout != null) {
                    llParseLayout.setVisibility(View.GONE);
                }
            }
            if (optionListAdapter != null) {
                optionListAdapter.setLookParseIsCheck(isCheckParse);
            }
        }
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_exam_question, null);
        return view;
    }

    @Override
    public void initView() {
        super.initView();

        hideNavigationBar();
        // Without arguments questionsDataBean stays null, and the empty-state branch below runs.
        if (getArguments() != null) {
            int questionsId = getArguments().getInt("questionsId");
            questionsDataBean = ExamQuestionDataHolder.getInstance().getData(questionsId);
            recordsFlag = getArguments().getBoolean("recordsFlag", false);
            recordsFlagCompleted = getArguments().getBoolean("recordsFlagCompleted", false);
            wrongBankFlagCompleted = getArguments().getBoolean("wrongBankFlagCompleted", false);
        }
        // Nested scrolling is turned off on both lists so they do not dispatch nested scroll
        // events to a parent.
        questionOptionRecyclerView.setHasFixedSize(true);
        questionOptionRecyclerView.setNestedScrollingEnabled(false);
        questionParseRecyclerView.setHasFixedSize(true);
        questionParseRecyclerView.setNestedScrollingEnabled(false);
        if (questionsDataBean != null) {
            // Null fields become "" so that one TextUtils check below covers both null and empty.
            String correctAnswer = "";              //正确答案内容
            String questionNameDes = "";            //题目描述
            String correctAnswerType = "";          //题目类型
            if (questionsDataBean.getAnswer() != null) {
                correctAnswer = questionsDataBean.getAnswer();
            }
            if (questionsDataBean.getQuestion() != null) {
                questionNameDes = questionsDataBean.getQuestion();
            }
            if (questionsDataBean.getUserAnswer() != null) {
                userAnswer = questionsDataBean.getUserAnswer();
            }
            if (questionsDataBean.getType() != null) {
                correctAnswerType = questionsDataBean.getType();
            }
            if (!TextUtils.isEmpty(correctAnswer)) {
                tvQuestionsCorrectAnswer.setText(correctAnswer);
                // A trimmed answer longer than four characters moves the user's answer to the
                // rlQuestionsWrongAnswerLeft1 layout. For example "ABCD" (4) uses the inline pair
                // and "ABCDE" (5) uses the separate layout. Both text views get the same text
                // below, so either one can be visible.
                if (correctAnswer.trim().length() > 4) {
                    tvQuestionsWrongAnswer.setVisibility(View.GONE);
                    tvQuestionsWrongAnswerLeft.setVisibility(View.GONE);
                    rlQuestionsWrongAnswerLeft1.setVisibility(View.VISIBLE);
                } else {
                    tvQuestionsWrongAnswer.setVisibility(View.VISIBLE);
                    tvQuestionsWrongAnswerLeft.setVisibility(View.VISIBLE);
                    rlQuestionsWrongAnswerLeft1.setVisibility(View.GONE);
                }
            } else {
                // With no correct answer, the visibility of the user-answer views is left as the
                // layout defines it.
                tvQuestionsCorrectAnswer.setText("暂无正确答案");
            }
            if (!TextUtils.isEmpty(questionNameDes)) {
                tvQuestionName.setText(questionNameDes);
            } else {
                tvQuestionName.setText("");
            }
            /*
             * 如果类型问题类型是不定项 并且question中有题干 则展示
             * */
            if (TextUtils.equals(correctAnswerType, "2")) {
                String questionStem = "";
                if (questionsDataBean.getQuestionStem() != null) {
                    questionStem = questionsDataBean.getQuestionStem();
                }
                if (!TextUtils.isEmpty(questionStem)) {
                    tvQuestionName.setText(questionStem);
                    if (!TextUtils.isEmpty(questionNameDes)) {
                        tvIndefiniteTitle.setText(questionNameDes);
                    } else {
                        tvIndefiniteTitle.setText("");
                    }
                    indefiniteViewLine.setVisibility(View.VISIBLE);
                    tvIndefiniteTitle.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(questionNameDes)) {
                        tvQuestionName.setText(questionNameDes);
                    } else {
                        tvQuestionName.setText("");
                    }
                    indefiniteViewLine.setVisibility(View.GONE);
                    tvIndefiniteTitle.setVisibility(View.GONE);
                }
            } else {
                indefiniteViewLine.setVisibility(View.GONE);
                tvIndefiniteTitle.setVisibility(View.GONE);
            }
            // The stored user answer is shown only when the fragment is opened from a record,
            // finished or not. Otherwise "未作答" appears even if the bean carries an answer.
            if (recordsFlag || recordsFlagCompleted) {
                if (!TextUtils.isEmpty(userAnswer)) {
                    tvQuestionsWrongAnswer.setText(userAnswer);
                    tvQuestionsWrongAnswer1.setText(userAnswer);
                } else {
                    tvQuestionsWrongAnswer.setText("未作答");
                    tvQuestionsWrongAnswer1.setText("未作答");
                }
            } else {
                tvQuestionsWrongAnswer.setText("未作答");
                tvQuestionsWrongAnswer1.setText("未作答");
            }
            // The option adapter must exist before the block below calls setLookParseIsCheck on
            // it.
            setQuestionOptionAdapter(questionsDataBean);
            setQuestionParseAdapter(questionsDataBean);
        } else {
            tvQuestionsCorrectAnswer.setText("");
            tvQuestionName.setText("");
            tvQuestionsWrongAnswer.setText("未作答");
            tvQuestionsWrongAnswer1.setText("未作答");
        }
        // Runs last, so it overrides any visibility set above. llParseLayout is used without a
        // null check, which relies on the binding having been done.
        if (recordsFlagCompleted || wrongBankFlagCompleted) {   // 由答题记录 和 错题本 进入，应显示解析
            llParseLayout.setVisibility(View.VISIBLE);
            if (optionListAdapter != null) {
                optionListAdapter.setLookParseIsCheck(true);
            } else {
                LogUtil.e("  error adapter ");
            }
        } else {
            llParseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //选项列表
    private void setQuestionOptionAdapter(ExamQuestionsListDataBean bean) {
        // The adapter gets both user-answer TextViews, the record flags, userAnswer and the
        // current isCheckParse value.
        optionListAdapter = new ExamQurstionsOptionListAdapter(getActivity(), isCheckParse, bean, tvQuestionsWrongAnswer,
                                                               tvQuestionsWrongAnswer1, recordsFlag, recordsFlagCompleted, userAnswer);
        List<ExamQuestionsListDataBean.OptionListBean> data = bean.getOptionList();
        if (data != null && !data.isEmpty()) {
            optionListAdapter.setNewData(data);
        } else {
            optionListAdapter.setNewData(null);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        questionOptionRecyclerView.setLayoutManager(manager);
        questionOptionRecyclerView.setAdapter(optionListAdapter);
        optionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Completed records ignore every tap, so their answers cannot be changed.
                if (recordsFlagCompleted) {//已完成的练习记录 就不能修改答案
                    LogUtil.d(TAG, "已完成的练习记录 就不能修改答案");
                    return;
                }
                // Only the adapter's flag is cleared. The fragment's recordsFlag stays true, so
                // every later tap clears it again.
                if (recordsFlag) {//未完成的练习记录 ，修改答案 把标记改为false
                    LogUtil.d(TAG, "未完成的练习记录 ，修改答案 把标记改为false");
                    optionListAdapter.setRecordsFlag(false);
                }
                List<ExamQuestionsListDataBean.OptionListBean> data = optionListAdapter.getData();
                // A question with a null type ignores taps. The check runs on the state before
                // this tap with flag false, so it shows no toast. When analysis mode is on and
                // enough options are checked, the answer is locked. For example, a single-choice
                // question with one option checked ignores further taps.
                if (bean != null && bean.getType() != null) {
                    String      typebean         = bean.getType();
                    //是否选中了复选框
                    boolean     itemCheckStatus1 = itemCheckStatus(false, typebean, data);
                    if (isCheckParse && itemCheckStatus1) {
                        return;
                    }
                    // "0" is single choice and "1" is multiple choice. "2" also toggles like a
                    // multiple choice, and any other type behaves as single choice. Each branch
                    // toggles first and then re-evaluates the analysis section.
                    if (TextUtils.equals(typebean, "0")) {
                        optionListAdapter.setRadioSelectionChang(position);
                        setLookParseLayoutVisibility(position, data, typebean, " 单选 ");
                    } else if (TextUtils.equals(typebean, "1")) {
                        optionListAdapter.setMultipleChoiceChang(position);
                        setLookParseLayoutVisibility(position, data, typebean, " 多选 ");
                    } else if (TextUtils.equals(typebean, "2")) {
                        optionListAdapter.setMultipleChoiceChang(position);
                        setLookParseLayoutVisibility(position, data, typebean, " 不规则 ");
                    } else {
                        optionListAdapter.setRadioSelectionChang(position);
                        // The last argument is only a label for the debug log.
                        setLookParseLayoutVisibility(position, data, typebean, " 为null  或 ");
                    }
                }
            }
        });
    }

    //题目解析
    private void setQuestionParseAdapter(ExamQuestionsListDataBean bean) {
        // The whole comment goes in as a single row. A null comment gives the adapter null data.
        ExamQurstionsParseListAdapter parseListAdapter = new ExamQurstionsParseListAdapter(getActivity());
        List<String>                  list             = new ArrayList<>();
        if (bean != null && bean.getComment() != null) {
            list.add(bean.getComment());
            parseListAdapter.setNewData(list);
        } else {
            parseListAdapter.setNewData(null);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        questionParseRecyclerView.setLayoutManager(manager);
        questionParseRecyclerView.setAdapter(parseListAdapter);
    }

    /*
     *  控制 是否显示题目解析
     * */
    private void setLookParseLayoutVisibility(int position, List<ExamQuestionsListDataBean.OptionListBean> data, String typebean, String s) {
        // flag is true, so a multiple-choice question with fewer than two checks shows the toast
        // after this tap.
        boolean itemCheckStatus = itemCheckStatus(true, typebean, data);
        LogUtil.d(TAG, itemCheckStatus + s + position);
        if (isCheckParse && itemCheckStatus) {
            llParseLayout.setVisibility(View.VISIBLE);
        } else {
            llParseLayout.setVisibility(View.GONE);
        }
    }

    //试题是否选中复选框,为true代表选中。
    public boolean itemCheckStatus(boolean flag, String questionsType, List<ExamQuestionsListDataBean.OptionListBean> list) {
        boolean res            = false;
        int     count          = 0;
        int     questionsCount = 0;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                boolean check = list.get(i).isCheck();
                if (check) {
                    count++;
                }
            }
            if (TextUtils.equals(questionsType, "0")) {
                questionsCount = 1;
                if (count >= questionsCount) {
                    res = true;
                }
            } else if (TextUtils.equals(questionsType, "1")) {
                questionsCount = 2;
                if (isCheckParse && flag && count < questionsCount) {
                    ToastUtil.showToast(getActivity(), "多选题请选择两项，方可查看解析");
                }
                if (count >= questionsCount) {
                    res = true;
                }
            } else if (TextUtils.equals(questionsType, "2")) {
                questionsCount = 1;
                if (count >= questionsCount) {
                    res = true;
                }
            } else {
                questionsCount = 1;
                if (count >= questionsCount) {
                    res = true;
                }
            }
            LogUtil.d(TAG, count + "---- " + res);
        }
        return res;
    }

    /**
     * Returns the same bean object fetched from the holder, or null if none was loaded.
     */
    public ExamQuestionsListDataBean returnQuestionBean() {
        ExamQuestionsListDataBean bean = null;
        if (questionsDataBean != null) {
            bean = questionsDataBean;
        }
        return bean;
    }

    /**
     * Returns the adapter's live data list, including each option's check state. It is null before
     * initView builds the adapter or when no bean was found.
     */
    public List<ExamQuestionsListDataBean.OptionListBean> returnOptionList() {
        List<ExamQuestionsListDataBean.OptionListBean> listBeans = null;
        if (optionListAdapter != null) {
            listBeans = optionListAdapter.getData();
        }
        return listBeans;
    }

}
