/*
 * Shows one pharmacist-exam question. initView looks up the question through
 * ExamQuestionDataHolder using the index passed in the arguments. It then fills the stem lists,
 * the option list and the explanation list, and sets the answer labels. Stem, explanation and
 * option text is split on '~', and any piece containing .png or .jpg becomes an image that opens
 * in a one-image Gallery viewer when tapped. Option taps go through itemCheckStatus, which
 * compares the number of checked options with a minimum for the question type; that result and
 * isCheckParse decide whether llParseLayout is shown. The three argument flags decide whether
 * answers are read-only and whether the explanation starts visible.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sjy.photoview.Gallery;
import com.sjy.photoview.bean.GallBean;
import com.sjy.photoview.listener.IPhotoLoader;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.bean.ExamQuestionPharmacistContentDataBean;
import com.pelterix.nbe.bean.ExamQuestionsListDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.ui.questionbank.adapter.ExamQurstionsPharmacistOptionListAdapter;
import com.pelterix.nbe.ui.questionbank.adapter.ExamQurstionsPharmacistTvAndIvListAdapter;
import com.pelterix.nbe.utils.ExamQuestionDataHolder;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 执业药师 一个fragment显示所需的问题和答案
 */
public class QuestionBankExamPharmacistFragment extends BaseFragment {

    private static TextView tvQuestionType;
    /**
     * Set by setParseLayoutIsCheck. When true, an option tap shows the explanation once enough
     * options are checked, further taps are ignored, and itemCheckStatus may show the multi-choice
     * hint toast.
     */
    public boolean isCheckParse = false;
    /**
     * Stays null if there are no arguments or the holder returns nothing. In that case initView
     * skips the adapter setup, so optionListAdapter is never created.
     */
    private ExamQuestionsListDataBean questionsDataBean;//当前问题的实体类
    /**
     * Created only in setQuestionOptionAdapter. Its getData list holds the isCheck flags that
     * itemCheckStatus counts and that returnOptionList hands to callers.
     */
    private ExamQurstionsPharmacistOptionListAdapter optionListAdapter;
    /**
     * Unfinished-practice-record mode from the arguments. The first option tap in this mode clears
     * the matching flag on the adapter before the selection changes.
     */
    private boolean recordsFlag = false;
    /**
     * Never null after initView, because a missing user answer becomes an empty string. It fills
     * the answer labels in record modes and is also passed to the option adapter.
     */
    private String userAnswer = "";

