// Stand-in for AndPermission 2.0.x (com.yanzhenjie.permission): readable names of permissions
// (the platform's permission labels, else the short constant name), without repeats.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class Permission {

    private Permission() {
    }

    public static List<String> transformText(Context context, List<String> permissions) {
        List<String> texts = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (String permission : permissions) {
            String text;
            try {
                text = String.valueOf(pm.getPermissionInfo(permission, 0).loadLabel(pm));
            } catch (Exception e) {
                text = permission.substring(permission.lastIndexOf('.') + 1);
            }
            if (!texts.contains(text)) {
                texts.add(text);
            }
        }
        return texts;
    }
}
