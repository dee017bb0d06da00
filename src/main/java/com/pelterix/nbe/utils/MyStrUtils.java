/*
 * Static helpers used across the app: null-safe text access, app version and debug checks, a
 * shared click debounce, dialog window setup, id prefixing, network and service checks, MD5
 * hashing, navigation-bar sizing, screen navigation, phone-number validation and manifest
 * meta-data lookup. getLocationInfo and setLocationInfo hold the location that LocationUtils
 * stores after each fix. The only shared mutable state read here is lastClickTime, used by
 * isFastDoubleClick.
 */
package com.pelterix.nbe.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.LocationInfo;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.ObjectBox;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.VideoPosition;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.VideoPositionDBHelper;
import com.pelterix.nbe.ui.home.widget.LawyerDetailActivity;
import com.pelterix.nbe.ui.home.widget.LawyerSearchResultActivity;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 字符串操作类
 */

public class MyStrUtils {

    /**
     * The debounce window, in milliseconds.
     */
    private static final long DELAY_TIME = 900;
    private static long lastClickTime;
    private static MediaPlayer mediaPlayer;

    public static void setNotNullText(TextView textView, String value) {
        if(textView == null){
            return;
        }
        textView.setText(notNullStr(value));
    }


    /**
     * Only a String is returned as itself; any other non-null object gives "" and is not passed
     * through toString.
     */
    private static String  notNullStr(Object object) {
        if(object == null){
            return "";
        }

        if(object instanceof String){
            return object.toString();
        }
        return "";
    }

    public static String getEditTextStr(EditText editText) {
        if (editText == null) {
            return "";
        }
        if (editText.getText() == null){
            return "";
        }
        // The text is trimmed, so input that is only whitespace gives "".
        return editText.getText().toString().trim();
    }

    public static List<String> getImageUrl(String images) {
        if (images == null || images.length() == 0) {
            return new ArrayList<>();
        }
        List<String> imgList = new ArrayList<>();
        if (images.contains(",")) {
            // A limit of -1 keeps trailing empty parts, so "a," gives ["a", ""]. Only the first
            // two parts are kept: "a,b,c" gives ["a", "b"].
            String[] temps = images.split(",", -1);
            imgList.add(temps[0]);
            imgList.add(temps[1]);
        } else {
            imgList.add(images);
        }
        return imgList;
    }

    /**
     * 打开电话
     *
     * @param context
     * @param phone
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(intent);
    }

    public static boolean isApkInDebug(Context context) {
        boolean isApkInDebug = false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Reads the FLAG_DEBUGGABLE bit from the application flags.
            isApkInDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return isApkInDebug;
    }

    /**
     * 获取本地软件版本号
     */
    public static int getVersionCode(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        String packageName = ctx.getPackageName();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 1 is returned when the package cannot be found.
        return 1;
    }

    public static int getVersionNameInt(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            String versionName = packageInfo.versionName;
            // The dots are removed and the rest is parsed, so "2.3.1" gives 231 and "2.10.0" gives
            // 2100; a name without a dot returns 1. Non-digit characters make parseInt throw
            // NumberFormatException, which is not caught here.
            if(versionName != null && versionName.length() > 0 && versionName.contains(".")){
                versionName = versionName.replace(".", "");
                return Integer.parseInt(versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return 1;
    }

    /**
     * Compares two dotted version names part by part as numbers, e.g. "1.10.0" is newer than
     * "1.9.2". A missing part counts as 0, and text after a part's leading digits is ignored, so
     * "2.3.1-beta" reads as 2.3.1. Returns a negative number when a is older than b.
     */
    public static int compareVersionName(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        // Runs to the longer of the two lengths, and versionPart fills the missing positions with
        // 0.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        // Everything from the first non-digit onward is cut off, so a part that starts with a
        // letter, such as "rc1", becomes empty and counts as 0. A digit run too long for an int
        // makes parseInt throw.
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static boolean isInstallled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        // Every installed package name is collected first, then checked with one contains call.
        List<String> packages = new ArrayList<>();
        // 用于存储所有已安装程序的包名
        // 从packageInfos中将包名逐一取出，放入packages中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packages.add(packageInfos.get(i).packageName);
            }
        }
        return packages.contains(packageName);
    }

    /**
     * 防重复点击
     *
     * @return
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click counts as fast only when the gap is strictly between 0 and 900 ms. Rejected
        // clicks leave lastClickTime unchanged: after an accepted click at 1000, a click at 1500
        // is rejected and one at 1950 is accepted. A gap of zero or less (same millisecond, or the
        // clock moved back) is accepted and resets the time.
        if (0 < timeD && timeD < DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void setDialogCommonConfigure(Dialog dialog, FragmentActivity cxt) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            window.setDimAmount(0.4f);
            WindowManager.LayoutParams attributesMain = window.getAttributes();
            attributesMain.x = 0;
            // The window is placed with a y offset equal to the display height, full width and
            // full height.
            attributesMain.y = cxt.getWindowManager().getDefaultDisplay().getHeight();
            attributesMain.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributesMain.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.onWindowAttributesChanged(attributesMain);
        }
    }

    /**
     * An empty or null id gives "" instead of a prefixed key, and the same holds for the next
     * three helpers.
     */
    public static String getTKType(String tkId) {
        if (tkId == null || tkId.length() == 0) {
            return "";
        }
        return "tk" + tkId;
    }

    public static String getKCType(String kcId) {
        if (kcId == null || kcId.length() == 0) {
            return "";
        }
        return "kc" + kcId;
    }

