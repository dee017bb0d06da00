/*
 * Renders an answer sheet as a list of question-type rows. Each String item is a type label shown
 * as the row title, and each row holds a grid of that type's question cells. The answer flag and
 * the six question lists are stored through setters and handed to a fresh grid adapter every time
 * a row is bound, so they must be set before rows are bound or rebound. Taps on cells in any grid
 * go straight to the single listener.
 */
package com.pelterix.nbe.ui.questionbank.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.ExamAnswerSheetDataBean;

import java.util.List;

public class ExamAnswerSheetQuestionTypeAllAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private ExamAnswerSheetItmeListener listener;
    /**
     * Passed unchanged to each grid adapter, so a change reaches only rows bound after it.
     */
    private boolean isAnwserTrue;

    //单选题
    private List<ExamAnswerSheetDataBean.SingleChoiceListBean> singleChoiceList;
    //多选题
    private List<ExamAnswerSheetDataBean.MultipleChoiceBean> multipleChoiceList;
    //不定项
    private List<ExamAnswerSheetDataBean.IndefiniteChoice> indefiniteChoiceList;
    //主观题
    private List<ExamAnswerSheetDataBean.SubjectiveChoice> subjectiveChoiceList;
    //配伍选择题
    private List<ExamAnswerSheetDataBean.CompatibilityOfMedicinesChoice> compatibilityOfMedicinesChoices;
    //综合题
    private List<ExamAnswerSheetDataBean.ComprehensiveChoice> comprehensiveChoices;

    public ExamAnswerSheetQuestionTypeAllAdapter(Context context, ExamAnswerSheetItmeListener listener) {
        // Every row inflates this one layout, which must contain the title TextView and the grid
        // view that convert looks up.
        super(R.layout.item_dialog_exam_answer_sheet_question_all);
        this.context = context;
        this.listener = listener;
    }

    public void setIsAnwserTrue(boolean isAnwserTrue) {
        this.isAnwserTrue = isAnwserTrue;
    }

    public void setSingleChoiceList(List<ExamAnswerSheetDataBean.SingleChoiceListBean> singleChoiceList) {
        this.singleChoiceList = singleChoiceList;
    }

    public void setMultipleChoiceList(List<ExamAnswerSheetDataBean.MultipleChoiceBean> multipleChoiceList) {
        this.multipleChoiceList = multipleChoiceList;
    }

    public void setIndefiniteChoiceList(List<ExamAnswerSheetDataBean.IndefiniteChoice> indefiniteChoiceList) {
        this.indefiniteChoiceList = indefiniteChoiceList;
    }

    public void setSubjectiveChoiceList(List<ExamAnswerSheetDataBean.SubjectiveChoice> subjectiveChoiceList) {
        this.subjectiveChoiceList = subjectiveChoiceList;
    }

    public void setCompatibilityOfMedicinesChoices(List<ExamAnswerSheetDataBean.CompatibilityOfMedicinesChoice> compatibilityOfMedicinesChoices) {
        this.compatibilityOfMedicinesChoices = compatibilityOfMedicinesChoices;
    }

    public void setComprehensiveChoices(List<ExamAnswerSheetDataBean.ComprehensiveChoice> comprehensiveChoices) {
        this.comprehensiveChoices = comprehensiveChoices;
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        TextView tv_exam_answer_sheet_question_type = holder.getView(R.id.tv_exam_answer_sheet_question_type);
        // Concatenating with an empty string shows a null label as the text null instead of
        // throwing.
        tv_exam_answer_sheet_question_type.setText("" + s);
        ExamAnswerSheetQuestionOptionGridView question_option_gridView = holder.getView(R.id.question_option_gridView);
        // A new grid adapter is built on each bind, so a recycled row never keeps the cells of the
        // type it showed before. The adapter receives the base adapter's mContext, the label s,
        // the answer flag and the list references held at bind time.
        question_option_gridView.setAdapter(new ExamAnswerSheetQuestionOptionGridViewAdapter(mContext, s, isAnwserTrue,
                singleChoiceList,multipleChoiceList,indefiniteChoiceList,
                subjectiveChoiceList,compatibilityOfMedicinesChoices,
                comprehensiveChoices));
        question_option_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The position and id belong to the tapped cell within this row's grid, not to
                    // the row in the outer list. With a null listener, taps are ignored.
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
    }
}
