/*
 * Fills each cell of the full category list with the item's name and its icon, loaded through
 * GlideUtils from the path returned by ZxApi.getImageHost. It reuses the cell layout of
 * LegalAdvicePageSortAdapter, but every item loads a remote icon and none gets a local special
 * case.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.AllCategoryBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.MyStrUtils;

import java.util.List;

/**
 * 法律咨询全部分类界面列表
 */
public class LegalAllCategoryAdapter extends BaseQuickAdapter<AllCategoryBean.ItemsBean, BaseViewHolder> {
    private Context mContext;

    public LegalAllCategoryAdapter(Context context, List<AllCategoryBean.ItemsBean> data) {
        super(R.layout.item_legal_page_page_category, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCategoryBean.ItemsBean item) {
        ImageView ivCategory = helper.getView(R.id.iv_category);
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_category_name), item.getName());
        GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(item.getIcon()), ivCategory, GlideUtils.userImageOptions());
    }
}
