/*
 * Binds study-history items into BaseQuickAdapter rows that reuse the free-trial section layout.
 * convert runs for each bound row: it hides the layout's unused views, fills in the lesson name
 * and the last position reached, and labels the action as resume. The context is kept only to look
 * up the red text color.
 */
package com.pelterix.nbe.ui.curriculum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.CurriculumStydyRecordDataBean;
import com.pelterix.nbe.utils.DateUtils;

/**
 * 听课记录列表: lesson name and where the user stopped, in the shared free-trial section layout
 * (no teacher line, no play icon, no second time line).
 */
public class CurriculumStudyRecordAdapter extends BaseQuickAdapter<CurriculumStydyRecordDataBean.HistoryListBean, BaseViewHolder> {

    private Context context;

    public CurriculumStudyRecordAdapter(Context context) {
        // The layout id given to BaseQuickAdapter is inflated for every row, so all rows share
        // this one layout.
        super(R.layout.item_free_trail_section);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumStydyRecordDataBean.HistoryListBean item) {
        TextView tvSectionTitle = (TextView) helper.getView(R.id.tv_play_section_title);
        TextView tvPlayTime = (TextView) helper.getView(R.id.tv_play_time);
        TextView tvGoPlaying = (TextView) helper.getView(R.id.tv_go_playing);

        // Hidden on each bind; because every row hides the same three views, recycled rows stay
        // consistent.
        helper.getView(R.id.iv_play_icon).setVisibility(View.GONE);
        helper.getView(R.id.tv_play_name).setVisibility(View.GONE);
        helper.getView(R.id.tv_play_time2).setVisibility(View.GONE);

        //标题
        String courseName = item.getCourseName();
        // A null or an empty name both show as blank.
        tvSectionTitle.setText(TextUtils.isEmpty(courseName) ? "" : courseName);
        //上次听到的时长(秒)
        tvPlayTime.setText("上次听到：" + DateUtils.formatTimeS(item.getLength()));
        // Set on each bind so every time line gets the same red color.
        tvPlayTime.setTextColor(context.getResources().getColor(R.color.color_red));
        // A fixed label; no per-item text decides it.
        tvGoPlaying.setText("继续播放");
    }
}
