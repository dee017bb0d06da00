/*
 * Lets subclasses pick or take a photo through the TakePhoto library. getTakePhoto builds the
 * TakePhoto instance behind a permission proxy, so each call is checked by invoke first, and a
 * call that has to wait for a permission is stored and resumed from onRequestPermissionsResult.
 * Lifecycle calls, saved state and activity results are passed on to TakePhoto, which reports back
 * through takeSuccess, takeFail or takeCancel.
 */
package com.pelterix.nbe.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;

/**
 * 带拍照/相册选图的基类：持有一个 TakePhoto（经权限代理），转发它的生命周期和结果。
 * Subclasses override takeSuccess (calling super) to use the picked, compressed image.
 */
public class BaseUploadImageActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;    //等待权限结果的调用参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto 先恢复状态，这样重建后的拍照/裁剪结果仍能送达
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A failure while TakePhoto reads the returned image, or while the superclass handles the
        // result, is caught here: the user sees a toast and the exception is reported to Bugly, so
        // the activity does not crash.
        try {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Throwable e) {
            ToastUtil.showToast(this, "无法加载图片，可能已删除", Toast.LENGTH_LONG);
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored invokeParam back so that a call that waited for a permission can go on
        // once the permission is granted.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * 获取TakePhoto实例，首次使用时创建
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy sends each TakePhoto call through invoke below before TakePhotoImpl runs
            // it; this activity is both the context and the result listener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        LogUtil.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtil.i(TAG, "takeFail:" + msg);
        // Appending "" turns a null msg into the text "null" rather than passing null to the
        // toast.
        ToastUtil.showToast(this, msg + "");
    }

    @Override
    public void takeCancel() {
        LogUtil.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result is kept, and a later WAIT replaces any call still pending.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
