/*
 * Binds one free trial lesson row: its title, a presenter line prefixed "主讲老师：" and a total length
 * formatted by DateUtils.formatTimeS after the "总时长：" prefix.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.CourseListBean;
import com.pelterix.nbe.utils.DateUtils;

/**
 * 课程试听 条目 adapter
 */

public class FreeTrailSectionAdapter extends BaseQuickAdapter<CourseListBean, BaseViewHolder> {
    private Context context;

    public FreeTrailSectionAdapter(Context context) {
        super(R.layout.item_free_trail_section);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean item) {

        TextView sectionTitle = helper.getView(R.id.tv_play_section_title);
        TextView tvPlayName = helper.getView(R.id.tv_play_name);
        TextView tvPlayTime = helper.getView(R.id.tv_play_time);
        TextView tvGoPlaying = helper.getView(R.id.tv_go_playing);
        String secName = item.getName() != null ? item.getName() : "";
        String secTearcherName = item.getAuthorName() != null ? item.getAuthorName() : "";
        String secTime = String.valueOf(item.getLength());
        sectionTitle.setText(TextUtils.isEmpty(secName) ? "" : secName);
        // With an empty presenter name, only the prefix is shown.
        tvPlayName.setText(TextUtils.isEmpty(secTearcherName) ? "主讲老师：" : "主讲老师：" + secTearcherName);
        if (TextUtils.isEmpty(secTime)) {
            tvPlayTime.setText("总时长：");
        } else {
            // The length goes through a string and back to a Long before formatting. Long.valueOf
            // throws NumberFormatException if that string is not a number, for example "null".
            String formatTime = DateUtils.formatTimeS(Long.valueOf(secTime));
            String leftTime = "";
            tvPlayTime.setText(TextUtils.isEmpty(leftTime + formatTime) ? "总时长：" : "总时长：" + formatTime);
        }
    }
}
