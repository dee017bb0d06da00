/*
 * Binds a course's sections into rows with a title, a teacher and one time line. That line shows
 * the last-listened position in red when one is present, and otherwise the total duration in grey.
 * Binding also writes each section's resume position, in seconds, into the app's video database
 * keyed by vid.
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
import com.pelterix.nbe.bean.CurriculumListItemDataBean;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ScreenUtils;

import java.util.List;

public class CurriculumSectionListAdapter extends BaseQuickAdapter<CurriculumListItemDataBean.ItemsBean, BaseViewHolder> {

    private Context context;

    /**
     * The initial data is handed straight to BaseQuickAdapter, and later changes go through its
     * data methods.
     */
    public CurriculumSectionListAdapter(Context context, List<CurriculumListItemDataBean.ItemsBean> datas) {
        super(R.layout.item_free_trail_section, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumListItemDataBean.ItemsBean item) {

        TextView tvSectionTitle = (TextView) helper.getView(R.id.tv_play_section_title);
        ImageView ivPlayIcon = (ImageView) helper.getView(R.id.iv_play_icon);
        TextView tvPlayTime = (TextView) helper.getView(R.id.tv_play_time);
        TextView tvPlayTime2 = (TextView) helper.getView(R.id.tv_play_time2);
        TextView tvPlayName = (TextView) helper.getView(R.id.tv_play_name);


        //----标题
        String itemTitle = item.getName();
        ///----老师名称
        String itemName = item.getAuthorName(); //主讲老师：
        //总时长
        int length = item.getLength();
        //上次暂停的时长
        int lastLength = item.getLastLength();

        // The margins are set to 15dp left and 9dp top, which puts the time text where the hidden
        // play icon would be.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvPlayTime.getLayoutParams();
        params.setMargins(ScreenUtils.dp2px(context, 15), ScreenUtils.dp2px(context, 9), 0, 0);
        tvPlayTime.setLayoutParams(params);

        // The second time line and the icon are hidden on every bind, because this layout is
        // shared with the favorites adapter.
        tvPlayTime2.setVisibility(View.GONE);
        ivPlayIcon.setVisibility(View.GONE);

        tvSectionTitle.setText(TextUtils.isEmpty(itemTitle) ? "" : itemTitle);
        tvPlayName.setText(TextUtils.isEmpty(itemName) ? "主讲老师：" : "主讲老师：" + itemName);

        String videoLength = DateUtils.formatTimeS(length);
        String videoLastLength = DateUtils.formatTimeS(lastLength);

        // The last position comes first, then the duration, then a bare "时长：" label when neither
        // formatted string has text.
        if (!TextUtils.isEmpty(videoLastLength)) {
            tvPlayTime.setText(TextUtils.isEmpty("" + videoLastLength) ? "" : "上次听到：" + videoLastLength);
            tvPlayTime.setTextColor(context.getResources().getColor(R.color.color_red));
        } else if (!TextUtils.isEmpty(videoLength)) {
            tvPlayTime.setTextColor(context.getResources().getColor(R.color.tv_color_99));
            tvPlayTime.setText(TextUtils.isEmpty("" + videoLength) ? "" : "时长：" + videoLength);
        } else {
            tvPlayTime.setTextColor(context.getResources().getColor(R.color.tv_color_99));
            tvPlayTime.setText("时长：");
        }

        // A section stopped within one second of its end is stored as 0, so it restarts. With
        // length 900, a lastLength of 899 stores 0, and 450 stores 450.
        if (lastLength + 1 >= length) {
            MyStrUtils.setItemVideoPositionToDB(App.getVideoDBHelper(), 0, item.getVid());
        } else {
            //上次停止的时间(秒)
            MyStrUtils.setItemVideoPositionToDB(App.getVideoDBHelper(), lastLength, item.getVid());
        }

    }
}
