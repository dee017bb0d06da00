// Stand-in for the analytics SDK (com.umeng): page-time reporting; nothing is collected or sent, so both calls have
// no effect.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
