/*
 * Runs the settings screen, which shows the user's avatar, the app version, the image cache size
 * and external storage usage. It keeps two Wi-Fi switches in preferences and offers cache
 * clearing, logout, account deregistration and the policy pages. An avatar change goes through a
 * TakePhoto instance that is created on first use and wrapped by TakePhotoInvocationHandler. A
 * pick call may wait on a permission check in invoke(), then resume through
 * onRequestPermissionsResult, and ends in takeSuccess. takeSuccess uploads the compressed image,
 * and the returned URL is then submitted as the new avatar. Every network request is registered
 * with the base class through addSubscribe.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.tencent.bugly.crashreport.CrashReport;
import com.zcw.togglebutton.ToggleButton;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.widget.WebViewActivity;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.ui.login.widget.LoginActivity;
import com.pelterix.nbe.ui.main.widget.MainActivity;
import com.pelterix.nbe.ui.mine.UploadImageUtil;
import com.pelterix.nbe.utils.ActivityStack;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.CheckAppVersionHelper;
import com.pelterix.nbe.utils.FileSizeUtil;
import com.pelterix.nbe.utils.GlideImageLoader;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.CommonAlertDialog;
import com.pelterix.nbe.widget.RoundImageView;
import com.pelterix.nbe.widget.SelectDialog;

import java.io.File;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements RxHttpModel, TakePhoto.TakeResultListener, InvokeListener {
    private static final String TAG = "SettingActivity.class";

    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.rl_user_avatar)
    RelativeLayout rlUserAvatar;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.rl_login_out)
    RelativeLayout rlLoginOut;
    @BindView(R.id.rl_PolicyAgreement)
    RelativeLayout rlPolicyAgreement;
    @BindView(R.id.rl_UserAgreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.tv_storage_space)
    TextView tvStorageSpace;
    @BindView(R.id.img_user_icon)
    RoundImageView ivUserIcon;
    @BindView(R.id.tv_download_path_left)
    TextView tvDownloadPathLeft;
    @BindView(R.id.rl_downlaod_path)
    RelativeLayout rlDownlaodPath;
    @BindView(R.id.slide_swich_wifi_download_fk)
    ToggleButton slideSwichWifiDownload;
    @BindView(R.id.slide_swich_wifi_play_fk)
    ToggleButton slideSwichWifiPlay;
    @BindView(R.id.setting_update_app_text)
    TextView settingUpdateAppText;
    @BindView(R.id.setting_update_app_layout)
    RelativeLayout settingUpdateAppLayout;
    /**
     * Holds the TakePhoto call that invoke() deferred when the permission check returned WAIT.
     * onRequestPermissionsResult passes it back to PermissionManager so the call can continue. It
     * stays null until a WAIT happens.
     */
    private InvokeParam invokeParam;
    /**
     * Avatar path read from the "userAvatar" intent extra. It is prefixed through
     * ZxApi.getImageHost before display, and it may be null if the extra is absent.
     */
    private String userAvatar;
    /**
     * Replaced with a new dialog on every avatar click. goTakePhoto and goToPhoto dismiss it after
     * starting a pick.
     */
    private SelectDialog selectDialog;
    /**
     * Created on first use by getTakePhoto(). Access it only through that method so the
     * permission-checking proxy is in place.
     */
    private TakePhoto takePhoto;
    private CommonAlertDialog unRegisterDialog;

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_setting, null);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getTakePhoto() runs before super.onCreate so the TakePhoto instance exists and restores
        // the state it saved in onSaveInstanceState. That state matters when the activity is
        // recreated during a camera or crop round trip.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("设置");
        setTitleColor(getResources().getColor(R.color.white));
        setLeftDrawable(R.mipmap.icon_back_white);
        // May be null if the caller did not supply the extra; the value is passed to getImageHost
        // unchanged.
        userAvatar = getIntent().getStringExtra("userAvatar");
        GlideUtils.with(this)
                .displayImage(ZxApi.getImageHost(userAvatar), ivUserIcon,
                        GlideUtils.userImageOptions());
        String appVersion = AndroidUtil.getVersionName(SettingActivity.this);
        settingUpdateAppText.setText(appVersion);
        // Resets the flag on each visit. updataUserAvatar sets it to true only after a successful
        // avatar update, so the stored value reflects a change made since this screen last opened.
        PreferencesUtil.put("isSettingUpdataImageFk", false);

        // The stored value is inverted: 0 means on and 1 means off. A missing key defaults to 0,
        // so on first run both switches start on.
        if (PreferencesUtil.get("wifi_download_switch_fk", 0) == 0) {
            slideSwichWifiDownload.setToggleOn();
        } else {
            slideSwichWifiDownload.setToggleOff();
        }

        if (PreferencesUtil.get("wifi_play_switch_fk", 0) == 0) {
            slideSwichWifiPlay.setToggleOn();
        } else {
            slideSwichWifiPlay.setToggleOff();
        }

        // Listeners are attached only after the initial state is set above. Setting the state
        // therefore cannot trigger a write back to preferences.
        slideSwichWifiDownload.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    PreferencesUtil.put("wifi_download_switch_fk", 0);
                } else {
                    PreferencesUtil.put("wifi_download_switch_fk", 1);
                }
            }
        });

        slideSwichWifiPlay.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

            @Override
            public void onToggle(boolean on) {
                if (on) {
                    PreferencesUtil.put("wifi_play_switch_fk", 0);
                } else {
                    PreferencesUtil.put("wifi_play_switch_fk", 1);
                }
            }
        });

        // The storage line is filled here and again after a cache clear; it is not refreshed
        // anywhere else.
        getPhoneTotalSize();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its pending state before the base class so a recreated activity can
        // finish a capture that is still in progress.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes camera, picker and crop results to TakePhoto, which reports them through
        // takeSuccess, takeFail or takeCancel. Any Throwable, including one from the base class
        // call, is caught. It is shown as a toast and reported through CrashReport instead of
        // ending the activity.
        try {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Throwable e) {
            ToastUtil.showToast(SettingActivity.this, "无法加载图片，可能已删除", 1);
            // 使用 bugly 上报捕获的异常
            CrashReport.postCatchedException(e); // bugly会将这个throwable上报
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Turns the grant results into a TPermissionType. handlePermissionsResult then uses the
        // saved invokeParam to continue or drop the deferred TakePhoto call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The size string comes from GlideImageLoader and is also logged before display.
        String size = GlideImageLoader.getCacheSize(this);
        LogUtil.e("缓存数据大小...." + size);
        MyStrUtils.setNotNullText(tvCacheSize, size);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The avatar, clear-cache and logout rows are guarded by isFastDoubleClick so rapid taps do
     * not open two dialogs. The version, policy, agreement and unregister rows have no such guard.
     */
    @OnClick({R.id.rl_clear_cache, R.id.rl_login_out, R.id.rl_PolicyAgreement, R.id.rl_UserAgreement
            , R.id.rl_unregister, R.id.rl_user_avatar, R.id.setting_update_app_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_update_app_layout:
                new CheckAppVersionHelper(SettingActivity.this).checkAppVersion(SettingActivity.this, true);
                break;
            case R.id.rl_user_avatar:
                if (!isFastDoubleClick()) {
                    showSelectDialog();
                }
                break;
            case R.id.rl_clear_cache:
                if (!isFastDoubleClick()) {
                    showDialogClearCache();
                }
                break;
            case R.id.rl_login_out:
                if (!isFastDoubleClick()) {
                    logout();
                }
                break;
            case R.id.rl_PolicyAgreement:
                startActivity(WebViewActivity.newIntent(this, "隐私政策", "https://app.example/about/"));
                break;
            case R.id.rl_UserAgreement:
                startActivity(WebViewActivity.newIntent(this, "用户协议", "https://app.example/about/app_text/"));
                break;
            case R.id.rl_unregister:
                showUnRegisterDialog();
                break;
        }
    }

    /**
     * 注销账号弹框
     */
    private void showUnRegisterDialog() {
        // The first of two confirmations. Its confirm button only opens
        // showConfirmUnRegisterDialog, and the dialog is not cancelable, so the user must pick a
        // button.
        unRegisterDialog = new CommonAlertDialog(this).builder().setTitle("注销账号")
                .setMsg("注销账号后您购买的课程将失效，无法听课和做题，确定要注销吗？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButtonTextColor(getResources().getColor(R.color.color_red))
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmUnRegisterDialog();
                    }
                })
                .setCancelable(false);
        unRegisterDialog.show();
    }

    private void showConfirmUnRegisterDialog() {
        // In this dialog the buttons are swapped. The negative button, labelled confirm, calls
        // unRegister, and the positive button does nothing. Keep this mapping in mind when
        // changing labels or colours.
        new CommonAlertDialog(SettingActivity.this).builder().setTitle("真的确定注销账号吗？")
                .setMsg("注销账号后您购买的课程将失效，无法听课和做题，确定要注销吗？")
                .setNegativeButtonTextColor(getResources().getColor(R.color.main_color))
                .setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unRegister();
                    }
                }).setPositiveButtonTextColor(getResources().getColor(R.color.tv_color_66))
                .setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setCancelable(false).show();
    }

    /**
     * 注销账号
     */
    private void unRegister() {
        // On success, deregistration follows the same local logout path as the logout row. On
        // failure, an ApiException shows the server's message and any other error shows a generic
        // toast.
        addSubscribe(
                subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).doUnRegister(), new RxApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        ToastUtil.showToast(SettingActivity.this, "账号注销成功");
                        loginOutSuccess();
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        LogUtil.e("异常信息...", throwable.getMessage());
                        if (throwable instanceof ApiException) {
                            String msg = ((ApiException) throwable).getErrorMessage();
                            // Appending "" turns a null message into the text "null" instead of
                            // passing null to the toast.
                            ToastUtil.showToast(SettingActivity.this, msg + "");
                        } else {
                            ToastUtil.showToast(SettingActivity.this, "异常错误！");
                        }
                    }
                })
        );
    }

    /**
     * Clears the login state, starts LoginActivity, finishes MainActivity through ActivityStack,
     * then finishes this screen. The login screen is then left in place of the main flow.
     */
    private void loginOutSuccess() {
        LoginStatusUtils.logout(true);
        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
        ActivityStack.getInstance().finishActivity(MainActivity.class);
        finish();
    }

    private void logout() {
        // Logout makes no network call. Confirming shows a toast and then runs loginOutSuccess
        // directly.
        new CommonAlertDialog(this).builder().setMsg("确定退出登录嘛？")
                .setNegativeButtonTextColor(getResources().getColor(R.color.main_color))
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButtonTextColor(getResources().getColor(R.color.color_red))
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToast(SettingActivity.this, "退出成功，请重新登录！");
                        loginOutSuccess();

                    }
                })
                .setCancelable(false).show();
    }

    /**
     * 显示清除缓存弹框
     */
    private void showDialogClearCache() {
        new CommonAlertDialog(this).builder().setMsg("清除缓存？")
                .setNegativeButtonTextColor(getResources().getColor(R.color.main_color))
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButtonTextColor(getResources().getColor(R.color.color_red))
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The success toast appears before the disk cache is cleared. Afterwards
                        // the label is set to a fixed "0.00M" instead of being measured again.
                        // Exceptions are reported through CrashReport and are not shown to the
                        // user.
                        try {
                            ToastUtil.showToast(SettingActivity.this, "清除缓存成功");
                            GlideImageLoader.clearImageDiskCache(SettingActivity.this);
                            MyStrUtils.setNotNullText(tvCacheSize, "0.00M");
                            //刷新存储空间显示
                            getPhoneTotalSize();
                        } catch (Exception e) {
                            // 使用 bugly 上报捕获的异常
                            CrashReport.postCatchedException(e); // bugly会将这个throwable上报
                        }
                    }
                })
                .setCancelable(false).show();
    }

    /**
     * 获取手机存储空间
     */
    private void getPhoneTotalSize() {
        // Returns early when the storage view is not bound, so a call made before binding or after
        // teardown does nothing.
        if (tvStorageSpace == null) { //判断控件在不在
            return;
        }
        // Both figures describe external storage and are formatted by FileSizeUtil with the same
        // false flag. Example result: "手机存储：总空间X/剩余Y".
        String totalSize = FileSizeUtil.formatFileSize(FileSizeUtil.getTotalExternalMemorySize(), false);
        String availableSize = FileSizeUtil.formatFileSize(FileSizeUtil.getAvailableExternalMemorySize(), false);
        tvStorageSpace.setText(String.format("手机存储：总空间%s/剩余%s", totalSize, availableSize));
    }

    /**
     * The top item starts the camera and the center item starts the album picker. Any other view
     * in the dialog just dismisses it.
     */
    private void showSelectDialog() {
        selectDialog = new SelectDialog(this);
        selectDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_select_top) {
                    // 拍照
                    goTakePhoto();
                } else if (v.getId() == R.id.tv_select_center) {
                    // 从手机相册选择
                    goToPhoto();
                } else {
                    selectDialog.dismiss();
                }
            }
        });
        selectDialog.show();
    }

    /**
     * 拍照
     */
    private void goTakePhoto() {
        // Names the target file by the current millisecond under /temp on external storage, for
        // example /temp/1700000000000.jpg. The parent directory is created if it is missing. The
        // cropped image is written to this URI.
        File file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);

        // Compression is enabled before the pick so that takeSuccess can read getCompressPath for
        // the upload.
        getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig(), false);
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, getCropOptions());

        if (selectDialog != null) {
            selectDialog.dismiss();
        }
    }

    /**
     * 相册选择
     */
    private void goToPhoto() {
        // Uses the same temp file scheme as goTakePhoto but picks the source image from documents
        // instead of the camera.
        File file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);

        getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig(), false);
        getTakePhoto().onPickFromDocumentsWithCrop(imageUri, getCropOptions());

        if (selectDialog != null) {
            selectDialog.dismiss();
        }
    }

    /**
     * TakePhotoImpl receives this activity as both context and result listener.
     * TakePhotoInvocationHandler.of(this).bind wraps it in a proxy that routes
     * permission-sensitive calls through invoke() before they run.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the compressed path is uploaded; the original path is logged only.
        LogUtil.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
        LogUtil.i(TAG, "takeSuccess：" + result.getImage());
        LogUtil.i(TAG, "takeSuccess：" + result.getImage().getOriginalPath());
        uploadImage(result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);

        // Shows the failure message from TakePhoto, using "null" text if the message is null.
        ToastUtil.showToast(this, msg + "");
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks permissions for the TakePhoto method about to run. On WAIT the call is saved for
        // onRequestPermissionsResult, and the type is returned so the proxy knows whether to
        // proceed.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // An 800 by 800 aspect ratio gives a square crop. Passing false to setWithOwnCrop selects
        // the system crop tool rather than TakePhoto's built-in cropper.
        builder.setAspectX(800).setAspectY(800);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    /**
     * 上传文件获取图片对应的url路径
     *
     * @param filePath 图片路径
     */
    private void uploadImage(String filePath) {
        // First of two steps: upload the file and receive its URL. On success, updataUserAvatar
        // submits that URL as the new avatar. A failure at this step stops the flow with a toast.
        addSubscribe(new UploadImageUtil().uploadImageRequest(filePath, new UploadImageUtil.UploadImageCallback() {
            @Override
            public void onSuccess(String resultUrl) {
                LogUtil.i(resultUrl);
                updataUserAvatar(resultUrl);
            }

            @Override
            public void onFailed(String msg) {
                LogUtil.e(msg);
                ToastUtil.showToast(SettingActivity.this, "上传失败");
            }
        }));
    }


    /**
     * 上传服务器
     *
     * @param filepath 图片url路径
     */
    private void updataUserAvatar(final String filepath) {
        // Second step: sends the uploaded URL to the server. On success the view shows filepath,
        // the URL from the first step, rather than this callback's resultUrl. It also sets
        // isSettingUpdataImageFk to true.
        addSubscribe(
                new UploadImageUtil().updataUserAvatar(filepath, new UploadImageUtil.UpdataImageCallback() {
                    @Override
                    public void onSuccess(String resultUrl) {
                        GlideUtils.with(SettingActivity.this)
                                .displayImage(ZxApi.getImageHost(filepath), ivUserIcon,
                                        GlideUtils.userImageOptions());
                        ToastUtil.showToast(SettingActivity.this, "上传成功");
                        PreferencesUtil.put("isSettingUpdataImageFk", true);
                    }

                    @Override
                    public void onFailed(String msg) {
                        LogUtil.e(msg);
                        ToastUtil.showToast(SettingActivity.this, "上传失败");
                    }
                }));
    }
}
