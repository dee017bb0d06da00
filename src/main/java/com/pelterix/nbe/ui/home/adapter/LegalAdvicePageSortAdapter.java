/*
 * Binds each catalog entry of the legal home data to a category cell, showing its name and an icon
 * loaded through GlideUtils. It uses the same cell layout as the full category list.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.LegalHomeDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.MyStrUtils;

import java.util.List;

public class LegalAdvicePageSortAdapter extends BaseQuickAdapter<LegalHomeDataBean.CatalogListBean, BaseViewHolder> {
    private Context mContext;

    public LegalAdvicePageSortAdapter(Context mContext, List<LegalHomeDataBean.CatalogListBean> data) {
        super(R.layout.item_legal_page_page_category, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LegalHomeDataBean.CatalogListBean item) {
        ImageView ivCategory = helper.getView(R.id.iv_category);
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_category_name), item.getName());
        // An entry named exactly 全部分类 shows the bundled all_sort_icon instead of loading an icon
        // path. Calling equals on the literal means a null name simply takes the remote-image
        // branch.
        if ("全部分类".equals(item.getName())) {
            ivCategory.setImageResource(R.mipmap.all_sort_icon);
        } else {
            GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(item.getIcon()), ivCategory, GlideUtils.userImageOptions());
        }
    }
}
