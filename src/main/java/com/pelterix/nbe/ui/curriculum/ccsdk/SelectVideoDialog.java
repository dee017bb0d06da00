/*
 * Shows a right-side list for picking one video from a list of CourseListBean. show() adjusts
 * density before the first show runs onCreate and init. init copies each non-null bean into a
 * HuodeVideoInfo and marks the one whose vid matches currentVideoId, then hands the list to
 * SelectVideoAdapter. On a tap it passes that item's fields and position to SelectVideo, then
 * dismisses. The window is sized and flagged the same way as the speed dialog.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.CourseListBean;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.HuodeVideoInfo;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * <p>description：选择视频的对话框<p>
 */
public class SelectVideoDialog extends Dialog {

    private Context context;
    /**
     * Compared with each bean's vid to mark the current item. A bean whose vid is null or empty is
     * never marked current.
     */
    private String currentVideoId;
    private SelectVideo selectVideo;
    private List<CourseListBean> videoList;

    public SelectVideoDialog(Context context,List<CourseListBean> videoList, String currentVideoId, SelectVideo selectVideo) {
        super(context, R.style.SetVideoDialog);
        this.context = context;
        this.currentVideoId = currentVideoId;
        this.selectVideo = selectVideo;
        this.videoList = videoList;
    }

    /**
     * Density is rescaled before super.show() so that the layout inflated in init on the first
     * show uses it. Failures go to CrashReport and the dialog still shows.
     */
    @Override
    public void show() {
        try {
            AutoSizeCompat.autoConvertDensityOfGlobal(context.getResources());
            AutoSizeCompat.autoConvertDensity(context.getResources(), 375, false);
        }catch (Exception e){
            CrashReport.postCatchedException(e);
        }
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_video, null);
        setContentView(contentView);

        ListView lvSelectVideo = contentView.findViewById(R.id.lv_select_video);
        List<HuodeVideoInfo> videos = new ArrayList<>();
        boolean isCurrent;
        // With a null or empty videoList no adapter or item listener is set, so the list stays
        // blank, but the window is still sized below.
        if (videoList != null && !videoList.isEmpty()) {
            for (int i = 0; i < videoList.size(); i++) {
                CourseListBean videoListBean = videoList.get(i);
                // Null entries are skipped, so adapter positions can differ from videoList
                // indices. For [A, null, B], B is at position 1, and that position is what the
                // callback receives.
                if (videoListBean != null) {
                    String coverImg = "";
                    String videoTitle = "";
                    String videoId = "";
                    // Several beans that share the current vid are all marked current.
                    isCurrent = !TextUtils.isEmpty(videoListBean.getVid()) && videoListBean.getVid().equals(currentVideoId);
                    // A null cover, name or vid becomes an empty string, so HuodeVideoInfo never
                    // receives null text from these fields.
                    if (videoListBean.getCover() != null){
                        coverImg = videoListBean.getCover();
                    }
                    if (videoListBean.getName() != null){
                        videoTitle = videoListBean.getName();
                    }
                    if (videoListBean.getVid() != null){
                        videoId = videoListBean.getVid();
                    }
                    int id = videoListBean.getId();
                    int favoriteId = videoListBean.getFavoriteId();

                    boolean isCollect = videoListBean.isFavoriteFlag();
                    videos.add(new HuodeVideoInfo(coverImg, videoTitle, videoId,id, favoriteId,isCollect,isCurrent));
                }
            }

            SelectVideoAdapter selectVideoAdapter = new SelectVideoAdapter(context, videos);
            lvSelectVideo.setAdapter(selectVideoAdapter);
            lvSelectVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The tapped item is read back from the adapter by position. A null callback
                    // or null item leaves the dialog open.
                    HuodeVideoInfo item = (HuodeVideoInfo) selectVideoAdapter.getItem(position);
                    if (selectVideo != null && item != null){
                        selectVideo.selectedVideo(item.getVideoTitle(),item.getVideoId(),item.getVideoCover(),item.getId(),item.getFavoriteId(),item.isFavoriteFlag(),position);
                        dismiss();
                    }
                }
            });
        }

        // Same sizing as the speed dialog: 35% of the width, full height, pinned right. Bars are
        // translucent from API 19, with the fullscreen flag below it.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = (int) (d.widthPixels * 0.35); // 宽度为屏幕的35%
        lp.height = (int) (d.heightPixels * 1.00); // 高度为屏幕的100%
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.RIGHT);

        if (Build.VERSION.SDK_INT < 19) { // lower api
            Window win = this.getWindow();
            win.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            Window win = this.getWindow();
            win.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
