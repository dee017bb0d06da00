/*
 * Inflates item_offerline_question_bank for each string in the data. convert binds nothing, so
 * rows show only the layout's static content.
 */
package com.pelterix.nbe.ui.questionbank.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;

public class OfferlineQuestionBankSubjectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OfferlineQuestionBankSubjectAdapter() {
        super(R.layout.item_offerline_question_bank);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
