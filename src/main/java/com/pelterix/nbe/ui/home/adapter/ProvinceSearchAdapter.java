/*
 * Lists province or city search results by name, one text view per row. There is no click handling
 * here, and the adapter holds no context because none of its binding needs one.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.ProvinceSearchBean;
import com.pelterix.nbe.utils.MyStrUtils;

import java.util.List;

/**
 * 律师服务搜索省市
 */
public class ProvinceSearchAdapter extends BaseQuickAdapter<ProvinceSearchBean.ItemsBean, BaseViewHolder> {
    public ProvinceSearchAdapter( List<ProvinceSearchBean.ItemsBean> data) {
        super(R.layout.item_province_search,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceSearchBean.ItemsBean item) {
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_province_name),item.getName());
    }
}
