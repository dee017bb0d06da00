/*
 * Shows each hot city name string as the text of one row through MyStrUtils.setNotNullText.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.MyStrUtils;

import java.util.List;

/**
 *
 * 热门城市
 */
public class HotCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HotCityAdapter(List<String> data) {
        super(R.layout.item_hot_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_city_name), item);
    }
}
