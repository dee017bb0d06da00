/*
 * Binds practice records into item_download_question_bank: the name, the total in tv_point2, the
 * score in tv_passing_grade2, and a completion state. The completion state toggles the unfinished
 * tag and restyles the status button as a gray "已完成" or a blue "去做题".
 */
package com.pelterix.nbe.ui.questionbank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.PracticeRecordsDataBean;

public class PracticeRecordsSubjectAdapter extends BaseQuickAdapter<PracticeRecordsDataBean, BaseViewHolder> {

    Context context;

    public PracticeRecordsSubjectAdapter(Context context) {
        super(R.layout.item_download_question_bank);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PracticeRecordsDataBean item) {

        TextView tvName = helper.getView(R.id.tv_name);
        final TextView tvPoint = helper.getView(R.id.tv_point2);
        final TextView tvPassingGrade = helper.getView(R.id.tv_passing_grade2);
        TextView tvUnfinished = helper.getView(R.id.tv_unfinished);//完成状态
        final TextView tvStatus = helper.getView(R.id.tv_success_or_examination);// 考试状态


        String name = "";
        if (item.getName() != null) {
            name = item.getName();
        }

        // A null userOver becomes an empty string, which is not "0", so the record shows as
        // unfinished.
        String userOver = "";
        if (item.getUserOver() != null) {
            userOver = item.getUserOver();//1未完成0 完成
        }

        //得分
        int score = item.getScore();
        //总分
        final int total = item.getTotal();


        // Only the exact string "0" counts as complete. Both branches set text, color and
        // background, so recycled rows never keep the other state's styling.
        if (TextUtils.equals(userOver, "0")) {//已完成
            tvUnfinished.setVisibility(View.GONE);
            tvStatus.setText("已完成");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.tv_color_99));
            tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bt_gray_radius_15));
        } else {
            tvUnfinished.setVisibility(View.VISIBLE);
            tvStatus.setText("去做题");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bt_bule_radius_15));
        }


        final String finalTitle = !TextUtils.isEmpty(name) ? name : "";

        tvName.setText(finalTitle);
        // An int concatenated to "" is never empty, so these checks always pass and show the
        // decimal value: a total of 100 shows "100".
        tvPoint.setText(!TextUtils.isEmpty("" + total) ? "" + total : "");
        tvPassingGrade.setText(!TextUtils.isEmpty("" + score) ? "" + score : "");

    }
}
