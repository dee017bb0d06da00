/*
 * Lists hot lawyer search labels built from category items, showing each item's name and marking
 * the first three positions with a hot icon.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.AllCategoryBean;
import com.pelterix.nbe.utils.MyStrUtils;

import java.util.List;

public class LawyerHotSearchAdapter extends BaseQuickAdapter<AllCategoryBean.ItemsBean, BaseViewHolder> {
    public LawyerHotSearchAdapter(List<AllCategoryBean.ItemsBean> data) {
        super(R.layout.item_lawyer_hot_search_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCategoryBean.ItemsBean item) {

        //热门标签
        ImageView ivHotLabel = helper.getView(R.id.iv_hot_label);
        // Positions 0, 1 and 2 get the icon and every later position has it removed with GONE.
        // Because both cases are set, a recycled row never keeps an icon from an earlier position.
        if (helper.getLayoutPosition() < 3) {
            ivHotLabel.setVisibility(View.VISIBLE);
        } else {
            ivHotLabel.setVisibility(View.GONE);
        }

        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_hot_label_name), item.getName());
    }
}
