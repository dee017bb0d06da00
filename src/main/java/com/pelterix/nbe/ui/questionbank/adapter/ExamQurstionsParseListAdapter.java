/*
 * Shows a list of plain answer-explanation strings in the item_question_parse row layout, one text
 * view per string, with a null or empty entry shown as blank text. It keeps no selection or review
 * state.
 */
package com.pelterix.nbe.ui.questionbank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;

/**
 * 题库 - 答案解析
 *
 */

public class ExamQurstionsParseListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context context;

    public ExamQurstionsParseListAdapter(Context context) {
        super(R.layout.item_question_parse);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvParseContent = helper.getView(R.id.tv_question_parse_content);
        tvParseContent.setText(TextUtils.isEmpty(item) ? "" : item);
    }
}