    /**
     * Packs the question index and the three mode flags into the arguments. The position is stored
     * under the key questionsId, and initView passes it to ExamQuestionDataHolder.getData, so it
     * must match how the host filled that holder.
     */
    public static QuestionBankExamPharmacistFragment newInstance(boolean recordsFlagIn, boolean recordsFlagCompleted, boolean wrongBankFlagCompleted, int position) {
        Bundle args = new Bundle();
        args.putInt("questionsId", position);
        args.putBoolean("recordsFlag", recordsFlagIn);//练习记录页面  未完成的练习
        args.putBoolean("recordsFlagCompleted", recordsFlagCompleted);//练习记录页面  已完成的的练习
        args.putBoolean("wrongBankFlagCompleted", wrongBankFlagCompleted);//错题本页面
        QuestionBankExamPharmacistFragment fragment = new QuestionBankExamPharmacistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置 是否要显示解析
     *
     * @param isCheckParse true  =需要解析
     */
    public void setParseLayoutIsCheck(boolean isCheckParse) {
        // The flag is stored before any check, so later option taps and itemCheckStatus see the
        // new value. Turning it off only hides the layout; the adapter's own look-parse flag is
        // left as it was.
        this.isCheckParse = isCheckParse;
        if (!isCheckParse) {
            //  不需要显示解析 隐藏解析布局
            if (llParseLayout != null) {
                llParseLayout.setVisibility(View.GONE);
            }
        }
        //显示 解析
        if (isCheckParse) {
            // 显示 解析布局
            if (optionListAdapter != null && questionsDataBean != null) {
                List<ExamQuestionsListDataBean.OptionListBean> adapterData = optionListAdapter.getData();
                if (questionsDataBean != null && questionsDataBean.getType() != null) {
                    // Checks the current selection with tips on. For a multi-choice question (type
                    // 1) with one option checked, this shows the two-options toast, returns false
                    // and keeps the explanation hidden.
                    if (itemCheckStatus(true, questionsDataBean.getType(), adapterData)) {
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
                // With no adapter or no question, for example when this runs before initView, the
                // selection cannot be judged, so the explanation stays hidden.
                if (llParseLayout != null) {
                    llParseLayout.setVisibility(View.GONE);
                }
            }
            //让子Item 知道不用点击了
            if (optionListAdapter != null) {
                // Runs after the visibility decision, so the option rows switch to look-parse mode
                // even when too few options were checked to show the explanation.
                optionListAdapter.setLookParseIsCheck(isCheckParse);
            }
        }
    }


    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pharmacist_exam_question, null);
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        if (getArguments() != null) {
            // Falls back to 0 if the key is absent. newInstance always sets it.
            int questionId = getArguments().getInt("questionsId");//当前问题的id
            //当前问题的 实体类
            questionsDataBean = ExamQuestionDataHolder.getInstance().getData(questionId);
            recordsFlag = getArguments().getBoolean("recordsFlag", false);//练习记录页面  未完成的练习
            recordsFlagCompleted = getArguments().getBoolean("recordsFlagCompleted", false);//练习记录页面  已完成的的练习
            wrongBankFlagCompleted = getArguments().getBoolean("wrongBankFlagCompleted", false);//错题本页面

        }
        //优化性能--把高度固定
        questionOptionRecyclerView.setHasFixedSize(true);
        // The same two settings are applied to all four lists, so none of them takes part in
        // nested scrolling with its parent.
        questionOptionRecyclerView.setNestedScrollingEnabled(false);
        //优化性能--把高度固定
        questionParseRecyclerView.setHasFixedSize(true);
        questionParseRecyclerView.setNestedScrollingEnabled(false);
        //优化性能--把高度固定
        questionNameRecyclerView.setHasFixedSize(true);
        questionNameRecyclerView.setNestedScrollingEnabled(false);
        //优化性能--把高度固定
        questionIndefiniteNameRecyclerView.setHasFixedSize(true);
        questionIndefiniteNameRecyclerView.setNestedScrollingEnabled(false);

        // Both strings default to empty so the checks below never see null.
        String strAnswer = "";
        String strQuestion = "";

        if (questionsDataBean != null) {
            if (questionsDataBean.getAnswer() != null) {
                strAnswer = questionsDataBean.getAnswer();
            }
            if (questionsDataBean.getQuestion() != null) {
                strQuestion = questionsDataBean.getQuestion();
            }
            userAnswer = questionsDataBean.getUserAnswer() != null ? questionsDataBean.getUserAnswer() : "";
            if (questionsDataBean.getType() != null) {
                questionsDataBean.getType();
            }
            if (!TextUtils.isEmpty(strAnswer)) {
                tvQuestionsCorrectAnswer.setText(strAnswer);

                // The answer's length picks which "your answer" labels show. A trimmed answer
                // longer than four characters, such as "A,B,C" with five, uses the multi-choice
                // row; an answer like "A" uses the single-line label pair.
                if (strAnswer.trim().length() > 4) {
                    //答案字符串 大于4 就是多选 字符串
                    tvQuestionsWrongAnswer.setVisibility(View.GONE);
                    tvQuestionsWrongAnswerLeft.setVisibility(View.GONE);
                    rlQuestionsWrongAnswerLeft1.setVisibility(View.VISIBLE);
                } else {
                    //否则就是 单选true or false
                    tvQuestionsWrongAnswer.setVisibility(View.VISIBLE);
                    tvQuestionsWrongAnswerLeft.setVisibility(View.VISIBLE);
                    rlQuestionsWrongAnswerLeft1.setVisibility(View.GONE);
                }

            } else {
                // Shown as placeholder text when the question has no correct answer. Neither
                // answer-label set is changed in this case.
                tvQuestionsCorrectAnswer.setText("暂无正确答案");
            }
            //设置问题名字
            setQuestionNameAdapter(questionsDataBean);
            // The secondary stem list is shown only when both questionStem and question are
            // non-empty. In that case the primary list shows questionStem.
            setQuestionIndefiniteNameAdapter(questionsDataBean);

            // Only record modes show the stored answer, or the unanswered text if it is empty.
            // Every other mode starts with the unanswered text in both labels.
            if (recordsFlag || recordsFlagCompleted) {
                if (!TextUtils.isEmpty(userAnswer)) {
                    tvQuestionsWrongAnswer.setText(userAnswer);
                    tvQuestionsWrongAnswer1.setText(userAnswer);
                } else {
                    tvQuestionsWrongAnswer.setText("未作答");
                    tvQuestionsWrongAnswer1.setText("未作答");
                }
            } else {
                //你的错误答案
                tvQuestionsWrongAnswer.setText("未作答");
                tvQuestionsWrongAnswer1.setText("未作答");
            }

            // Runs after the labels are set, because the adapter receives both answer TextViews
            // and userAnswer.
            setQuestionOptionAdapter(questionsDataBean);
            //解析
            setQuestionParseAdapter(questionsDataBean);
        } else {
            //正确答案
            tvQuestionsCorrectAnswer.setText("");
            //设置问题名字
            tvQuestionName.setText("");
            //你的错误答案
            tvQuestionsWrongAnswer.setText("未作答");
            tvQuestionsWrongAnswer1.setText("未作答");
        }

        /*
           如果是 答对率 或者 是 从错题本过来的 查看已完成的题  就不用点击来 设置 解析的的显示状态
           因为 答对率 是直接进入的  所以 要在initView 设置其显示状态
         */
        if (recordsFlagCompleted || wrongBankFlagCompleted) {
            //  从 答对率 或者从 错题本进入 默认全部显示 出来解析
            llParseLayout.setVisibility(View.VISIBLE);
            //有就设置 显示解析的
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


    //设置 问题的选项 的 adapter
    private void setQuestionOptionAdapter(final ExamQuestionsListDataBean questionsDbBeanInfo) {
        //是否查看解析  点击事件    true  显示解析
        optionListAdapter = new ExamQurstionsPharmacistOptionListAdapter(getActivity(), isCheckParse,
                questionsDbBeanInfo, tvQuestionsWrongAnswer,
                tvQuestionsWrongAnswer1, recordsFlag, recordsFlagCompleted, userAnswer);
        //  循环过滤出图片 给adapter
        List<ExamQuestionsListDataBean.OptionListBean> questionList = questionsDbBeanInfo.getOptionList();

        // Each option comment is trimmed and split on '~'. A piece containing .png or .jpg becomes
        // the option image, and a later image overwrites an earlier one. All other pieces are
        // joined with no separator. For example, "Aspirin~img/a.png~ tablet" gives the comment
        // "Aspirintablet" and the image "img/a.png". getComment must not be null here.
        if (questionList != null && !questionList.isEmpty()) {
            for (int i = 0; i < questionList.size(); i++) {
                ExamQuestionsListDataBean.OptionListBean beanInfo = questionList.get(i);
                String str = beanInfo.getComment().trim();
                if (!TextUtils.isEmpty(str)) {
                    if (str.contains("~")) {//以 ~ 分割,这里是图片转义
                        String[] arrStr = str.split("~");
                        if (arrStr.length >= 1) {
                            StringBuilder sb = new StringBuilder();
                            for (String item : arrStr) {
                                if (!TextUtils.isEmpty(item)) {
                                    String strTrim = item.trim();
                                    if (!TextUtils.isEmpty(strTrim)) {
                                        if (strTrim.contains(".png") || strTrim.contains(".jpg")) {
                                            beanInfo.setImageUrl(strTrim);
                                        } else {
                                            sb.append(strTrim);
                                        }
                                    }
                                } else {
                                    // Empty pieces come from leading or repeated '~' and add
                                    // nothing to the text.
                                    sb.append(item);
                                }
                            }
                            beanInfo.setComment(sb.toString());
                        } else {
                            LogUtil.d(TAG, " length !>= 1 ");
                        }
                    } else {
                        // A comment with no '~' is stored back trimmed, and no image is set.
                        beanInfo.setComment(str);
                    }
                }

            }
            //  设置问题的选项 list
            optionListAdapter.setNewData(questionList);
        } else {
            optionListAdapter.setNewData(null);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionOptionRecyclerView.setLayoutManager(linearLayoutManager);
        questionOptionRecyclerView.setAdapter(optionListAdapter);
        // Type 1 tells setItemImageZoomIn that the item is an option bean, which keeps its image
        // URL on the bean itself.
        optionListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //放大图片    1 代表 adapter的类型
                setItemImageZoomIn(adapter, view, position, 1);
            }
        });
        //  点击选项 选择答案---
        optionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击选项
                if (recordsFlagCompleted) {
                    //只读 不让 点击  已完成的练习记录
                    LogUtil.d(TAG, "已完成的练习记录 就不能修改答案");
                    return;
                } else if (recordsFlag) {
                    // Editing an unfinished record clears the adapter's record flag before the new
                    // selection is applied.
                    LogUtil.d(TAG, "未完成的练习记录 ，修改答案 把标记改为false");
                    optionListAdapter.setRecordsFlag(false);
                }
                List<ExamQuestionsListDataBean.OptionListBean> data = optionListAdapter.getData();
                // The selection is checked first without tips. If explanation mode is on and the
                // minimum is already met, the tap is ignored, so the answer is locked once
                // revealed. Types 1 and 2 toggle multiple selection; types 0, 4, 5 and any other
                // value use radio selection. Every branch then recomputes the explanation
                // visibility.
                if (questionsDbBeanInfo != null && questionsDbBeanInfo.getType() != null) {
                    String type = questionsDbBeanInfo.getType();
                    boolean status = itemCheckStatus(false, type, data);
                    if (isCheckParse && status) {
                        //查看解析时 已满足选择要求  点击无效
                        return;
                    }
                    // 0为单选 ，1为多选，2为不规则， 4为配伍选择题 ，5为综合选择题
                    if (TextUtils.equals(type, "0")) {
                        //单选
                        optionListAdapter.setRadioSelectionChang(position);
                        setLookParseLayoutVisibility(position, data, type, " 单选 ");
                    } else if (TextUtils.equals(type, "1")) {
                        //多选
                        optionListAdapter.setMultipleChoiceChang(position);
                        setLookParseLayoutVisibility(position, data, type, " 多选 ");
                    } else if (TextUtils.equals(type, "2")) {
                        //不规则
                        optionListAdapter.setMultipleChoiceChang(position);
                        setLookParseLayoutVisibility(position, data, type, " 不规则 ");
                    } else if (TextUtils.equals(type, "4")) {
                        //配伍选择题
                        optionListAdapter.setRadioSelectionChang(position);
                        setLookParseLayoutVisibility(position, data, type, " 配伍选择题 ");
                    }else if (TextUtils.equals(type, "5")) {
                        //综合选择题
                        optionListAdapter.setRadioSelectionChang(position);
                        setLookParseLayoutVisibility(position, data, type, " 综合选择题 ");
                    } else {
                        //null
                        optionListAdapter.setRadioSelectionChang(position);
                        // The typeName strings are used only in the log line inside
                        // setLookParseLayoutVisibility.
                        setLookParseLayoutVisibility(position, data, type, " 为null  或 ");
                    }
                }
            }
        });
    }


    //下面的解析 可以增加解析的布局 -- 可以有多个 tvTitle
    private void setQuestionParseAdapter(final ExamQuestionsListDataBean questionDataBean) {

        //自定义的item
        ExamQurstionsPharmacistTvAndIvListAdapter parseAdapter = new ExamQurstionsPharmacistTvAndIvListAdapter(getActivity(), R.layout.item_question_parse_tv_and_iv);
        //解析 的list
        ArrayList<ExamQuestionPharmacistContentDataBean> parseList = new ArrayList<>();
        // The explanation text is split into text and image items. An empty or missing comment
        // sets the adapter data to null.
        if (questionDataBean != null && !TextUtils.isEmpty(questionDataBean.getComment())) {
            //有数据  解析item
            strSplitAddList(questionDataBean.getComment(), parseList);
            parseAdapter.setNewData(parseList);
        } else {
            parseAdapter.setNewData(null);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionParseRecyclerView.setLayoutManager(linearLayoutManager);
        questionParseRecyclerView.setAdapter(parseAdapter);

        // Type 2 items are already content beans, so the image handler reads their URLs directly.
        parseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //图片放大
                setItemImageZoomIn(adapter, view, position, 2);
            }
        });

    }

    //设置 问题名称
    private void setQuestionNameAdapter(final ExamQuestionsListDataBean questionsDataBeans) {

        //自定义的item
        ExamQurstionsPharmacistTvAndIvListAdapter questionsAdapter = new ExamQurstionsPharmacistTvAndIvListAdapter(getActivity(), R.layout.item_question_name_tv_and_iv);
        //问题的 数据的 list
        ArrayList<ExamQuestionPharmacistContentDataBean> questionsList = new ArrayList<>();

        // The primary stem uses questionStem when present and question otherwise. The branch still
        // requires question to be non-empty even when questionStem is shown.
        if (questionsDataBeans != null && !TextUtils.isEmpty(questionsDataBeans.getQuestion())) {
            //有数据  解析item
            String strParse = "";
            if (!TextUtils.isEmpty(questionsDataBeans.getQuestionStem())) {
                strParse = questionsDataBeans.getQuestionStem();
            } else {
                strParse = questionsDataBeans.getQuestion();
            }
            //这里可以拆分 文字 和 图片 地址
            strSplitAddList(strParse, questionsList);
            questionNameRecyclerView.setVisibility(View.VISIBLE);
            questionsAdapter.setNewData(questionsList);
        } else {
            questionsAdapter.setNewData(null);
            // INVISIBLE keeps the list's space in the layout, while the secondary stem list uses
            // GONE.
            questionNameRecyclerView.setVisibility(View.INVISIBLE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionNameRecyclerView.setLayoutManager(linearLayoutManager);
        questionNameRecyclerView.setAdapter(questionsAdapter);

        questionsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //图片放大
                setItemImageZoomIn(adapter, view, position, 2);
            }
        });

    }


    //设置 问题不定向名称
    private void setQuestionIndefiniteNameAdapter(final ExamQuestionsListDataBean questionsDataBeans) {

        //自定义的item
        ExamQurstionsPharmacistTvAndIvListAdapter questionsAdapter = new ExamQurstionsPharmacistTvAndIvListAdapter(getActivity(), R.layout.item_question_indefinite_name_tv_and_iv);
        //问题的 数据的 list
        ArrayList<ExamQuestionPharmacistContentDataBean> questionsList = new ArrayList<>();

        // Shows question as a second block only when a separate questionStem exists. Otherwise the
        // primary list already shows question.
        if (questionsDataBeans != null && !TextUtils.isEmpty(questionsDataBeans.getQuestionStem()) && !TextUtils.isEmpty(questionsDataBeans.getQuestion())) {
            //有数据  解析item
            String strParse = questionsDataBeans.getQuestion();
            //这里可以拆分 文字 和 图片 地址
            strSplitAddList(strParse, questionsList);
            questionIndefiniteNameRecyclerView.setVisibility(View.VISIBLE);
            questionsAdapter.setNewData(questionsList);
        } else {
            questionsAdapter.setNewData(null);
            questionIndefiniteNameRecyclerView.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionIndefiniteNameRecyclerView.setLayoutManager(linearLayoutManager);
        questionIndefiniteNameRecyclerView.setAdapter(questionsAdapter);

        questionsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //图片放大
                setItemImageZoomIn(adapter, view, position, 2);
            }
        });

    }

    /**
     * 字符串拆分 添加到 list 里面
     */
    private void strSplitAddList(String str, List<ExamQuestionPharmacistContentDataBean> list) {
        // Turns one string into an ordered list of items. Pieces between '~' become image items if
        // they contain .png or .jpg and text items otherwise, and empty or blank pieces are only
        // logged. For example, "See figure~pic/1.jpg~below" gives text, image, text. A string
        // without '~' becomes a single text item unchanged, even if it names an image. The string
        // must not be null.
        if (str.contains("~")) {//以 ~ 分割
            String[] arrStr = str.split("~");
            if (arrStr.length >= 1) {
                for (String item : arrStr) {
                    if (!TextUtils.isEmpty(item)) {
                        String strTrim = item.trim();
                        if (!TextUtils.isEmpty(strTrim)) {
                            ExamQuestionPharmacistContentDataBean dataBeans = new ExamQuestionPharmacistContentDataBean();
                            if (strTrim.contains(".png") || strTrim.contains(".jpg")) {
                                dataBeans.setImageUrl(strTrim);
                            } else {
                                dataBeans.setContent(strTrim);
                            }
                            list.add(dataBeans);
                        } else {
                            LogUtil.d(TAG, " strTrim == null ");
                        }
                    } else {
                        LogUtil.d(TAG, "  str == null ");
                    }
                }
            } else {
                LogUtil.d(TAG, " length !>= 1 ");
            }
        } else {
            ExamQuestionPharmacistContentDataBean dataBeans = new ExamQuestionPharmacistContentDataBean();
            dataBeans.setContent(str);
            list.add(dataBeans);
        }
    }

    //图片放大,类型 是 1 = 选项的item ，2 = 题目及解析的item
    private void setItemImageZoomIn(BaseQuickAdapter adapter, View view, int position, int itemType) {
        ExamQuestionPharmacistContentDataBean questionBean = null;
        // An option's image URL is wrapped in a new content bean so both item types reach the
        // viewer in the same shape. Any other type value is read as a content bean.
        if (itemType == 1) {
            //选项的 item 点击事件
            ExamQuestionsListDataBean.OptionListBean listBean = (ExamQuestionsListDataBean.OptionListBean) adapter.getItem(position);
            if (listBean != null) {
                String imgPath = listBean.getImageUrl();//图片路径
                questionBean = new ExamQuestionPharmacistContentDataBean();
                questionBean.setImageUrl(imgPath);
            }

        } else {
            questionBean = (ExamQuestionPharmacistContentDataBean) adapter.getItem(position);
        }

        //回调数据不为空
        if (questionBean != null) {
            //开始 放大图片
            //打开一个设置不同界面的参值，包括图片集合的大小，图片所展示的类型(本地？网络？),图片的key或路径集合，加载策略等等，
            ArrayList<GallBean> list = new ArrayList<>();
            // The viewer gets a one-item list with the fixed values 500 and 312 as bitmap size.
            // The thumbnail and full image use the same path, and currentPostion evaluates to 0.
            GallBean gallBean = new GallBean();
            gallBean.setBitmapWidth(500);
            gallBean.setBitmapHeight(312);
            gallBean.setImgPath(questionBean.getImageUrl());
            gallBean.setThumbImgPath(questionBean.getImageUrl());
            list.add(gallBean);
            Gallery.getInstance()
                    .isAnima(false)//返回时没有动画
                    .iamgesTypeValue(1)//加载View资源的类型
                    .with(getActivity())//传次activity或者fragment
                    .fromView(view)//点击图片view
                    .currentPostion(list.size() - 1)//点击第几个图片
                    .loadImages(list)//图片集合
                    .setLoader(new IPhotoLoader() {
                        @Override
                        public void loadImg(GallBean gallBean, ImageView imageView) {
                            // The stored path is passed through ZxApi.getImageHost before Glide
                            // loads it into the viewer's ImageView.
                            GlideUtils.with(getActivity()).displayImage(
                                    ZxApi.getImageHost((String) gallBean.getImgPath()),
                                    imageView, GlideUtils.videoImageOptions()
                            );
                        }
                    })
                    .start();
        }
    }

    //设置 已完成选题的答案 及其 解析的 显示 与  隐藏
    private void setLookParseLayoutVisibility(int p, List<ExamQuestionsListDataBean.OptionListBean> data, String type, String typeName) {
        // Checks with tips on, so while explanation mode is on a multi-choice question with fewer
        // than two options checked shows the hint toast. The layout is shown only when explanation
        // mode is on and the minimum is met. p and typeName go only to the log.
        boolean status = itemCheckStatus(true, type, data);
        LogUtil.d(TAG, status + typeName + p);
        if (isCheckParse && status) {
            //需要显示  解析--解析里面有答案显示
            llParseLayout.setVisibility(View.VISIBLE);
        } else {
            //需要隐藏  解析--解析里面有答案显示
            llParseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据当前题目类型判断选中Item 是否合格
     *
     * @return 选中数量符合要求返回 true ，多选题不符合要求时 进行提示
     */
    public boolean itemCheckStatus(boolean isShowTips, String type, List<ExamQuestionsListDataBean.OptionListBean> data) {
        // 返回值
        boolean isStatus = false;
        int checkNum = 0;
        // Counts the checked options, then compares the count with the minimum for the type. The
        // minimum is two for type 1 and one for every other value, including null and unknown
        // types. A null or empty list returns false with no toast. For example, type 1 with A and
        // C checked gives a count of 2 and returns true.
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                ExamQuestionsListDataBean.OptionListBean optionListBean = data.get(i);
                if (optionListBean.isCheck()) {
                    checkNum = checkNum + 1;
                }
            }
            // 0为单选 ，1为多选，2为不规则， 4为配伍选择题 ，5为综合选择题
            // 单选题 type == 0 ---> 点一下就是 得出 结果true了
            if (TextUtils.equals(type, "0")) {
                if (checkNum >= 1) {
                    isStatus = true;
                } else {
                    isStatus = false;//默认的
                }
            } else if (TextUtils.equals(type, "1")) {
                //多选题
                if (isCheckParse && isShowTips) {
                    // The toast appears only when explanation mode and isShowTips are both on.
                    // Option taps pass false first, so a tap never shows it twice.
                    if (checkNum < 2) {
                        ToastUtil.showToast(getActivity(), "多选题请选择两项，方可查看解析");
                    }
                }
                if (checkNum >= 2) {
                    isStatus = true;
                } else {
                    isStatus = false;//默认的
                }
            } else if (TextUtils.equals(type, "2")) {
                //不规则
                if (checkNum >= 1) {
                    isStatus = true;
                } else {
                    isStatus = false;//默认的
                }
            } else if (TextUtils.equals(type, "4")) {
                //配伍选择题
                if (checkNum >= 1) {
                    isStatus = true;
                } else {
                    isStatus = false;//默认的
                }
            } else if (TextUtils.equals(type, "5")) {
                //综合选择题
                if (checkNum >= 1) {
                    isStatus = true;
                } else {
                    isStatus = false;//默认的
                }
            } else {
                if (checkNum >= 1) {
                    isStatus = true;
                } else {
                    isStatus = false;//默认的
                }
            }
            /*
             * 1、客观题都至少选一个，就显示解析
             * 2、多选题必须要选择两个，才显示解析
             * 3、但是如果不是需要检查 解析的 就不用选择 显示解析  -- 也有可能 在显示解析的时候  点击了 不让 过  就直接进入 这个 点击
             * 事件的 方法
             *
             */
            LogUtil.d(TAG, checkNum + "----" + " " + isStatus);
        }
        return isStatus;
    }

    //返回 questionsBean
    public ExamQuestionsListDataBean returnQuestionBean() {
        return questionsDataBean != null ? questionsDataBean : null;
    }

    //返回当前界面 的选项 item list
    public List<ExamQuestionsListDataBean.OptionListBean> returnOptionList() {
        // Returns the list from the adapter's getData, whose isCheck flags reflect the user's
        // taps, or null when no adapter was built.
        return optionListAdapter != null ? optionListAdapter.getData() : null;
    }

    /**
     * These view fields are read by initView and the adapter setters without null checks, so they
     * must be bound before initView runs.
     */
    RecyclerView questionNameRecyclerView;
    /**
     * 题目 不定项 问题*
     */
    TextView tvIndefiniteTitle;
    /**
     * Multi-choice copy of the answer text. It is set together with tvQuestionsWrongAnswer and
     * passed to the option adapter.
     */
    TextView tvQuestionsWrongAnswer1;
    View indefiniteViewLine;
    RecyclerView questionIndefiniteNameRecyclerView;
    /**
     * 题目 问题 名称*
     */
    TextView tvQuestionName;
    /**
     * 选项列表recyclerView*
     */
    RecyclerView questionOptionRecyclerView;
    /**
     * 正确答案 text 标题
     **/

    RelativeLayout rlQuestionsCorrectAnswerLeft;
    TextView tvQuestionsCorrectAnswerLeft;
    /**
     * Shows the correct answer, or the placeholder text when the question has none.
     */
    TextView tvQuestionsCorrectAnswer;
    /**
     * 你的错误答案标题  多选题*
     **/
    RelativeLayout rlQuestionsWrongAnswerLeft1;
    TextView tvQuestionsWrongAnswerLeft1;
    /**
     * 你的答案
     **/
    TextView tvQuestionsWrongAnswer;
    /**
     * 你的错误答案标题  客观题*
     **/
    TextView tvQuestionsWrongAnswerLeft;

    /**
     * 解析 线对下
     **/
    View parseViewLine;
    /**
     * 解析 标题
     **/
    TextView tvQuestionParseTitle;
    /**
     * 解析 view
     **/
    RecyclerView questionParseRecyclerView;
    /**
     * 解析的根布局
     **/
    LinearLayout llParseLayout;
    /**
     * 你的答案title
     **/
    RelativeLayout rlQuestionAnswer;
    TextView tvQuestionAnswerTitle;

    /**
     * Read from the arguments in initView. A finished record makes option taps do nothing, and it
     * opens with the explanation visible.
     */
    private boolean recordsFlagCompleted;
    /**
     * Wrong-question-book mode. It opens with the explanation visible and the adapter in
     * look-parse mode, but unlike a finished record it still accepts option taps.
     */
    private boolean wrongBankFlagCompleted;

}
