/*
 * Pairs a stored DownloadInfo with what the download lists show live: the worker thread
 * DownloadController uses as its stop signal, and the sample behind the speed figure. Status,
 * progress and totals are all read from the shared DownloadInfo.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk.download;

import android.content.Context;
import android.text.format.Formatter;

import com.pelterix.nbe.ui.curriculum.ccsdk.data.DownloadInfo;

/**
 * 一条下载: the stored DownloadInfo plus what the lists show live (speed, progress).
 */
public class DownloadWrapper {
    private final DownloadInfo downloadInfo;
    // 下载线程 (null when not running)
    volatile Thread worker;
    /**
     * Byte count and time of the previous getSpeed call, the baseline for the next rate.
     */
    private long lastBytes;
    private long lastTime;
    private long speed;

    public DownloadWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public int getStatus() {
        return downloadInfo.getStatus();
    }

    /**
     * 下载速度, bytes per second since the previous call, e.g. "120 KB/s"
     */
    public String getSpeed(Context context) {
        long now = System.currentTimeMillis();
        long bytes = downloadInfo.getStart();
        // The first call only sets the baseline and reports 0; e.g. 245760 more bytes after 2000
        // ms give 122880 bytes per second.
        if (lastTime > 0 && now > lastTime) {
            speed = Math.max(0, (bytes - lastBytes) * 1000 / (now - lastTime));
        }
        lastTime = now;
        lastBytes = bytes;
        return Formatter.formatShortFileSize(context, speed) + "/s";
    }

    /**
     * e.g. "1.2 MB/3.4 MB"
     */
    public String getDownloadProgressText(Context context) {
        return Formatter.formatShortFileSize(context, downloadInfo.getStart()) + "/"
                + Formatter.formatShortFileSize(context, downloadInfo.getEnd());
    }

    /**
     * 0..100
     */
    public long getDownloadProgressBarValue() {
        long end = downloadInfo.getEnd();
        // Integer percent, e.g. start 1500 and end 6000 give 25; 0 while the total is unknown.
        return end > 0 ? downloadInfo.getStart() * 100 / end : 0;
    }
}