    public static String getPlayBackLiveType(String id) {
        if (id == null || id.length() == 0) {
            return "";
        }
        return "live_play_back" + id;
    }

    public static String getTag(int position, String id) {
        if (id == null || id.length() == 0) {
            return "";
        }
        // The position and id are concatenated as text: position 3 and id "ab" give "3ab".
        return position + id;
    }

    public static boolean isPad(Context cxt) {
        if (cxt == null) {
            return false;
        }


        // True for large and xlarge screen layouts.
        return (cxt.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void setItemVideoPositionToDB(VideoPositionDBHelper helper, int current, String id) {
        if (id == null || id.length() <= 0) {
            return;
        }
        if (helper == null) {
            // With no helper given, one is built on the ObjectBox store.
            helper = new VideoPositionDBHelper(ObjectBox.get());
        }
        VideoPosition videoPosition = helper.getVideoPosition(id);
        if (videoPosition == null) {
            videoPosition = new VideoPosition(id, 0);
        }
        // The stored value is current × 1000, so 75 becomes 75000; current must stay below 2147484
        // for the product to fit in an int.
        videoPosition.setPosition(current * 1000);

        helper.updateVideoPosition(videoPosition);
    }

    /**
     * 判断网络连接状态
     *
     * @param cxt
     * @return
     */
    public static boolean isConnected(Context cxt) {
        ConnectivityManager connectivityManager = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only the active network is checked.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * 判断服务是否开启
     *
     * @return
     */
    public static boolean isServiceWorked(Context context, String serviceName) {
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    /**
     * 判断网络连接状态与类型
     *
     * @param cxt
     * @return
     */
    public static boolean isWifiConnected(Context cxt) {
        ConnectivityManager connectivityManager = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only the network type is checked here, not whether it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }


    public static String toHashString(byte[] data) {
        // Each digest byte becomes two lowercase hex characters, giving 32 characters for MD5.
        char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(data);
            byte[] digestArray = messagedigest.digest();
            char[] str = new char[digestArray.length * 2];
            int p = 0;
            for (byte b : digestArray) {
                // b is widened to an int with its sign, so >>> 4 followed by & 0xf isolates the
                // high nibble: byte 0xAB gives 'a' and then 'b'.
                str[p++] = hexChars[b >>> 4 & 0xf];
                str[p++] = hexChars[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            // Any failure, including null data, returns null instead of a hash.
            return null;
        }
    }

    public static LocationInfo getLocationInfo(Context mContext) {
        LocationInfo locationInfo = new LocationInfo();
        // A null result from deserialize is replaced with an empty LocationInfo, so callers never
        // receive null.
        locationInfo= (LocationInfo) locationInfo.deserialize(mContext);
        return (locationInfo == null? new LocationInfo() : locationInfo);
    }

    public static void setLocationInfo(Context mContext, LocationInfo locationInfo){
        if (locationInfo != null){
            // Null is ignored; any other value overwrites the stored location.
            locationInfo.serialize(mContext);
        }
    }

    /**
     * 底部是否有虚拟导航图标
     *
     * @param context 上下文引用
     * @return 是否有 SoftMenu
     */
    public static boolean checkDeviceHasNavigationBar(final Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // The device is assumed to have an on-screen bar when it has neither a permanent menu key
        // nor a hardware back key.
        return !hasMenuKey && !hasBackKey;
    }

    /**
     * 获取 SoftMenuBar 高度
     *
     * @param context 上下文引用
     * @return 虚拟菜单高度
     */
    public static int getNavigationBarHeight(Context context) {
        int tempHeight = 0;
        if (checkDeviceHasNavigationBar(context)) {
            Resources resources = context.getResources();
            // Reads the platform's own navigation_bar_height dimen; the result stays 0 when that
            // resource is missing or the heuristic above says there is no bar.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                tempHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
        return tempHeight;
    }

    public static void goToSearch(Context context, String keyword, String cateId){
        Intent intent = new Intent(context, LawyerSearchResultActivity.class);
        // LawyerSearchResultActivity reads these extras under the keys "keyword" and "categoryId".
        intent.putExtra("keyword", keyword);
        intent.putExtra("categoryId", cateId);
        context.startActivity(intent);
    }

    public static boolean isMobileNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber))
            return false;
        else
            return phoneNumber.replaceAll("\\s", "").matches("[1][3456789]\\d{9}");
    }

    public static String getMetaValue(Context context, String metaKey) {
        if (context == null || metaKey == null) {
            return null;
        }
        // "3" is returned when the package lookup fails or there is no meta-data; when meta-data
        // exists but the key is missing, String.valueOf(null) gives "null".
        String defaultChannel = "3"; //默认渠道
        Bundle metaData = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                defaultChannel = String.valueOf(metaData.get(metaKey));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("error " + e.getMessage());
            // The caught exception is also reported to Bugly.
            CrashReport.postCatchedException(e);
        }
        return defaultChannel;
    }

    public static void goToLawyerDetail(Context ctx, String lawyerId) {
        // Null arguments make this a silent no-op.
        if (ctx != null && lawyerId != null) {
            Intent intent = new Intent(ctx, LawyerDetailActivity.class);
            intent.putExtra("lawyerId", lawyerId);
            ctx.startActivity(intent);
        }
    }

    /**
     * 5.0以后设置状态栏颜色
     */
    public static void setWindowStatusBarColor(final Activity activity, final int selfColor) {
        try {
            // setStatusBarColor needs API 21. selfColor is a color resource id, resolved through
            // getColor.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(selfColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
