/*
 * Downloads an APK from the URL in an Intent into the public Downloads directory and opens the
 * package installer once the file is complete. onStartCommand prepares the directory.
 * onHandleIntent then runs on the IntentService worker thread and either installs an already
 * downloaded file for the requested version or fetches it again through downloadFile. While the
 * copy runs, run is posted on a Handler bound to the main thread and compares the file size with
 * Content-Length to post progress events. Reaching 100 marks the version as downloaded and starts
 * installation, and the volatile downloadFinish flag shared by both threads ends the polling.
 */
package com.pelterix.nbe.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;

import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.bean.UpdateApkDownloadEvent;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Runnable so this same instance can be posted again and again as the progress poller,
 * reading downloadFile, fileLength and latest_version set by the download.
 */
public class ApkDownloadService extends IntentService implements Runnable {

    private File downloadDir;
    /**
     * Content-Length of the response; -1 when unknown, and then polling never starts.
     */
    private long fileLength;
    private File downloadFile;
    /**
     * Written by the worker thread on errors and by run on success, and read by run on the
     * handler's thread; once true, run stops rescheduling itself.
     */
    private volatile boolean downloadFinish = false;
    /**
     * Built during construction, which happens on the main thread, so posted runnables run there
     * and not on the onHandleIntent worker.
     */
    private Handler handler = new Handler();
    /**
     * Serves both as the preferences key that records whether this version finished downloading
     * and as part of the saved file name.
     */
    private String latest_version;

    public ApkDownloadService() {
        super("ApkDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set before super.onStartCommand queues the intent, so downloadDir is ready when
        // onHandleIntent uses it.
        downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("download_url");
        latest_version = intent.getStringExtra("latest_version");
        // A missing key reads as false, so a version seen for the first time always downloads.
        boolean isDownload = PreferencesUtil.get(latest_version, false);
        if (isDownload) {//该版本已经下载完成了
            String filePath = downloadDir.getAbsolutePath() + File.separator + getSaveAppName();
            File file = new File(filePath);
            if (file.exists()) {//安装
                installApk(file);
            } else {
                // The flag says downloaded but the file is gone, so the flag is cleared and the
                // APK fetched again.
                PreferencesUtil.put(latest_version, false);//重新设置为未下载
                downloadFile(url);
            }
        } else {
            downloadFile(url);
        }
    }

    /**
     * 下载
     *
     * @param url
     */
    private void downloadFile(String url) {
        LogUtil.e("apk or patch url: " + url);
        String saveAppName = getSaveAppName();
        String filePath = downloadDir.getAbsolutePath() + File.separator + saveAppName;
        File file = new File(filePath);
        PreferencesUtil.put("file_name", filePath);
        LogUtil.e("apk or patch save path: " + file.getAbsolutePath());
        // Removing an earlier file makes getFileSize count only bytes of this download, so
        // progress starts from 0.
        if (file.exists()) {
            file.delete();
        }
        // Stored in the field so the poller on the handler thread can measure the growing file.
        downloadFile = file;
        HttpURLConnection httpConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL downloadUrl = new URL(url);
            httpConnection = (HttpURLConnection) downloadUrl.openConnection();
            // Identity encoding keeps the body uncompressed, so the bytes written to disk can
            // match Content-Length and the ratio can reach 1.
            httpConnection.setRequestProperty("Accept-Encoding", "identity");
            httpConnection.connect();
            // Must come before the copy loop: it starts the poller, whose first tick comes 100 ms
            // later while bytes are being written.
            getFileLength(httpConnection);
            is = httpConnection.getInputStream();
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len = -1;
            int code = httpConnection.getResponseCode();
            if (code < 400) {
                // Blocks the worker thread until end of stream, copying in 1 KB chunks while run
                // samples the file size.
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } else {
                downloadFinish = true;
                ToastUtil.showToast(ApkDownloadService.this, "下载出错，错误码: " + code);
            }
        } catch (Exception e) {
            downloadFinish = true;
            ToastUtil.showToast(ApkDownloadService.this, "下载出错，请稍后再试！");
            // -1 tells the progress dialog that the download failed.
            EventBus.getDefault().post(new UpdateApkDownloadEvent(-1));
            LogUtil.e("下载异常", e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            // Each close has its own try, so a failure closing the file still lets the stream
            // close and the connection disconnect.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ignored) {
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
    }

    private String getSaveAppName() {
        // For example, a latest_version of 2.1 yields the fixed prefix followed by _2.1.apk,
        // giving each version its own file.
        return "zhongxuewuyou_" + latest_version + ".apk";
    }

    private void getFileLength(HttpURLConnection httpConnection) {
        // getContentLength returns -1 when the header is absent or too large for an int; then no
        // progress events are posted and no install starts from run.
        fileLength = httpConnection.getContentLength();
        LogUtil.e("apk length: " + fileLength);
        if (fileLength > 0) {
            handler.postDelayed(this, 100);
        }
    }

    @Override
    public void run() {
        if (downloadFinish) {
            return;
        }
        try {
            // For example 512000 bytes on disk of 1024000 gives 0.5 and progress 50; the floor
            // means 100 appears only once the whole length is on disk.
            double a = getFileSize(downloadFile) * 1.0 / fileLength;
            LogUtil.e("progress: a=" + a);
            int progress = (int) Math.floor(a * 100);
            EventBus.getDefault().post(new UpdateApkDownloadEvent(progress));
            // Only exactly 100 ends the download: the flag stops polling, the preference lets the
            // next request install directly, and the installer opens.
            if (progress == 100) {
                downloadFinish = true;
                PreferencesUtil.put(latest_version, true);
                openFile();
            } else {
                handler.postDelayed(this, 200);
            }
        } catch (Exception e) {
            // No reschedule happens here, so an exception ends the progress updates.
            ToastUtil.showToast(ApkDownloadService.this, "下载出错，请稍后再试！");
            LogUtil.e(e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    private void openFile() {
        String name = downloadFile.getAbsolutePath();
        if (name.endsWith(".apk")) {
            installApk(downloadFile);
        }
    }

    /**
     * 安装APK
     *
     * @param file
     */
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N a file URI in an Intent throws FileUriExposedException, so a content URI
        // from FileProvider with a read grant is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Required because the activity is started from a service context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private long getFileSize(File file) throws IOException {
        long size = 0;
        // On the first ticks the file may not exist yet; an empty one is created and 0 is
        // returned, giving progress 0.
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        } else {
            file.createNewFile();
        }
        return size;
    }

}
