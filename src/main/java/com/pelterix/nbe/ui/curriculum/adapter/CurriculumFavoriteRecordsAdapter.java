/*
 * Binds a user's favorited course videos into rows that show the course title, the teacher, when
 * the video was favorited and where playback last stopped. Each row has a cancel-favorite button
 * whose clicks are passed to the adapter's child-click listener. Binding a row also writes that
 * video's resume position into the app's video database, keyed by the video id.
 */
package com.pelterix.nbe.ui.curriculum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.app.App;
import com.pelterix.nbe.bean.VideoFavoriteReordsListDataBean;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ScreenUtils;

public class CurriculumFavoriteRecordsAdapter extends BaseQuickAdapter<VideoFavoriteReordsListDataBean.ItemsBean, BaseViewHolder> {

    private Context context;

    public CurriculumFavoriteRecordsAdapter(Context context) {
        // This row layout is shared with CurriculumSectionListAdapter, and each adapter changes
        // its margins and visibility on every bind.
        super(R.layout.item_free_trail_section);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoFavoriteReordsListDataBean.ItemsBean item) {

        TextView tvSectionTitle = (TextView) helper.getView(R.id.tv_play_section_title);
        TextView tvPlayName = (TextView) helper.getView(R.id.tv_play_name);
        ImageView ivPlayIcon = (ImageView) helper.getView(R.id.iv_play_icon);
        TextView tvPlayTime = (TextView) helper.getView(R.id.tv_play_time);
        TextView tvPlayTime2 = (TextView) helper.getView(R.id.tv_play_time2);
        //取消收藏
        TextView tvGoPlaying = (TextView) helper.getView(R.id.tv_go_playing);
        // BaseQuickAdapter sends clicks on this view to the listener set through
        // setOnItemChildClickListener. The text set below labels it as cancelling the favorite.
        helper.addOnClickListener(R.id.tv_go_playing);

        //标题
        String courseName = item.getCourseName() != null ? item.getCourseName() : "";
        //老师名称
        String teacherName = item.getAuthorName() != null ? item.getAuthorName() : "";
        //收藏状态
        item.getStatus();
        //总时长
        int courseLength = item.getCourseLength();
        //收藏时间
        long modifyTime = item.getModifyTime();
        //上次听到的时长
        int length = item.getLength();
        //时间
        String videoTime = DateUtils.formatDate(modifyTime, "yyyy-MM-dd HH:mm");
        //上次时长
        String lastWatchTime = DateUtils.formatTimeS(length);

        // The play icon is hidden, and the time text moves to a 15dp left margin and a 9dp top
        // margin.
        ivPlayIcon.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvPlayTime.getLayoutParams();
        params.setMargins(ScreenUtils.dp2px(context, 15), ScreenUtils.dp2px(context, 9), 0, 0);
        tvPlayTime.setLayoutParams(params);

        // The favorite time is shown in grey and the last-listened position in red. Both are set
        // on every bind because the rows are recycled.
        tvPlayTime.setTextColor(context.getResources().getColor(R.color.tv_color_99));
        tvPlayTime2.setTextColor(context.getResources().getColor(R.color.color_red));
        tvPlayTime2.setVisibility(View.VISIBLE);
        tvGoPlaying.setText("取消收藏");

        //设置标题
        tvSectionTitle.setText(TextUtils.isEmpty(courseName) ? "" : courseName);

        //老师名称
        tvPlayName.setText(TextUtils.isEmpty(teacherName) ? "主讲老师：" : "主讲老师：" + teacherName);
        //收藏时间
        tvPlayTime.setText(TextUtils.isEmpty("" + videoTime) ? "" : "" + videoTime);
        //上次时长
        tvPlayTime2.setText(TextUtils.isEmpty("" + lastWatchTime) ? "上次听到：" : "上次听到：" + lastWatchTime);

        // A position within one second of the end counts as finished, so the stored resume point
        // resets to 0. With courseLength 600, a length of 599 stores 0, and a length of 300 stores
        // 300.
        if (length + 1 >= courseLength) {
            MyStrUtils.setItemVideoPositionToDB(App.getVideoDBHelper(), 0, item.getVid());
        } else {
            //上次停止的时间(秒)
            MyStrUtils.setItemVideoPositionToDB(App.getVideoDBHelper(), length, item.getVid());
        }

    }
}
