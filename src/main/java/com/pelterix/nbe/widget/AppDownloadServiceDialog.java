/*
 * Mirrors the progress of a download run elsewhere, received as UpdateApkDownloadEvent messages on
 * the main thread while the dialog is started. A negative value means failure: the dialog closes,
 * and all activities are also finished when the update is forced. Other values are clamped to
 * 0..100, and reaching 100 closes the dialog.
 */
package com.pelterix.nbe.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.UpdateApkDownloadEvent;
import com.pelterix.nbe.utils.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 版本更新: ApkDownloadService 下载时的进度弹框, 进度来自 UpdateApkDownloadEvent。
 * 下载完成(100%)后关闭, 安装由服务发起; 强制更新时不能关闭/后台下载。
 */
public class AppDownloadServiceDialog extends Dialog {
    private final ProgressBar pbDownload;
    private final TextView tvProgress;
    private final TextView tvBackground;
    /**
     * Defaults to false, so until setIsForce(true) is called the dialog is cancellable and shows
     * the background button.
     */
    private boolean isForce;

    public AppDownloadServiceDialog(Context context) {
        super(context, R.style.CustomDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_download, null);
        setContentView(view);
        pbDownload = view.findViewById(R.id.pb_download);
        tvProgress = view.findViewById(R.id.tv_download_progress);
        tvBackground = view.findViewById(R.id.tv_download_background);
        // 后台下载: 只关闭弹框, 服务继续下载
        tvBackground.setOnClickListener(v -> dismiss());
    }

    /**
     * 强制更新: 弹框不可取消, 隐藏"后台下载"
     */
    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
        setCancelable(!isForce);
        setCanceledOnTouchOutside(!isForce);
        tvBackground.setVisibility(isForce ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check avoids EventBus rejecting a second registration of the same subscriber when
        // onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Events posted while the dialog is stopped are not received, so after reopening it shows
        // stale progress until the next event arrives.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whichever thread posts the event, so the views can be updated
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadProgress(UpdateApkDownloadEvent event) {
        // -1: 下载失败, 关闭弹框; 强制更新时与跳转线上地址时一样退出所有页面, 下次启动再检查
        if (event.getCurrentProgress() < 0) {
            dismiss();
            if (isForce) {
                ActivityStack.getInstance().finishAllActivity();
            }
            return;
        }
        // Clamps out-of-range values; e.g. 130 shows 100% and closes the dialog.
        int progress = Math.max(0, Math.min(100, event.getCurrentProgress()));
        pbDownload.setProgress(progress);
        tvProgress.setText(progress + "%");
        if (progress >= 100) {
            dismiss();
        }
    }
}
