/*
 * Shows one row per question type on an exam result screen: the type's name, a count and a total.
 * Every bean carries counts for all types, and the row's name picks which pair of getters is
 * displayed.
 */
package com.pelterix.nbe.ui.questionbank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.ExamQuestionResultDataBean;

public class ExamResultQuestionTypeAdapter extends BaseQuickAdapter<ExamQuestionResultDataBean.ArrayListBean, BaseViewHolder> {


    Context context;

    public ExamResultQuestionTypeAdapter(Context context) {
        super(R.layout.item_exam_result_questions_type);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamQuestionResultDataBean.ArrayListBean item) {

        TextView tvType = helper.getView(R.id.tv_questions_type);
        TextView tvNum = helper.getView(R.id.tv_questions_num);
        TextView tvSum = helper.getView(R.id.tv_questions_sum);

        String type = "";
        if (item.getName() != null) {
            type = item.getName();
        }
        // A null name ends up as an empty string here, so it shows blank and takes the final else
        // branch.
        final String finalType = !TextUtils.isEmpty(type) ? type : "";
        tvType.setText(finalType);
        // The name must equal one of these labels exactly. A name matching none clears tvNum and
        // tvSum. Counts print as plain decimals, e.g. 7 and 40 show as "7" and "40".
        if (TextUtils.equals("单选题", finalType)) {
            // Each label reads its own getter pair. The first value goes to tv_questions_num and
            // the total goes to tv_questions_sum.
            int singleChoice = item.getSingleChoice();
            int singleChoiceTotal = item.getSingleChoiceTotal();
            tvNum.setText("" + singleChoice);
            tvSum.setText("" + singleChoiceTotal);
        } else if (TextUtils.equals("多选题", finalType)) {
            int multipleChoice = item.getMultipleChoice();
            int multipleChoiceTotal = item.getMultipleChoiceTotal();
            tvNum.setText("" + multipleChoice);
            tvSum.setText("" + multipleChoiceTotal);
        } else if (TextUtils.equals("不定项", finalType)) {
            int disorientation = item.getDisorientation();
            int disorientationTotal = item.getDisorientationTotal();
            tvNum.setText("" + disorientation);
            tvSum.setText("" + disorientationTotal);
        } else if (TextUtils.equals("配伍选择题", finalType)) {
            int compatibility = item.getCompatibility();
            int compatibilityTotal = item.getCompatibilityTotal();
            tvNum.setText("" + compatibility);
            tvSum.setText("" + compatibilityTotal);
        } else if (TextUtils.equals("综合选择题", finalType)) {
            int comprehensive = item.getComprehensive();
            int comprehensiveTotal = item.getComprehensiveTotal();
            tvNum.setText("" + comprehensive);
            tvSum.setText("" + comprehensiveTotal);
        } else {
            tvNum.setText("");
            tvSum.setText("");
        }

    }
}
