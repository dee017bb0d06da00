// Stand-in for AndPermission 2.0.x (com.yanzhenjie.permission): opens this app's system settings page and
// calls onComeback when the user returns.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

public class Setting {

    private final Context context;
    private Action comeback;

    Setting(Context context) {
        this.context = context;
    }

    public Setting onComeback(Action comeback) {
        this.comeback = comeback;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (context instanceof FragmentActivity) {
            AndPermission.RequestFragment.attach((FragmentActivity) context).openSetting(intent, comeback);
        } else {
            // For other contexts, onComeback is never called here, unlike the library, which
            // reports the return for any context.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public interface Action {
        void onAction();
    }
}
