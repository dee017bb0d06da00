/*
 * Feeds a grid of numbered answer-sheet cells for a single question type. The constructor fixes
 * the type label, the answering/review flag and six lists. getCount, getItem and getView compare
 * the label with six literal labels to choose which list to read, and ignore the other five lists.
 * getView fills a cached holder, and setItemView picks the cell's background and selected state
 * from whether the question is checked, whether its answer is right, and the mode. A label
 * matching none of the six gives a count of zero, so the grid stays empty.
 */
package com.pelterix.nbe.ui.questionbank.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.ExamAnswerSheetDataBean;

import java.util.List;

public class ExamAnswerSheetQuestionOptionGridViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Compared with TextUtils.equals, which handles null, so a null tabName matches no branch.
     */
    private String tabName;
    /**
     * The lists are kept as passed, not copied, so later changes to them show up on the next
     * getView.
     */
    private List<ExamAnswerSheetDataBean.SingleChoiceListBean> singleChoiceList;
    private List<ExamAnswerSheetDataBean.MultipleChoiceBean> multipleChoiceList;
    private List<ExamAnswerSheetDataBean.IndefiniteChoice> indefiniteChoiceList;
    private List<ExamAnswerSheetDataBean.SubjectiveChoice> subjectiveChoiceList;
    private List<ExamAnswerSheetDataBean.CompatibilityOfMedicinesChoice> compatibilityOfMedicinesChoices;
    private List<ExamAnswerSheetDataBean.ComprehensiveChoice> comprehensiveChoices;
    /**
     * True while answering and false in review; it decides whether wrongly answered checked cells
     * turn red.
     */
    private boolean isAnwserTrue;

    public ExamAnswerSheetQuestionOptionGridViewAdapter(Context context, String tabName, boolean examIsAnwserTrue,
                                                        List<ExamAnswerSheetDataBean.SingleChoiceListBean> singleChoiceList,
                                                        List<ExamAnswerSheetDataBean.MultipleChoiceBean> multipleChoiceList, List<ExamAnswerSheetDataBean.IndefiniteChoice> indefiniteChoiceList,
                                                        List<ExamAnswerSheetDataBean.SubjectiveChoice> subjectiveChoiceList, List<ExamAnswerSheetDataBean.CompatibilityOfMedicinesChoice> compatibilityOfMedicinesChoices,
                                                        List<ExamAnswerSheetDataBean.ComprehensiveChoice> comprehensiveChoices) {
        this.context = context;
        this.tabName = tabName;
        this.isAnwserTrue = examIsAnwserTrue;
        this.singleChoiceList = singleChoiceList;
        this.multipleChoiceList = multipleChoiceList;
        this.indefiniteChoiceList = indefiniteChoiceList;
        this.subjectiveChoiceList = subjectiveChoiceList;
        this.compatibilityOfMedicinesChoices = compatibilityOfMedicinesChoices;
        this.comprehensiveChoices = comprehensiveChoices;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero; otherwise the count is the chosen list's size, e.g.
        // a five-item multiple-choice list under its label gives five cells.
        if (TextUtils.equals(tabName, "单选题")) {
            return singleChoiceList == null || singleChoiceList.isEmpty() ? 0 : singleChoiceList.size();
        } else if (TextUtils.equals(tabName, "多选题")) {
            return multipleChoiceList == null || multipleChoiceList.isEmpty() ? 0 : multipleChoiceList.size();
        } else if (TextUtils.equals(tabName, "不定项选择题")) {
            return indefiniteChoiceList == null || indefiniteChoiceList.isEmpty() ? 0 : indefiniteChoiceList.size();
        } else if (TextUtils.equals(tabName, "主观题")) {
            return subjectiveChoiceList == null || subjectiveChoiceList.isEmpty() ? 0 : subjectiveChoiceList.size();
        } else if (TextUtils.equals(tabName, "配伍选择题")) {
            return compatibilityOfMedicinesChoices == null || compatibilityOfMedicinesChoices.isEmpty() ? 0 : compatibilityOfMedicinesChoices.size();
        } else if (TextUtils.equals(tabName, "综合选择题")) {
            return comprehensiveChoices == null || comprehensiveChoices.isEmpty() ? 0 : comprehensiveChoices.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        // When the chosen list is null or empty, or the label is unknown, the position itself is
        // returned as an Integer instead of a bean, so callers must check the type; getItem(3)
        // with an unknown label yields 3.
        if (TextUtils.equals(tabName, "单选题")) {
            return singleChoiceList == null || singleChoiceList.isEmpty() ? arg0 : singleChoiceList.get(arg0);
        } else if (TextUtils.equals(tabName, "多选题")) {
            return multipleChoiceList == null || multipleChoiceList.isEmpty() ? arg0 : multipleChoiceList.get(arg0);
        } else if (TextUtils.equals(tabName, "不定项选择题")) {
            return indefiniteChoiceList == null || indefiniteChoiceList.isEmpty() ? arg0 : indefiniteChoiceList.get(arg0);
        } else if (TextUtils.equals(tabName, "主观题")) {
            return subjectiveChoiceList == null || subjectiveChoiceList.isEmpty() ? arg0 : subjectiveChoiceList.get(arg0);
        } else if (TextUtils.equals(tabName, "配伍选择题")) {
            return compatibilityOfMedicinesChoices == null || compatibilityOfMedicinesChoices.isEmpty() ? arg0 : compatibilityOfMedicinesChoices.get(arg0);
        } else if (TextUtils.equals(tabName, "综合选择题")) {
            return comprehensiveChoices == null || comprehensiveChoices.isEmpty() ? arg0 : comprehensiveChoices.get(arg0);
        }
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        // The id is simply the position, so it changes when items move.
        return arg0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Cells are inflated once and their holder is stored in the tag; recycled views reuse it
        // and skip findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_dialog_exam_answer_sheet_question_option, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.tv_answer_sheet_question_option);
            convertView.setTag(holder);
        } else {
            holder = (ExamAnswerSheetQuestionOptionGridViewAdapter.ViewHolder) convertView.getTag();
        }

        // Uses the same label branches as getCount; position is taken to be below the chosen
        // list's size because the grid asks only for positions under getCount.
        if (TextUtils.equals(tabName, "单选题")) {
            if (singleChoiceList != null && !singleChoiceList.isEmpty()) {
                ExamAnswerSheetDataBean.SingleChoiceListBean singleChoiceListBean = singleChoiceList.get(position);
                setItemView(holder, singleChoiceListBean.getNumText(), singleChoiceListBean.isCheck(), singleChoiceListBean.isAnswerTrue());
            }
        } else if (TextUtils.equals(tabName, "多选题")) {

            if (multipleChoiceList != null && !multipleChoiceList.isEmpty()) {
                ExamAnswerSheetDataBean.MultipleChoiceBean multipleChoiceBean = multipleChoiceList.get(position);
                setItemView(holder, multipleChoiceBean.getNumText(), multipleChoiceBean.isCheck(), multipleChoiceBean.isAnswerTrue());
            }
        } else if (TextUtils.equals(tabName, "不定项选择题")) {
            if (indefiniteChoiceList != null && !indefiniteChoiceList.isEmpty()) {
                ExamAnswerSheetDataBean.IndefiniteChoice indefiniteChoice = indefiniteChoiceList.get(position);
                setItemView(holder, indefiniteChoice.getNumText(), indefiniteChoice.isCheck(), indefiniteChoice.isAnswerTrue());
            }
        } else if (TextUtils.equals(tabName, "主观题")) {
            if (subjectiveChoiceList != null && !subjectiveChoiceList.isEmpty()) {
                ExamAnswerSheetDataBean.SubjectiveChoice subjectiveChoice = subjectiveChoiceList.get(position);
                setItemView(holder, subjectiveChoice.getNumText(), subjectiveChoice.isCheck(), subjectiveChoice.isAnswerTrue());
            }
        } else if (TextUtils.equals(tabName, "配伍选择题")) {
            if (compatibilityOfMedicinesChoices != null && !compatibilityOfMedicinesChoices.isEmpty()) {
                ExamAnswerSheetDataBean.CompatibilityOfMedicinesChoice compatibilityOfMedicinesChoice = compatibilityOfMedicinesChoices.get(position);
                setItemView(holder, compatibilityOfMedicinesChoice.getNumText(), compatibilityOfMedicinesChoice.isCheck(), compatibilityOfMedicinesChoice.isAnswerTrue());
            }
        } else if (TextUtils.equals(tabName, "综合选择题")) {
            if (comprehensiveChoices != null && !comprehensiveChoices.isEmpty()) {
                ExamAnswerSheetDataBean.ComprehensiveChoice comprehensiveChoice = comprehensiveChoices.get(position);
                setItemView(holder, comprehensiveChoice.getNumText(), comprehensiveChoice.isCheck(), comprehensiveChoice.isAnswerTrue());
            }
        }

        return convertView;
    }


    /**
     * For a checked cell: answering and correct gives the normal circle, answering and wrong gives
     * the red circle, and review gives the normal circle either way; all three are marked
     * selected. An unchecked cell gets the normal circle and is not selected, so a checked cell
     * that shows the normal circle differs from an unchecked one only by the selected flag.
     * Example: answering, check true, anwserTrue false gives the red circle, selected.
     */
    private void setItemView(ViewHolder holder, String numText, boolean check, boolean anwserTrue) {
        if (!TextUtils.isEmpty(numText)) {
            holder.text.setText(numText);
        }
        if (check) {
            if (isAnwserTrue) {
                //  答题
                if (anwserTrue) {
                    holder.text.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_answer_sheet_option_circle_text));
                } else {
                    holder.text.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_answer_sheet_option_circle_red_text));
                }
            } else {
                // 试题评价，选中正确和 错误都是相同颜色
                holder.text.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_answer_sheet_option_circle_text));

            }
            holder.text.setSelected(true);
        } else {
            // Both the background and the selected flag are reset for unchecked cells, since a
            // recycled view may still carry a checked cell's look.
            holder.text.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_answer_sheet_option_circle_text));
            holder.text.setSelected(false);
        }

    }

    /**
     * Holds the single TextView of a cell so getView can restyle it without a lookup.
     */
    class ViewHolder {
        TextView text;
    }
}
