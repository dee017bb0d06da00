/*
 * Binds download tasks into rows that show each one's title, cover, state label, speed and
 * progress. The state code picks both the label and whether the speed is shown. The progress text
 * and the bar value come from the DownloadWrapper.
 */
package com.pelterix.nbe.ui.curriculum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.ui.curriculum.ccsdk.download.DownloadWrapper;
import com.pelterix.nbe.utils.GlideUtils;

public class CurriculumOfferlineDownloadAdapter extends BaseQuickAdapter<DownloadWrapper, BaseViewHolder> {

    private Context context;

    public CurriculumOfferlineDownloadAdapter(Context context) {
        super(R.layout.item_downloading);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadWrapper item) {
        TextView tvDownloadTitle = (TextView) helper.getView(R.id.download_title);
        TextView tvDownloadStatus = (TextView) helper.getView(R.id.download_status);
        TextView tvDownloadSpeed = (TextView) helper.getView(R.id.download_speed);
        ImageView ivVideoCover = (ImageView) helper.getView(R.id.iv_video_cover);
        TextView tvDownloadPrgress = (TextView) helper.getView(R.id.download_progress);
        ProgressBar progressBar = (ProgressBar) helper.getView(R.id.download_progressBar);

        // A maximum of 100 makes the bar read the wrapper's progress value as a percentage.
        progressBar.setMax(100);
        // The title and cover need the nested download info, so they are skipped when it is null.
        // The status fields below only need the wrapper.
        if (item != null && item.getDownloadInfo() != null) {
            tvDownloadTitle.setText((!TextUtils.isEmpty(item.getDownloadInfo().getTitle()) ? item.getDownloadInfo().getTitle() : ""));
            //获取封面
            GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(item.getDownloadInfo().getVideoCover()), ivVideoCover, GlideUtils.videoImageOptions());
        }

        if (item != null) {
            tvDownloadStatus.setText("" + getStatusStr(item.getStatus()));

            // Speed is shown only in state 200 ("下载中"), and every other state clears it. Progress
            // is shown in every state, so a paused task still shows how far it got.
            if (item.getStatus() == 200) {
                tvDownloadSpeed.setText(item.getSpeed(context));
                tvDownloadPrgress.setText(item.getDownloadProgressText(context));
                // The cast drops any fractional part, so 42.7 becomes 42.
                progressBar.setProgress((int) item.getDownloadProgressBarValue());
            } else {
                tvDownloadSpeed.setText("");
                tvDownloadPrgress.setText(item.getDownloadProgressText(context));
                progressBar.setProgress((int) item.getDownloadProgressBarValue());
            }

        }

    }


    /**
     * Maps the state codes 100, 200, 300 and 400 to waiting, downloading, paused and finished. Any
     * other code returns null.
     */
    private String getStatusStr(int status) {
        String statusStr = null;

        switch (status) {
            case 100:
                statusStr = "等待中";
                break;
            case 200:
                statusStr = "下载中";
                break;
            case 300:
                statusStr = "已暂停";
                break;
            case 400:
                statusStr = "已完成";
                break;
        }
        return statusStr;
    }

}
