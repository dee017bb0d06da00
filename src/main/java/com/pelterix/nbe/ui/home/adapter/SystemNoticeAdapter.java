/*
 * Displays system notifications, each row showing the content text and its creation time.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.SystemNoticeBean;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.MyStrUtils;

import java.util.List;

/**
 * 系统通知接受列表
 */
public class SystemNoticeAdapter extends BaseQuickAdapter<SystemNoticeBean.ItemsBean, BaseViewHolder> {
    public SystemNoticeAdapter(List<SystemNoticeBean.ItemsBean> data) {
        super(R.layout.item_system_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemNoticeBean.ItemsBean item) {
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_content), item.getContent());
        // The pattern MM月dd日 HH:mm leaves out the year and shows only month, day, hour and minute.
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_time), DateUtils.formatDate(item.getCreateTime(),"MM月dd日 HH:mm"));
    }

}
