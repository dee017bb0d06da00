/*
 * Binds each commission record to a row showing the user's avatar, the client name, a text label
 * for the case stage and the creation time.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.CommissionRecordBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.MyStrUtils;

import java.util.List;

public class CommissionRecordAdapter extends BaseQuickAdapter<CommissionRecordBean.ItemsBean, BaseViewHolder> {
    private List<CommissionRecordBean.ItemsBean> data;
    private Context mContext;

    public CommissionRecordAdapter(Context context, List<CommissionRecordBean.ItemsBean> data) {
        super(R.layout.item_commission_record, data);
        this.mContext = context;
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, CommissionRecordBean.ItemsBean item) {
        ImageView ivLayer = helper.getView(R.id.iv_lawyer);
        // The avatar path is resolved to a full address through ZxApi.getImageHost and loaded with
        // the user-image options.
        GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(item.getUserAvatar()), ivLayer, GlideUtils.userImageOptions());
        TextView tvClientName = helper.getView(R.id.tv_client_name);
        MyStrUtils.setNotNullText(tvClientName, String.format("委 托 人 ：%s", item.getName()));
        TextView tvCaseProgress = helper.getView(R.id.tv_case_progress);
        String stateStr = "";
        // Stage codes "0", "1" and "2" map to labels. Any other code, including null, gives an
        // empty label, so only the "案件进度：" prefix shows. Calling equals on the literal keeps a
        // null stage from throwing.
        if ("0".equals(item.getStage())) {
            stateStr = "发布委托";
        } else if ("1".equals(item.getStage())) {
            stateStr = "案情分析";
        } else if ("2".equals(item.getStage())) {
            stateStr = "正在对接律师";
        } else {
            stateStr = "";
        }
        MyStrUtils.setNotNullText(tvCaseProgress, String.format("案件进度：%s", stateStr));
        TextView tvReleaseTime = helper.getView(R.id.tv_release_time);
        // The creation time is formatted by DateUtils with the pattern year-month-day hour:minute.
        MyStrUtils.setNotNullText(tvReleaseTime, String.format("发布日期：%s", DateUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm")));
    }


}
