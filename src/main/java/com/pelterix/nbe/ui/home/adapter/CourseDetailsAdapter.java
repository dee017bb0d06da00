/*
 * Shows each course author's name and avatar. No list is passed to the base adapter, so rows
 * appear only once data is supplied to it later.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.CourseDetailsDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.widget.RoundImageView;

/**
 * 课程详情 主讲老师布局 adapter
 */

public class CourseDetailsAdapter extends BaseQuickAdapter<CourseDetailsDataBean.CourseAuthorListBean, BaseViewHolder> {
    private Context context;

    public CourseDetailsAdapter(Context context) {
        super(R.layout.item_course_details_author);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailsDataBean.CourseAuthorListBean item) {

        RoundImageView ivAuthorIcon = helper.getView(R.id.iv_author_icon);
        TextView tvAuthorName = helper.getView(R.id.tv_author_name);

        // A null name or avatar becomes an empty string, so neither setText nor getImageHost is
        // handed null.
        String authorName = item.getName() != null ? item.getName() : "";
        String authorIcon = item.getAvatar() != null ? item.getAvatar() : "";
        tvAuthorName.setText(TextUtils.isEmpty(authorName) ? "" : authorName);

        // mContext here is the context field inherited from the base adapter, not the context
        // field this class sets.
        GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(authorIcon), ivAuthorIcon, GlideUtils.teacherImageOptions());
    }
}
