/*
 * Binds finished downloads into rows that show each video's title, cover and file size. Every
 * field comes from the wrapper's download info, and nothing is drawn when that info is missing.
 */
package com.pelterix.nbe.ui.curriculum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.ui.curriculum.ccsdk.download.DownloadWrapper;
import com.pelterix.nbe.utils.GlideUtils;

import java.util.List;

public class CurriculumOfferlineSuccessAdapter extends BaseQuickAdapter<DownloadWrapper, BaseViewHolder> {
    private Context context;
    List<DownloadWrapper> downloadedInfos;

    public CurriculumOfferlineSuccessAdapter(Context context) {
        super(R.layout.item_downloaded_video);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadWrapper item) {

        TextView tvDonloadSize = (TextView) helper.getView(R.id.tv_filesize);
        TextView tvDonloadTitle = (TextView) helper.getView(R.id.downloaded_title);
        ImageView ivVideoCover = (ImageView) helper.getView(R.id.iv_video_cover);

        if (item != null && item.getDownloadInfo() != null) {

            tvDonloadTitle.setText((!TextUtils.isEmpty(item.getDownloadInfo().getTitle()) ? item.getDownloadInfo().getTitle() : ""));

            // The size appears only for a positive end value, which formatFileSize reads as a byte
            // count, so 2500000 shows as about 2.5 MB.
            if (item.getDownloadInfo().getEnd() > 0) {
                tvDonloadSize.setVisibility(View.VISIBLE);
                tvDonloadSize.setText(Formatter.formatFileSize(context, item.getDownloadInfo().getEnd()));
            } else {
                // INVISIBLE keeps the size's space in the layout, so titles stay aligned across
                // rows.
                tvDonloadSize.setVisibility(View.INVISIBLE);
            }

            // The cover path is passed through ZxApi.getImageHost before Glide loads it.
            GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(item.getDownloadInfo().getVideoCover()), ivVideoCover, GlideUtils.videoImageOptions());
        }
    }
}
