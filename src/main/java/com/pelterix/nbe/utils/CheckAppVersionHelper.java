/*
 * Asks the server for the latest app version and offers an update when the installed version is
 * older. checkAppVersion posts the request and compares versions, showAppVersionDialog fills the
 * dialog built by createDialog, and its update button first asks for storage permissions, then
 * calls goToDownload. goToDownload either starts the download service for a ".apk" link or opens
 * the link in another app. The dialog field is shared by createDialog and closeDialog, so only one
 * update dialog is held at a time.
 */
package com.pelterix.nbe.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.CheckAppVersionBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.service.ApkDownloadService;
import com.pelterix.nbe.widget.AppDownloadDialog;
import com.pelterix.nbe.widget.AppDownloadServiceDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Des: 用于检查App版本的工具类
 */
public class CheckAppVersionHelper implements RxHttpModel {

    /**
     * Used for toasts, dialogs, the download service and starting activities for as long as this
     * helper lives.
     */
    private Context mContext;
    protected AlertDialog dialog;

    public CheckAppVersionHelper(Context context) {
        this.mContext = context;
    }

    /**
     * 检查App版本
     *
     * @param isMine true 时已是最新版本也会提示
     */
    public void checkAppVersion(BaseActivity baseActivity, final boolean isMine) {
        // The request body is a JSON object with the single field "platform".
        Map<String, Object> strInfoMap = new HashMap<>();
        strInfoMap.put("platform", "android-law");
        String info = GsonUtil.toJson(strInfoMap);
        RequestBody requestBody = createRequestBody(info);
        baseActivity.addSubscribe(subscribe(RxHttpUtils.getInstance()
                .getApi(ZxApi.class, ZxApi.getHost()).checkAppVersion(requestBody), new RxApiCallback<CheckAppVersionBean>() {
            @Override
            public void onSuccess(CheckAppVersionBean model) {
                if (model != null) {
                    String version = model.getVersion();
                    // A version without a "." is ignored with no dialog and no toast, even when
                    // isMine is true.
                    if (version != null && version.length() > 0 && version.contains(".")) {
                        // Compared with the installed version part by part, so "1.10.0" is newer
                        // than "1.9.2".
                        if (MyStrUtils.compareVersionName(AndroidUtil.getVersionName(mContext), version) < 0) {
                            showAppVersionDialog(model);
                        } else {
                            if (isMine) {
                                ToastUtil.showToast(mContext, "\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c");
                            }
                        }
                    }
                } else {
                    // A null response is treated the same as being up to date.
                    if (isMine) {
                        ToastUtil.showToast(mContext, "\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c");
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // API errors show the server's own message; any other failure shows a fixed
                // message.
                if (e instanceof ApiException) {
                    String errorMessage = ((ApiException) e).getErrorMessage();
                    ToastUtil.showToast(mContext, "" + errorMessage);
                } else {
                    ToastUtil.showToast(mContext, "\u5f02\u5e38\u9519\u8bef\uff01");
                }
            }
        }));
    }

    /**
     * Android 更新版本
     *
     * @param model
     */
    private void showAppVersionDialog(CheckAppVersionBean model) {
        // Only a force value of exactly "0" makes the update forced; null or any other value gives
        // an optional update. Forced dialogs cannot be cancelled and hide the close icon.
        final boolean isForce = "0".equals(model.getForce());
        Window window = createDialog(mContext, isForce);
        // 关闭
        window.findViewById(R.id.iv_dialog_close).setOnClickListener(v -> closeDialog());
        if (isForce) {
            window.findViewById(R.id.iv_dialog_close).setVisibility(View.GONE);
        } else {
            window.findViewById(R.id.iv_dialog_close).setVisibility(View.VISIBLE);
        }


        // 设置更新说明
        TextView updateMsg = window.findViewById(R.id.tv_update_message);

        // Turns literal backslash-n pairs in the server text into real line breaks, so
        // "Fixes\nSpeed" as sent is shown on two lines.
        String comment = model.getComment() == null ? null : model.getComment().replace("\\n", "\r\n");
        MyStrUtils.setNotNullText(updateMsg, comment);

        // 去升级
        window.findViewById(R.id.tv_update_now).setOnClickListener(v ->
                MyPermissionUtils.getInstance()
                        .setCheckPermissionCallback(mContext, new MyPermissionUtils.IPermissionCallback() {
                            @Override
                            public void onHadPermission() {
                                // Runs only after both storage permissions are granted; the dialog
                                // is closed before the download begins.
                                closeDialog();
                                goToDownload(isForce, model.getUrl(), model.getVersion());
                            }

                            // Refusing the permissions does nothing here, so the update dialog
                            // stays open.
                            @Override
                            public void onCancelSet() {
                            }

                            @Override
                            public void onSetPermissionBack() {
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        );
    }


    /**
     * 去下载
     *
     * @param isForce
     * @param mUpdateUrl
     * @param currentLatestVersion
     */
    final void goToDownload(boolean isForce, String mUpdateUrl, String currentLatestVersion) {
        //判断下载的URL是以*.apk 结尾
        if (mUpdateUrl.endsWith(".apk")) {
            // The service is started before the dialog choice below, so the download runs in every
            // branch; any exception falls back to a download dialog that is given the URL
            // directly.
            try {
                //开启下载apk服务
                Intent intent = new Intent(mContext, ApkDownloadService.class);
                intent.putExtra("isForce", isForce);
                intent.putExtra("download_url", mUpdateUrl);
                intent.putExtra("latest_version", currentLatestVersion);
                mContext.startService(intent);

                // 该版本已下载过且文件仍存在时直接提示安装，否则显示下载对话框
                if (!PreferencesUtil.get(currentLatestVersion, false)) {
                    showDialog(isForce);
                } else {
                    String fileName = PreferencesUtil.get("file_name", "");
                    File file = new File(fileName);
                    if (file.exists()) {
                        ToastUtil.showToast(mContext, "\u6700\u65b0\u7248\u672c\u5df2\u4e0b\u8f7d\uff0c\u8bf7\u76f4\u63a5\u5b89\u88c5...");
                    } else {
                        showDialog(isForce);
                    }
                }
            } catch (Exception e) {
                // Fallback when the service path fails: the plain download dialog handles the URL
                // itself and the caught exception is sent to the crash reporter.
                LogUtil.e("\u5f00\u542f\u4e0b\u8f7dapk\u670d\u52a1\u7684\u5f02\u5e38...", e.toString());
                AppDownloadDialog downloadDialog = new AppDownloadDialog(mContext, isForce);
                downloadDialog.setDownloadUrl(mUpdateUrl);
                downloadDialog.show();
                CrashReport.postCatchedException(e);
            }
        } else {
            //跳到线上地址
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // When this store app is installed, the intent is pinned to it and the URL is replaced
            // by a deep link carrying this app's package name; Math.random makes the r parameter
            // differ on each call.
            if (MyStrUtils.isInstallled(mContext, "com.tencent.android.qqdownloader")) {
                intent.setPackage("com.tencent.android.qqdownloader");
                String pName = mContext.getApplicationContext().getPackageName();// 包名
                mUpdateUrl = "tmast://appdetails?r=" + Math.random() + "&pname="
                        + pName + "&via=ANDROIDWXZ.YYB.OTHERBROWSER";
            }
            Uri uri = Uri.parse(mUpdateUrl);
            intent.setData(uri);
            // Needed because mContext may not be an Activity, and starting an activity from
            // another context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //没有可打开该地址的应用时只记录异常
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtil.w("\u5f02\u5e38\u4fe1\u606f...", e.toString());
                CrashReport.postCatchedException(e);
            }

            //强制更新时退出所有页面
            if (!isForce) {
                return;
            } else {
                //2s 后执行
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ActivityStack.getInstance().finishAllActivity();
                    }
                }.start();
            }
        }
    }


    /**
     * Shows the dialog tied to the download service; the force flag is passed on to it.
     */
    private void showDialog(boolean isForce) {
        AppDownloadServiceDialog serviceDialog = new AppDownloadServiceDialog(mContext);
        serviceDialog.setIsForce(isForce);
        serviceDialog.show();
    }

    /*******创建对话框****************************/
    private Window createDialog(Context context, boolean isForce) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update_app_version_layout, null);

        // A visible earlier dialog is dismissed before the field is replaced, so two update
        // dialogs never stack.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new AlertDialog.Builder(context).create();

        // Optional updates keep the builder's defaults, so back and outside taps close them.
        if (isForce) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        RelativeLayout rl_dialog_content = contentView.findViewById(R.id.rl_dialog_content);
        ViewGroup.LayoutParams layoutParams = rl_dialog_content.getLayoutParams();
        // The content is 46.4% of the screen height; on a 2000 px tall screen that is 928 px.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.464);
        rl_dialog_content.setLayoutParams(layoutParams);
        // The dialog is shown before its window gets the custom view, because AlertDialog installs
        // its own layout when first shown and would replace content set earlier.
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setContentView(contentView);
            WindowManager.LayoutParams layoutDialogParams = window.getAttributes();
            // The width is 74% of the screen; a 1080 px wide screen gives 799 px after the int
            // cast drops 799.2's fraction.
            layoutDialogParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.74);
            window.setAttributes(layoutDialogParams);
            // The transparent window background leaves only the layout's own shape visible.
            window.setBackgroundDrawableResource(R.drawable.shape_transparent_bg);
        }
        return window;
    }


    /**
     * 关闭对话框
     */
    final void closeDialog() {
        // Has no effect before any dialog has been created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}
