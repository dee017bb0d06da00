/*
 * Binds a list of course videos. Each row shows a title, a total length, a cover, an optional free
 * badge, highlight state for the current video and an optional download checkbox. The per-item
 * flags isSelected, isShowSelectButton and isSelectedDownload drive those visuals, so the owner
 * changes the flags and rebinds. Binding also stores each video's resume point, in milliseconds,
 * in VideoPositionDataHolder under the item id.
 */
package com.pelterix.nbe.ui.curriculum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.CourseListBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumVideoDetailsActivity;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.VideoPositionDataHolder;

import me.jessyan.autosize.AutoSize;

public class CurriculumRecomendationAdapter extends BaseQuickAdapter<CourseListBean, BaseViewHolder> {
    private Context context;
    //是否为免费课程
    private boolean isFree;

    /**
     * isFree applies to the whole list: it shows or hides the free badge on every row.
     */
    public CurriculumRecomendationAdapter(Context context, boolean isFree) {
        super(R.layout.item_video_recomendation);
        this.context = context;
        this.isFree = isFree;
    }

    //重写父类方法，获取activity
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        // On a tablet, the global density is reset through AutoSize before every bind, so rows
        // keep their intended sizing.
        if (MyStrUtils.isPad(context)) {
            // This cast needs the context to be a CurriculumVideoDetailsActivity whenever isPad is
            // true. Any other context throws a ClassCastException here.
            CurriculumVideoDetailsActivity activity = (CurriculumVideoDetailsActivity) context;
            AutoSize.autoConvertDensityOfGlobal(activity);
        }
        // The density is adjusted first, so the super call, which leads to convert, inflates and
        // lays out with it.
        super.onBindViewHolder(holder, positions);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean item) {

        RoundedImageView ivTeacherIcon = (RoundedImageView) helper.getView(R.id.iv_video_teacher_icon);

        TextView tvVideoName = (TextView) helper.getView(R.id.tv_video_name);
        TextView tvVideoLength = (TextView) helper.getView(R.id.tv_video_length);
        TextView tvVideoFlag = (TextView) helper.getView(R.id.tv_video_flag);

        //当前选择（白色背景），
        LinearLayout llViewLine = (LinearLayout) helper.getView(R.id.ll_view_line);

        //勾选按钮
        ImageView ivCheck = (ImageView) helper.getView(R.id.iv_check);

        //设置标志
        if (isFree) {
            tvVideoFlag.setVisibility(View.VISIBLE);
        } else {
            tvVideoFlag.setVisibility(View.GONE);
        }
        //选择状态
        boolean isSelect = item.isSelected();
        boolean isShowSelectButton = item.isShowSelectButton();
        boolean isSelectDownload = item.isSelectedDownload();

        // The selected row shows the highlight bar and colours its title with the main colour.
        // Other rows hide the bar and use grey.
        if (isSelect) {
            llViewLine.setVisibility(View.VISIBLE);
            tvVideoName.setTextColor(context.getResources().getColor(R.color.main_color));

        } else {
            llViewLine.setVisibility(View.GONE);
            tvVideoName.setTextColor(context.getResources().getColor(R.color.tv_color_66));
        }

        //显示选择按钮以及状态
        if (isShowSelectButton) {
            // Visibility and image are set apart, so a hidden checkbox still holds the right
            // checked image for when it is shown.
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.GONE);
        }

        if (isSelectDownload) {
            ivCheck.setImageResource(R.mipmap.checkbox_checked);
        } else {
            ivCheck.setImageResource(R.mipmap.checkbox_unchecked);
        }


        //标题
        String nameTitle = item.getName() != null ? item.getName() : "";
        //是否免费
        item.getFree();
        //获取封面
        String videoCover = item.getCover() != null ? item.getCover() : "";
        //总时长
        int length = item.getLength();
        // The length is in seconds, and the resume point below multiplies it by 1000.
        String lengthTime = DateUtils.formatTimeS(length);

        tvVideoName.setText(TextUtils.isEmpty(nameTitle) ? "" : nameTitle);
        // With an empty length string, only the label "总时长：" is shown.
        tvVideoLength.setText(TextUtils.isEmpty("" + lengthTime) ? "总时长：" : "总时长：" + lengthTime);

        //----本地播放进度
        if (item.getLastLength() + 1 >= length) {
            // A last position within one second of the length counts as watched, so the video
            // restarts at 0. With length 600, a lastLength of 120 stores 120000 ms, and 599 stores
            // 0.
            VideoPositionDataHolder.getInstance().saveData(item.getId(), 0L);
        } else {
            //上次停止的时间(毫秒)
            VideoPositionDataHolder.getInstance().saveData(item.getId(), item.getLastLength() * 1000);
        }

        //获取封面
        GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(videoCover), ivTeacherIcon, GlideUtils.videoImageOptions());
    }
}
