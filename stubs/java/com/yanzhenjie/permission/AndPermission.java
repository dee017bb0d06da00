// Stand-in for AndPermission 2.0.x (com.yanzhenjie.permission): with(context).runtime().permission(...)
// .onGranted(..).onDenied(..).start() checks the permissions with the platform, asks for the missing ones through a
// headless support Fragment (FragmentActivity contexts) and calls onGranted (all granted) or onDenied (denied names).
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {

    private AndPermission() {
    }

    public static Options with(Context context) {
        return new Options(context);
    }

    public static final class Options {
        private final Context context;

        Options(Context context) {
            this.context = context;
        }

        public Runtime runtime() {
            return new Runtime(context);
        }
    }

    public static final class Runtime {
        private final Context context;

        Runtime(Context context) {
            this.context = context;
        }

        public Request permission(String... permissions) {
            return new Request(context, permissions);
        }

        public Setting setting() {
            return new Setting(context);
        }
    }

    public static final class Request {
        private final Context context;
        private final List<String> permissions;
        private Action<List<String>> granted, denied;

        Request(Context context, String[] permissions) {
            this.context = context;
            this.permissions = Arrays.asList(permissions);
        }

        public Request onGranted(Action<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(Action<List<String>> denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            if (deniedOf(context, permissions).isEmpty()) {
                deliver();
            } else if (context instanceof FragmentActivity) {
                RequestFragment.attach((FragmentActivity) context).ask(this);
            } else {
                deliver();
            }
        }

        void deliver() {
            List<String> missing = deniedOf(context, permissions);
            if (missing.isEmpty()) {
                if (granted != null) granted.onAction(permissions);
            } else if (denied != null) {
                denied.onAction(missing);
            }
        }
    }

    static List<String> deniedOf(Context context, List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing;
    }

    /** Headless fragment that receives the permission dialog's answer and the return from the settings page. */
    public static class RequestFragment extends Fragment {
        private static final int RC_ASK = 0x501, RC_SETTING = 0x502;
        private Request request;
        private Setting.Action comeback;

        static RequestFragment attach(FragmentActivity activity) {
            FragmentManager fm = activity.getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, "andpermission-" + System.nanoTime()).commitNowAllowingStateLoss();
            return fragment;
        }

        void ask(Request request) {
            this.request = request;
            List<String> missing = deniedOf(request.context, request.permissions);
            requestPermissions(missing.toArray(new String[0]), RC_ASK);
        }

        void openSetting(Intent intent, Setting.Action comeback) {
            this.comeback = comeback;
            try {
                startActivityForResult(intent, RC_SETTING);
            } catch (RuntimeException e) {
                onActivityResult(RC_SETTING, 0, null);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == RC_ASK && request != null) {
                Request r = request;
                detach();
                r.deliver();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == RC_SETTING) {
                Setting.Action a = comeback;
                detach();
                if (a != null) a.onAction();
            }
        }

        private void detach() {
            request = null;
            comeback = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
