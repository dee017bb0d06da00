/*
 * Runs runtime permission requests through AndPermission and reports every outcome to one shared
 * IPermissionCallback held by a lazily created singleton. setCheckPermissionCallback stores the
 * callback and then requests the permissions; a grant calls onHadPermission. A denial opens a
 * CommonTipsDialog: confirming opens the app settings page and reports onSetPermissionBack when
 * the user comes back, while cancelling reports onCancelSet. The Context passed in must be a
 * FragmentActivity, because the dialog code casts it to one.
 */
package com.pelterix.nbe.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;
import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.CommonTipsDialog;

import java.util.List;

import me.jessyan.autosize.AutoSize;

/**
 * 权限请求工具类
 * <p>
 * 使用方法
 * 1、先设置回调监听；
 * 2、调用requestPermission()；
 */

public class MyPermissionUtils {
    /**
     * One field for all requests: a later registration replaces an earlier one. The handlers call
     * it without a null check, so it has to be set before any result arrives.
     */
    private IPermissionCallback mCallback;
    private CommonTipsDialog tipsDialog;

    public static MyPermissionUtils getInstance() {
        return MyPermissionHolder.instance;
    }

    /**
     * Holder idiom: instance is created when the class is first initialised, which the JVM does on
     * the first getInstance call.
     */
    public static class MyPermissionHolder {
        public static final MyPermissionUtils instance = new MyPermissionUtils();
    }

    /**
     * 设置权限回调监听
     */
    public void setCheckPermissionCallback(final Context context, IPermissionCallback mCallback, String... permissions) {
        // Order matters: the callback must be stored before the request starts, because results
        // are delivered to this field.
        this.mCallback = mCallback;
        requestPermission(context, permissions);
    }

    /**
     * 请求某些权限
     *
     * @param mContext    上下文，如果在fragment中请调用getActivity()传一个Activity的上下文进来
     * @param permissions 需要请求的权限
     */
    public void requestPermission(final Context mContext, String... permissions) {
        AndPermission.with(mContext).runtime().permission(permissions).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                mCallback.onHadPermission();
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                // The list handed over holds the permissions that were denied, and they are listed
                // in the dialog.
                showSettingDialog(mContext, permissions);
            }
        })
                .start();
    }

    /**
     * 显示缺失权限提示
     *
     * @param context
     * @param permissions
     */
    public void showSettingDialog(final Context context, List<String> permissions) {
        // Permission.transformText turns permission names into readable labels, joined one per
        // line into the message resource.
        final String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", Permission.transformText(context, permissions)));

        String mLeftStr = (String) context.getResources().getText(R.string.setting);
        String mRightStr = (String) context.getResources().getText(R.string.cancel);

        // A dialog is built only when none is held; both button handlers null the field, so the
        // next denial builds a new one.
        if (tipsDialog == null) {
            tipsDialog = new CommonTipsDialog((FragmentActivity) context, mRightStr, mLeftStr, message);
        }
        if (tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
        // The listener is set again on each call, so its handlers use the current context.
        tipsDialog.setIDialogClickListener(new CommonTipsDialog.IDialogClickListener() {
            @Override
            public void onCancel() {
                if (tipsDialog != null) {
                    tipsDialog.dismiss();
                    tipsDialog = null;
                }
                mCallback.onCancelSet();
            }

            @Override
            public void onConfirm() {
                setPermission(context);
                if (tipsDialog != null) {
                    tipsDialog.dismiss();
                    tipsDialog = null;
                }
            }
        });
        // The dialog is not shown on a finishing activity; AutoSize recomputes density before it
        // is shown.
        if (!((FragmentActivity) context).isFinishing()) {
            AutoSize.autoConvertDensityOfGlobal((FragmentActivity) context);
            if (tipsDialog != null && tipsDialog.isShowing()) {
                tipsDialog.dismiss();
            }
            tipsDialog.show();
        }

    }

    /**
     * 跳转到系统设置界面
     *
     * @param context
     */
    private void setPermission(final Context context) {
        // onComeback fires whenever the user returns from the settings screen; whether the
        // permission was granted is not checked here.
        AndPermission.with(context).runtime().setting().onComeback(new Setting.Action() {
            @Override
            public void onAction() {
                mCallback.onSetPermissionBack();
            }
        }).start();
    }

    /**
     * 拥有该权限回调
     */
    public abstract static class IPermissionCallback {
        /**
         * Called when every requested permission is granted.
         */
        public abstract void onHadPermission();

        /**
         * Called when the user cancels the settings dialog.
         */
        public abstract void onCancelSet();

        /**
         * Called when the user returns from the system settings screen.
         */
        public abstract void onSetPermissionBack();
    }
}
