/*
 * Keeps the app's login flag and the session and chat tokens in PreferencesUtil, and tears a
 * session down when it ends. logout(true) blanks the stored tokens and chat credentials, logs the
 * chat user out, wipes the local database and only then clears the login flag. reLogin runs that
 * teardown, closes the activities tracked by ActivityStack and opens LoginActivity.
 * showLoginTipsDialog offers the same jump to LoginActivity from a prompt, but clears no stored
 * data.
 */
package com.pelterix.nbe.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelterix.nbe.R;
import com.pelterix.nbe.app.App;
import com.pelterix.nbe.ui.login.widget.LoginActivity;
import com.pelterix.nbe.utils.ActivityStack;
import com.pelterix.nbe.utils.DbUtilHelper;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.chat.UserManager;
import com.pelterix.nbe.widget.CommonAlertDialog;

/**
 * 判断登录状态管理工具类.
 */
public class LoginStatusUtils {
    private final static String TAG = LoginStatusUtils.class.getSimpleName();

    /**
     * 判断是否登录的静态方法
     * 
     * @return 登录状态
     */
    public static boolean isLogin() {
        return PreferencesUtil.getIsLogin();
    }

    /**
     * 设置登录状态
     */
    public static void setIsLogin(boolean isLogin) {
        PreferencesUtil.putIsLogin(isLogin);
    }

    /**
     * 获取token
     */
    public static String getToken() {
        return PreferencesUtil.getToken();
    }

    /**
     * 保存token
     */
    public static void setToken(String token) {
        // Logs only that a token is being stored, never its value.
        LogUtil.d(TAG, "put token");
        PreferencesUtil.putToken(token);
    }

    /**
     * 保存米聊的token
     */
    public static void setMiToken(String token) {
        PreferencesUtil.putMiMcToken(token);
    }

    /**
     * 获取米聊的token
     */
    public static String getMiMcToken() {
        return PreferencesUtil.getMiMcToken();
    }

    /**
     * 退出登录.
     */
    public static void logout(boolean isLogout) {
        // With false nothing is cleared and the login flag keeps its current value.
        if (isLogout) {
            PreferencesUtil.putToken("");
            PreferencesUtil.putMiMcToken("");
            PreferencesUtil.putMiMcAppId("");
            PreferencesUtil.putMiMcAppAccount("");
            // The chat user is checked for null first, so the chat logout runs only when a user
            // object exists.
            if (null != UserManager.getInstance().getMIMCUser()) {
                UserManager.getInstance().getMIMCUser().logout();
            }
            DbUtilHelper.getInstance().deleteAll();

            // The flag is cleared last, after tokens and database are gone, so isLogin() stays
            // true until the rest of the teardown has run.
            setIsLogin(false);
        }
    }

    /**
     * 重新登录
     */
    public static void reLogin() {
        logout(true);
        LogUtil.d(TAG, "reLogin");
        DbUtilHelper.getInstance().deleteAll();
        // Tracked activities are closed first, then LoginActivity is started through
        // App.getInstance() rather than a visible activity, which is why the intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        ActivityStack.getInstance().finishAllActivity();
        Intent intent = new Intent(App.getInstance(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    /**
     * 显示登录/注册提示框
     */
    public static void showLoginTipsDialog(final Context mContext) {
        // setCancelable(false) means back or outside taps do not close the prompt, so the user
        // must pick a button; the cancel listener does no work of its own.
        new CommonAlertDialog(mContext).builder().setMsg(mContext.getResources().getString(R.string.unLogin_tips))
                .setNegativeButtonTextColor(mContext.getResources().getColor(R.color.main_color))
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButtonTextColor(mContext.getResources().getColor(R.color.color_red))
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes tracked activities before starting the login screen from
                        // mContext; the login flag and tokens are left as they are.
                        ActivityStack.getInstance().finishAllActivity();
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }).setCancelable(false).show();
    }
}
