/*
 * Downloads an APK inside the dialog itself and installs it when the stream ends. The caller sets
 * the URL, then show() starts a worker thread. That thread writes the file and posts percentages
 * back to the main thread through a shared Handler. Success dismisses the dialog and launches the
 * installer. Failure shows a toast, dismisses the dialog and, for a forced update, finishes every
 * activity. The force flag is fixed at construction and decides both whether the dialog can be
 * cancelled and what failure does.
 */
package com.pelterix.nbe.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.ActivityStack;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新: 下载服务启动失败时使用, 在弹框内自己下载 APK 并显示进度, 下载完成后安装。
 */
public class AppDownloadDialog extends Dialog {
    private final Context mContext;
    private final ProgressBar pbDownload;
    private final TextView tvProgress;
    /**
     * Bound to the main looper so the download thread can hand every progress, finish and error
     * step to the UI thread, where the views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String downloadUrl;
    private final boolean isForce;

    public AppDownloadDialog(Context context, boolean isForce) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.isForce = isForce;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_download, null);
        setContentView(view);
        pbDownload = view.findViewById(R.id.pb_download);
        tvProgress = view.findViewById(R.id.tv_download_progress);
        View tvBackground = view.findViewById(R.id.tv_download_background);
        // 弹框自己下载, 关闭即放弃; 强制更新不能关闭
        tvBackground.setVisibility(isForce ? View.GONE : View.VISIBLE);
        tvBackground.setOnClickListener(v -> dismiss());
        setCancelable(!isForce);
        setCanceledOnTouchOutside(!isForce);
    }

    /**
     * Must be called before show(); with no URL the dialog is shown but no download starts.
     */
    public void setDownloadUrl(String url) {
        this.downloadUrl = url;
    }

    /**
     * Each call to show() with a URL set starts one download thread; the dialog is shown first so
     * progress has somewhere to appear.
     */
    @Override
    public void show() {
        super.show();
        if (downloadUrl == null) return;
        File dir = mContext.getExternalFilesDir(null);
        // The file is named after the text following the last slash of the URL, and is placed in
        // the app's external files directory, or in internal files storage when external storage
        // is unavailable.
        final File file = new File(dir == null ? mContext.getFilesDir() : dir,
                downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1));
        new Thread(() -> download(file), "AppDownloadDialog").start();
    }

    private void download(File file) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
            // Asks for an uncompressed body so the Content-Length header describes the bytes
            // actually read, which keeps the percentage meaningful.
            conn.setRequestProperty("Accept-Encoding", "identity");
            // May be -1 when the server sends no length; the loop then reports 0% until the final
            // 100%.
            long total = conn.getContentLength();
            // Both streams are closed by try-with-resources before the success callback is posted,
            // so the installer only sees a fully written file.
            try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    done += len;
                    // Computed in long arithmetic so done * 100 cannot overflow for large files;
                    // e.g. 5,000,000 of 20,000,000 bytes gives 25.
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // One post per buffer read, so the UI may receive many repeated percentages;
                    // each one only redraws the bar and the label.
                    handler.post(() -> setProgress(progress));
                }
            }
            conn.disconnect();
            // Forces 100% even when the total was unknown, then dismisses and installs, in that
            // order, on the main thread.
            handler.post(() -> {
                setProgress(100);
                dismiss();
                installApk(file);
            });
        } catch (Exception e) {
            // Any exception, from connecting, reading or writing, lands here; it is logged and
            // reported through CrashReport before the UI reacts.
            LogUtil.e("下载异常", e.toString());
            CrashReport.postCatchedException(e);
            // 下载失败: 关闭弹框; 强制更新时与跳转线上地址时一样退出所有页面, 下次启动再检查
            handler.post(() -> {
                ToastUtil.showToast(mContext, "下载出错，请稍后再试！");
                dismiss();
                if (isForce) {
                    ActivityStack.getInstance().finishAllActivity();
                }
            });
        }
    }

    /**
     * Runs only on the main thread via the handler; shows the same integer on the bar and as text,
     * e.g. 42 gives "42%".
     */
    private void setProgress(int progress) {
        pbDownload.setProgress(progress);
        tvProgress.setText(progress + "%");
    }

    /**
     * Hands the file to the system installer using the APK MIME type.
     */
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces all flags, so it must run before addFlags below or the new-task
            // flag would be wiped; the read grant lets the installer open the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Needed because mContext need not be an Activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
