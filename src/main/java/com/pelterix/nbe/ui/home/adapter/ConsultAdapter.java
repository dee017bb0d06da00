/*
 * Lists consultation categories by name and shows a hot icon only on the first three rows, layout
 * positions 0 to 2.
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

public class ConsultAdapter extends BaseQuickAdapter<AllCategoryBean.ItemsBean, BaseViewHolder> {
    public ConsultAdapter(List<AllCategoryBean.ItemsBean> data) {
        super(R.layout.item_consult_category, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AllCategoryBean.ItemsBean item) {
        ImageView ivHotIcon = helper.getView(R.id.iv_hot_icon);
        // Visibility is set in both branches because rows are recycled. A reused row that had the
        // icon hidden must get it back when it lands in the top three.
        if (helper.getLayoutPosition() > 2) {
            ivHotIcon.setVisibility(View.GONE);
        } else {
            ivHotIcon.setVisibility(View.VISIBLE);
        }
        TextView textView = helper.getView(R.id.tv_label_name);
        MyStrUtils.setNotNullText(textView, item.getName());
    }
}
