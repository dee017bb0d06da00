package com.pelterix.nbe.ui.curriculum.ccsdk;

import android.os.Build;

import com.pelterix.nbe.constant.ZxApi;

/**
 * 点播相关工具: the download verification code and the address of a lesson's media file.
 */
public class MultiUtils {

    /**
     * 下载校验码, handed to DownloadController.init and sent with every download request
     */
    public static String getVerificationCode() {
        return "nbe-" + Build.MODEL;
    }

    /**
     * 课程视频地址: the backend serves each lesson's media as files/video/&lt;vid&gt;&lt;format&gt;
     */
    public static String getVideoUrl(String vid, String format) {
        return ZxApi.getImageHost("video/" + vid + format);
    }
}
