/*
 * Binds exam entries into the same item_download_question_bank layout the practice records use. It
 * fills the name, the total in tv_point2 and the score in tv_passing_grade2, and always hides the
 * unfinished tag. The status view in that layout is not touched here.
 */
package com.pelterix.nbe.ui.questionbank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.QuestionBankSubjecListDataBean;

public class QuestionBankSectionListAdapter extends BaseQuickAdapter<QuestionBankSubjecListDataBean.ExamCatalogListBean.ExamListBean, BaseViewHolder> {

    Context context;

    public QuestionBankSectionListAdapter(Context context) {
        super(R.layout.item_download_question_bank);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBankSubjecListDataBean.ExamCatalogListBean.ExamListBean item) {

        TextView tvName = helper.getView(R.id.tv_name);
        final TextView tvPoint = helper.getView(R.id.tv_point2);
        final TextView tvPassingGrade = helper.getView(R.id.tv_passing_grade2);
        TextView tvUnfinished = helper.getView(R.id.tv_unfinished);

        String name = "";
        if (item.getName() != null) {
            name = item.getName();
        }

        //得分
        int score = item.getScore();
        //总分
        final int total = item.getTotal();

            // Hidden on every bind, since these entries carry no completion state to show.
            tvUnfinished.setVisibility(View.GONE);

        final String finalTitle = !TextUtils.isEmpty(name) ? name : "";

        tvName.setText(finalTitle);
        // The emptiness checks always pass for concatenated ints: a score of 60 shows "60".
        tvPoint.setText(!TextUtils.isEmpty("" + total) ? "" + total : "");
        tvPassingGrade.setText(!TextUtils.isEmpty("" + score) ? "" + score : "");

    }
}
