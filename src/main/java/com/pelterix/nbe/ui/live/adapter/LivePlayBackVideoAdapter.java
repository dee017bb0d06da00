/*
 * Binds one recorded live session per row: its course name, author name, duration formatted by
 * DateUtils.formatTimeS from the record length, and the author avatar, which is loaded through
 * Glide from a URL built by ZxApi.getImageHost. Text goes through MyStrUtils.setNotNullText.
 */
package com.pelterix.nbe.ui.live.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.LivePlayBackVideoListBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.widget.RoundImageView;

import java.util.List;

public class LivePlayBackVideoAdapter extends BaseQuickAdapter<LivePlayBackVideoListBean.ItemsBean, BaseViewHolder> {
    private Context mContext;

    public LivePlayBackVideoAdapter(Context context, List<LivePlayBackVideoListBean.ItemsBean> list) {
        super(R.layout.item_live_play_back_video, list);
        // The context is kept only for the Glide image load in convert.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePlayBackVideoListBean.ItemsBean item) {
        TextView tvVideoName = helper.getView(R.id.tv_video_name);
        TextView tvVideoLength = helper.getView(R.id.tv_video_length);
        MyStrUtils.setNotNullText(tvVideoLength, String.format("时长：%s", DateUtils.formatTimeS(item.getRecordLength())));
        TextView tvTeacherName = helper.getView(R.id.tv_teacher_name);
        RoundImageView roundImageView = helper.getView(R.id.ivTeacherAvatar);
        MyStrUtils.setNotNullText(tvVideoName, item.getCourseName());
        MyStrUtils.setNotNullText(tvTeacherName, item.getAuthorName());
        // The avatar path is turned into a full URL by ZxApi.getImageHost before loading, using
        // the teacher image options.
        GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(item.getAuthorAvatar()), roundImageView, GlideUtils.teacherImageOptions());
    }
}
