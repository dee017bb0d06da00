/*
 * Shows each responder catalog item's name as a label. LawyerSearchResultAdapter passes at most
 * three of them per result row.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.ResponderCatalogListBean;
import com.pelterix.nbe.utils.MyStrUtils;

import java.util.List;

/**
 * 分类标签
 */

public class LayerLabelAdapter extends BaseQuickAdapter<ResponderCatalogListBean, BaseViewHolder> {
    public LayerLabelAdapter(List<ResponderCatalogListBean> data) {
        super(R.layout.item_layer_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponderCatalogListBean item) {
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_label_name), item.getCatalogName());
    }
}
