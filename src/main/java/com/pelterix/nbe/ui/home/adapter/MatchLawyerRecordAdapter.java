/*
 * Lists matched lawyer records, showing the avatar, the name with a 律师 suffix, the catalog label,
 * and a summary of help count and likes. The adapter keeps its own reference to the data list so
 * it can hide the bottom divider on the last row.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.LawyerMatchRecordListBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.MyStrUtils;

import java.util.List;

/**
 * 匹配律师记录列表适配器
 */
public class MatchLawyerRecordAdapter extends BaseQuickAdapter<LawyerMatchRecordListBean.ItemsBean, BaseViewHolder> {
    private Context mContext;
    /**
     * This is the same list reference passed to the superclass, used here only to find the last
     * index.
     */
    private List<LawyerMatchRecordListBean.ItemsBean> data;

    public MatchLawyerRecordAdapter(Context mContext, List<LawyerMatchRecordListBean.ItemsBean> data) {
        super(R.layout.item_match_lawyer_record, data);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerMatchRecordListBean.ItemsBean item) {
        View viewBottomLine = helper.getView(R.id.view_bottom_line);
        int layoutPosition = helper.getLayoutPosition();
        if (data != null && data.size() > 0) {
            // The divider is hidden only when the layout position equals size - 1. With three
            // items, row 2 hides it and rows 0 and 1 show it. A null or empty list leaves the
            // divider's visibility untouched.
            if (layoutPosition == data.size() - 1) {
                viewBottomLine.setVisibility(View.GONE);
            } else {
                viewBottomLine.setVisibility(View.VISIBLE);
            }
        }
        ImageView ivLawyer = helper.getView(R.id.iv_lawyer);
        GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(item.getAvatar()), ivLawyer, GlideUtils.defaultOptions());
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_layer_name), String.format("%s律师", item.getSysUserName()));
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_layer_lable), item.getCatalogName());
        // Serves and likes are inserted with %s, so a null count prints as the text null.
        MyStrUtils
                .setNotNullText((TextView) helper.getView(R.id.tv_service_info), String.format("帮助人数%s  好评%s", item.getServes(), item.getLikes()));
    }
}
