/*
 * Shows a full-screen answer sheet over an Activity: a navigation bar with a back arrow, the paper
 * name and type, and a vertical list fed with one label per question type that has questions. The
 * caller constructs it with two titles and an item listener, then sets the data bean and the
 * answering/review flag before showing it. onCreate inflates the layout, binds views through
 * ButterKnife and immediately calls setAdapter with whatever bean is stored at that moment.
 * setAdapter turns the bean's six question lists into an ordered list of type labels and hands
 * both the labels and the lists to the row adapter.
 */
package com.pelterix.nbe.ui.questionbank.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.ExamAnswerSheetDataBean;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.widget.FpShadowLayout;
import com.pelterix.nbe.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswerSheetDialog extends Dialog {
    /**
     * These view fields stay null until ButterKnife.bind in onCreate fills them through
     * ExamAnswerSheetDialog_ViewBinding, so nothing may touch them earlier.
     */
    FrameLayout flNaviLeft;
    FrameLayout flNaviMid;
    FrameLayout flNaviRight;
    View naviBottomLineV;
    NavigationBar navigationBar;
    TextView tvQuestionPaperType;
    TextView tvQuestionPaperName;
    RelativeLayout llExamAnswerSheetHead;
    FpShadowLayout fsLayout;
    RecyclerView examAnswerSheetQuestionTypeAll;
    private Activity mContext;
    /**
     * Recreated on every setAdapter call that has data; stays null while the bean is null.
     */
    private ExamAnswerSheetQuestionTypeAllAdapter adapter;
    // 传入的数据
    private String title;
    // 传入的数据
    private String title1;
    /**
     * Read only once, in onCreate; setting it after the dialog is created has no effect unless
     * setAdapter is called again.
     */
    private ExamAnswerSheetDataBean examAnswerSheetDataBean;
    //答题 为true ，评审为false
    private boolean isAnwserTrue;
    /**
     * Not used here directly; it is passed on to each new row adapter.
     */
    private ExamAnswerSheetItmeListener listener;

    /**
     * title becomes the paper name and title1 the paper type; either one is applied only when
     * non-empty, otherwise the layout's own text stays.
     */
    public ExamAnswerSheetDialog(Activity context, String title, String title1, ExamAnswerSheetItmeListener listener) {
        super(context, R.style.Translucent_NoTitle);
        this.mContext = context;
        this.title = title;
        this.title1 = title1;
        this.listener = listener;
    }

    public void setExamAnswerSheetDataBean(ExamAnswerSheetDataBean examAnswerSheetDataBean) {
        this.examAnswerSheetDataBean = examAnswerSheetDataBean;
    }

    public void setIsAnwserTrue(boolean examIsAnwserTrue) {
        this.isAnwserTrue = examIsAnwserTrue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_exam_answer_sheet, null);
        this.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, layout);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.teacher_evaluate_dialog_animator);
        // Zeroing the decor view's padding, together with full device width and MATCH_PARENT
        // height, lets the sheet cover the whole screen without an inset from the window
        // background.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = AndroidUtil.getDeviceWidth(mContext);
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        setCancelable(true);
        setNaviBar();
        // Must run after ButterKnife.bind, since setAdapter writes to the bound RecyclerView; with
        // a null bean it returns early and the list stays empty.
        setAdapter(examAnswerSheetDataBean);
        if (!TextUtils.isEmpty(title)) {
            tvQuestionPaperName.setText(title);
        }
        if (!TextUtils.isEmpty(title1)) {
            tvQuestionPaperType.setText(title1);
        }
    }

    /**
     * Builds the bar from two separately inflated layouts: a left TextView carrying the back
     * arrow, which dismisses the dialog, and a white middle title.
     */
    private void setNaviBar() {
        TextView leftTV = (TextView) LayoutInflater.from(mContext).inflate(R.layout.navigation_bar_left, null);
        navigationBar.setLeftView(leftTV);
        if (leftTV != null) {
            Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_back_white);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size here.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            leftTV.setCompoundDrawables(drawableLeft, null, null, null);
        }
        TextView titleTV = (TextView) LayoutInflater.from(mContext).inflate(R.layout.navigation_bar_title, null);
        navigationBar.setMiddleView(titleTV);
        titleTV.setText("答题卡");
        titleTV.setTextColor(mContext.getResources().getColor(R.color.white));
        leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Public so the list can be rebuilt later, but only once onCreate has bound the RecyclerView.
     * isAnwserTrue is passed into the new adapter at this point, so change that flag before
     * calling this. Labels are added in a fixed order and only for non-null, non-empty lists; for
     * example, a bean with three single-choice and two subjective questions yields two labels, the
     * single-choice one and then the subjective one, and the four unlabelled lists are never
     * passed to the adapter.
     */
    public void setAdapter(ExamAnswerSheetDataBean mData) {
        LogUtil.e(" setAdapter ");
        if (mData == null) {
            return;
        }
        LogUtil.e(" setAdapter " + mData);
        adapter = new ExamAnswerSheetQuestionTypeAllAdapter(mContext, listener);
        adapter.setIsAnwserTrue(isAnwserTrue);
        List<String> tabNameLists = new ArrayList<>();
        List<ExamAnswerSheetDataBean.SingleChoiceListBean> singleChoiceList = mData.getSingleChoiceList();
        List<ExamAnswerSheetDataBean.MultipleChoiceBean> multipleChoice = mData.getMultipleChoice();
        List<ExamAnswerSheetDataBean.IndefiniteChoice> indefiniteChoice = mData.getIndefiniteChoice();
        List<ExamAnswerSheetDataBean.SubjectiveChoice> subjectiveChoice = mData.getSubjectiveChoice();
        List<ExamAnswerSheetDataBean.CompatibilityOfMedicinesChoice> compatibilityOfMedicinesChoices = mData.getCompatibilityOfMedicinesChoices();
        List<ExamAnswerSheetDataBean.ComprehensiveChoice> comprehensiveChoices = mData.getComprehensiveChoices();
        // These label literals must match, character for character, the ones the grid adapter
        // branches on.
        if (singleChoiceList != null && ! singleChoiceList.isEmpty()) {
            tabNameLists.add("单选题");
            adapter.setSingleChoiceList(singleChoiceList);
        }
        if (multipleChoice != null && ! multipleChoice.isEmpty()) {
            tabNameLists.add("多选题");
            adapter.setMultipleChoiceList(multipleChoice);
        }
        if (indefiniteChoice != null && ! indefiniteChoice.isEmpty()) {
            tabNameLists.add("不定项选择题");
            adapter.setIndefiniteChoiceList(indefiniteChoice);
        }
        if (subjectiveChoice != null && ! subjectiveChoice.isEmpty()) {
            tabNameLists.add("主观题");
            adapter.setSubjectiveChoiceList(subjectiveChoice);
        }
        if (compatibilityOfMedicinesChoices != null && ! compatibilityOfMedicinesChoices.isEmpty()) {
            tabNameLists.add("配伍选择题");
            adapter.setCompatibilityOfMedicinesChoices(compatibilityOfMedicinesChoices);
        }

        if (comprehensiveChoices != null && ! comprehensiveChoices.isEmpty()) {
            tabNameLists.add("综合选择题");
            adapter.setComprehensiveChoices(comprehensiveChoices);
        }
        // With no question type present, the adapter gets null rather than an empty list.
        if (! tabNameLists.isEmpty()) {
            adapter.setNewData(tabNameLists);
        } else {
            adapter.setNewData(null);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        examAnswerSheetQuestionTypeAll.setLayoutManager(linearLayoutManager);
        examAnswerSheetQuestionTypeAll.setAdapter(adapter);

    }



}
