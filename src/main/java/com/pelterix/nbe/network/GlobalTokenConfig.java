/*
 * Keeps the access token in memory and in preferences, and records when it was last saved so that
 * a token refreshed moments ago can be recognised.
 */
package com.pelterix.nbe.network;

import android.text.TextUtils;

import com.pelterix.nbe.utils.PreferencesUtil;

import java.util.Date;

public class GlobalTokenConfig {
    private static final String INIT_PARAMS = "init_params";
    private static long tokenSavedTime = 0;
    private static String accessToken;
    private static String serverTime;


    public static void setAuthToken(String authToken, long stamp) {
        PreferencesUtil.put(RxConstant.P_AUTHTOKEN, authToken);
        PreferencesUtil.put(RxConstant.P_AUTHTOKEN_STAMP, stamp);
        // Preferences hold the raw token and memory holds the header form; for example, "abc" is
        // stored as is and cached as "Bearer abc".
        accessToken = "Bearer " + authToken;
        tokenSavedTime = new Date().getTime();
    }

    public static void clearAuthToken() {
        PreferencesUtil.put(RxConstant.P_AUTHTOKEN, "");
        PreferencesUtil.put(RxConstant.P_AUTHTOKEN_STAMP, 0);
        accessToken = "";
        tokenSavedTime = 0;
    }

    public static String getAuthToken() {
        if (TextUtils.isEmpty(accessToken)) {
            String token = PreferencesUtil.get(RxConstant.P_AUTHTOKEN, "");
            // An empty stored token is returned without the prefix, so callers can still test it
            // for emptiness.
            accessToken = TextUtils.isEmpty(token) ? token : "Bearer " + token;
        }
        return accessToken;
    }


    public static boolean isSavedTokenJust() {
        Date d = new Date();
        // The window is 20 * 1000 = 20000 ms. After clearAuthToken the saved time is 0, so this
        // returns false.
        return (d.getTime() - tokenSavedTime) < 20 * 1000;
    }
}
