/*
 * Shows each image path of one question as a picture in its own row, passing the path through
 * ZxApi.getImageHost before Glide loads it.
 */
package com.pelterix.nbe.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.utils.GlideUtils;

import java.util.List;

public class QuestionImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public QuestionImagesAdapter(Context context, List<String> data) {
        super(R.layout.item_question_image, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_questions_photo = helper.getView(R.id.iv_questions_photo);
        // Every list entry becomes a row as is, so an empty path from the split photo string still
        // gets one.
        GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(item), iv_questions_photo, GlideUtils.videoImageOptions());

    }
}
