/*
 * Sets up app-wide services when the process starts, and keeps the Application instance and a
 * lazily built video-position helper in static fields. onCreate initializes PreferencesUtil before
 * BaseMpvEngine because the token listener given to the engine reads the token from preferences on
 * each call.
 */
package com.pelterix.nbe.app;

import android.app.Application;

import com.pelterix.nbe.network.BaseMpvEngine;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.ObjectBox;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.VideoPositionDBHelper;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.PreferencesUtil;

/**
 * Application：全局 Context，初始化偏好设置、图片加载和网络 token 监听；ObjectBox 在第一次使用时打开。
 */
public class App extends Application {

    private static App instance;
    private static VideoPositionDBHelper videoDBHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so getInstance returns this object to code run by the initializers below;
        // before onCreate runs, getInstance returns null.
        instance = this;
        PreferencesUtil.initialize(this);
        GlideUtils.init(this);
        BaseMpvEngine.init(this, new BaseMpvEngine.OnBaseTokenListener() {
            @Override
            public String getAuthTokenNeededInHeader() {
                return PreferencesUtil.getToken();
            }

            @Override
            public long getAuthTokenStamp() {
                return 0;
            }

            @Override
            public void refreshToUpdateTokenLogic() {
            }

            @Override
            public boolean needToken() {
                // Reports true only when a non-empty token is saved in preferences.
                return !android.text.TextUtils.isEmpty(PreferencesUtil.getToken());
            }
        });
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 视频播放进度库（ObjectBox），第一次调用时打开
     */
    public static synchronized VideoPositionDBHelper getVideoDBHelper() {
        if (videoDBHelper == null) {
            videoDBHelper = new VideoPositionDBHelper(ObjectBox.get());
        }
        return videoDBHelper;
    }
}
