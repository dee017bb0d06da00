/*
 * Wraps Android SharedPreferences in static typed get/put overloads that open each named file
 * through a per-name cache and write with apply(). Two-argument forms use defaultName, whose value
 * equals SP_NAME_BASEINFO, so they and the named helpers at the end (token, login and first-use
 * flags, cache sizes) share one file. Serializable objects are stored as Base64 text of their Java
 * serialization, maps as JSONObject text and lists as Gson JSON arrays. The Context comes from
 * initialize or else App.getInstance(), and one of them must be non-null before the first read or
 * write.
 */
package com.pelterix.nbe.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelterix.nbe.app.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sharepreference util
 */
public abstract class PreferencesUtil {
    private static final String SP_NAME_BASEINFO = "Mediation_Shared_Preferences_FK";
    private static final String TAG = PreferencesUtil.class.getSimpleName();
    private static String defaultName = "Mediation_Shared_Preferences_FK";
    private static Context mContext;
    /**
     * Opened preferences keyed by file name, filled on first use by getPreferences.
     */
    private static Map<String, SharedPreferences> maps = new HashMap<>();

    /**
     * 在Application中初始化Preference的context，避免在使用时再传递
     *
     * @param context 上下文
     */
    public static synchronized void initialize(Context context) {
        mContext = context;
    }

    private static Context getContext() {
        synchronized (PreferencesUtil.class) {
            // Falls back to the application instance when initialize was never called; it throws
            // only if that is null too.
            if (mContext == null) {
                mContext = App.getInstance();
            }
            if (mContext == null) {
                throw new NullPointerException("Call PreferencesUtil.initialize(context) within your Application onCreate() method.");
            }
            return mContext;
        }
    }

    /**
     * Opens each name once with MODE_PRIVATE and returns the cached instance afterwards, so all
     * calls with one name share one SharedPreferences object.
     */
    private static SharedPreferences getPreferences(String name) {
        if (!maps.containsKey(name)) {
            SharedPreferences sp = getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            maps.put(name, sp);
        }
        return maps.get(name);
    }

    public static boolean get(String key, boolean defaultValue) {
        return get(defaultName, key, defaultValue);
    }

    public static int get(String key, int defaultValue) {
        return get(defaultName, key, defaultValue);
    }

    public static float get(String key, float defaultValue) {
        return get(defaultName, key, defaultValue);
    }

    public static long get(String key, long defaultValue) {
        return get(defaultName, key, defaultValue);
    }

    public static String get(String key, String defaultValue) {
        return get(defaultName, key, defaultValue);
    }

    public static Set<String> get(String key, Set<String> defaultValue) {
        return get(defaultName, key, defaultValue);
    }


    /**
     * Chosen only for values that match no more specific overload; a String default picks
     * get(String, String) instead, which reads raw text rather than a serialized object.
     */
    public static <C extends Serializable> C get(String key, C defaultValue) {
        return get(defaultName, key, defaultValue);
    }


    public static boolean get(String prefsName, String key, boolean defaultValue) {
        return getPreferences(prefsName).getBoolean(key, defaultValue);
    }

    public static int get(String prefsName, String key, int defaultValue) {
        return getPreferences(prefsName).getInt(key, defaultValue);
    }

    public static float get(String prefsName, String key, float defaultValue) {
        return getPreferences(prefsName).getFloat(key, defaultValue);
    }

    public static long get(String prefsName, String key, long defaultValue) {
        return getPreferences(prefsName).getLong(key, defaultValue);
    }

    public static String get(String prefsName, String key, String defaultValue) {
        return getPreferences(prefsName).getString(key, defaultValue);
    }

    public static Set<String> get(String prefsName, String key, Set<String> defaultValue) {
        return getPreferences(prefsName).getStringSet(key, defaultValue);
    }

    /**
     * Returns defaultValue when the key is missing or when Base64 decoding or deserializing fails,
     * for example on plain text written by put(String, String, String), and logs the error.
     */
    public static <C extends Serializable> C get(String prefsName, String key,
                                                 C defaultValue) {
        C c = defaultValue;
        SharedPreferences prefs = getPreferences(prefsName);
        String str = prefs.getString(key, null);
        if (str != null) {
            ByteArrayInputStream stream = null;
            ObjectInputStream is = null;
            try {
                byte[] buf = Base64.decode(str.getBytes(), Base64.DEFAULT);
                stream = new ByteArrayInputStream(buf);
                is = new ObjectInputStream(stream);
                // The cast is unchecked, so a stored object of another type is not caught here and
                // shows up as ClassCastException where the caller uses the result.
                c = (C) is.readObject();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.toString());
                    }
                }
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.toString());
                    }
                }
            }
        }
        return c;
    }

    public static void put(String key, boolean value) {
        put(defaultName, key, value);
    }

    public static void put(String key, int value) {
        put(defaultName, key, value);
    }

    public static void put(String key, float value) {
        put(defaultName, key, value);
    }

    public static void put(String key, long value) {
        put(defaultName, key, value);
    }

    public static void put(String key, String value) {
        put(defaultName, key, value);
    }

    public static void put(String key, Set<String> value) {
        put(defaultName, key, value);
    }

    public static <C extends Serializable> void put(String key, C value) {
        put(defaultName, key, value);
    }

    public static void put(String prefsName, String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk later, so a get right
        // after sees the new value.
        getPreferences(prefsName).edit().putBoolean(key, value).apply();
    }

    public static void put(String prefsName, String key, int value) {
        getPreferences(prefsName).edit().putInt(key, value).apply();
    }

    public static void put(String prefsName, String key, float value) {
        getPreferences(prefsName).edit().putFloat(key, value).apply();
    }

    public static void put(String prefsName, String key, long value) {
        getPreferences(prefsName).edit().putLong(key, value).apply();
    }

    /**
     * Java picks this overload over the Serializable one for String values, so strings are stored
     * as plain text.
     */
    public static void put(String prefsName, String key, String value) {
        getPreferences(prefsName).edit().putString(key, value).apply();
    }

    public static void put(String prefsName, String key, Set<String> value) {
        getPreferences(prefsName).edit().putStringSet(key, value).apply();
    }

    public static <K, V> boolean putHashMapData(String key, Map<K, V> datas) {
        boolean result = true;
        try {
            // Each map entry becomes a JSON member and the text is saved as a plain string under
            // key in the default file; any exception returns false instead of propagating.
            JSONObject jsonObject = new JSONObject(datas);
            String json = jsonObject.toString();
            put(key, json);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Returns null when the key is missing or empty; otherwise a new map, which stays empty if the
     * stored text is not a valid JSON object.
     */
    public static <V> HashMap<String, V> getHashMapData(String key, Class<V> clazz) {
        HashMap<String, V> map = null;
        String json = get(key, "");
        if (json.equals("")) {
            return null;
        }
        map = new HashMap<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);

            Iterator<?> iterator = jsonObject.keys();
            String ken;
            while (iterator.hasNext()) {
                ken = iterator.next().toString();
                // Values come back as org.json types and the cast to V is unchecked; for example
                // stored {"a":1} read with clazz String still yields an Integer for "a".
                map.put(ken, (V) jsonObject.get(ken));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 实现了数据的本地化、存储
     */
    public static <T> void setDataList(String tag, List<T> datalist) {
        // A null or empty list saves nothing, so an earlier list under the same tag stays until
        // remove(tag).
        if (null == datalist || datalist.size() <= 0) {
            return;
        }
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        put(tag, strJson);
    }

    /**
     * 实现了本地化获取数据
     */
    public static <T> List<T> getDataList(String tag, Class<T> clazz) {
        // Returns an empty list, not null, when nothing is stored.
        List<T> datalist = new ArrayList<T>();
        String strJson = get(tag, "");
        if (null == strJson || TextUtils.isEmpty(strJson)) {
            return datalist;
        }
        Gson gson = new Gson();
        // Gson converts each array element to clazz; stored text that is not a JSON array makes
        // getAsJsonArray throw, and nothing here catches it.
        JsonArray arry = new JsonParser().parse(strJson).getAsJsonArray();
        for (JsonElement jsonElement : arry) {
            //转换成对象，通过反射方式
            datalist.add(gson.fromJson(jsonElement, clazz));
        }
        return datalist;
    }


    /**
     * Serializes obj with Java serialization and stores the bytes as a Base64 string (DEFAULT
     * flags, so with line breaks); get(prefsName, key, default) reverses this.
     */
    public static <C extends Serializable> void put(String prefsName, String key,
                                                    C obj) {
        ByteArrayOutputStream stream = null;
        ObjectOutputStream os = null;
        try {
            stream = new ByteArrayOutputStream();
            os = new ObjectOutputStream(stream);
            os.writeObject(obj);
            byte[] buf = stream.toByteArray();
            buf = Base64.encode(buf, Base64.DEFAULT);
            SharedPreferences prefs = getPreferences(prefsName);
            prefs.edit().putString(key, new String(buf)).apply();
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            // Any IOException, including NotSerializableException for an object that holds a
            // non-serializable field, is rethrown unchecked and nothing is stored.
            throw new RuntimeException(e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Log.e(TAG, e.toString());
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.e(TAG, e.toString());
                }
            }
        }
    }

    public static void remove(String key) {
        remove(defaultName, key);
    }

    public static void remove(String prefsName, String key) {
        getPreferences(prefsName).edit().remove(key).apply();
    }

    /**
     * Clears the default file, which is also where the token, login and first-use helpers keep
     * their values, so those are wiped too.
     */
    public static void clear() {
        clear(defaultName);
    }

    public static void clear(String prefsName) {
        getPreferences(prefsName).edit().clear().apply();
    }

    /**
     * token
     */
    public static void putToken(String token) {
        // The token sits under key "token" in SP_NAME_BASEINFO, and getToken returns "" until it
        // is stored.
        PreferencesUtil.put(SP_NAME_BASEINFO, "token", token);
    }

    public static String getToken() {
        return PreferencesUtil.get(SP_NAME_BASEINFO, "token", "");
    }


    /**
     * mimc的token
     */
    public static void putMiMcToken(String token) {
        PreferencesUtil.put(SP_NAME_BASEINFO, "mimc_token", token);
    }

    public static String getMiMcToken() {
        return PreferencesUtil.get(SP_NAME_BASEINFO, "mimc_token", "");
    }

    /**
     * mimcId
     */
    public static void putMiMcAppId(String miMcAppId) {
        PreferencesUtil.put(SP_NAME_BASEINFO, "miMcAppId", miMcAppId);
    }

    public static String getMiMcAppId() {
        return PreferencesUtil.get(SP_NAME_BASEINFO, "miMcAppId", "");
    }

    /**
     * mimcKey
     */
    public static void putMiMcAppKey(String miMcAppKey) {
        PreferencesUtil.put(SP_NAME_BASEINFO, "miMcAppKey", miMcAppKey);
    }

    public static String getMiMcAppKey() {
        return PreferencesUtil.get(SP_NAME_BASEINFO, "miMcAppKey", "");
    }

    /**
     * mimcSecret
     */
    public static void putMiMcAppSecret(String miMcAppSecret) {
        PreferencesUtil.put(SP_NAME_BASEINFO, "miMcAppSecret", miMcAppSecret);
    }

    public static String getMiMcAppSecret() {
        return PreferencesUtil.get(SP_NAME_BASEINFO, "miMcAppSecret", "");
    }

    /**
     * 左侧头像
     */
    public static void putMiMcLeftAvatar(String miMcLeftAvatar) {
        PreferencesUtil.put(SP_NAME_BASEINFO, "miMcAppLeftAvatar", miMcLeftAvatar);
    }

    public static String getMiMcLeftAvatar() {
        return PreferencesUtil.get(SP_NAME_BASEINFO, "miMcAppLeftAvatar", "");
    }

    /**
     * 右侧头像
     */
    public static void putMiMcRightAvatar(String miMcRightAvatar) {
        PreferencesUtil.put(SP_NAME_BASEINFO, "miMcAppRightAvatar", miMcRightAvatar);
    }

    public static String getMiMcRightAvatar() {
        return PreferencesUtil.get(SP_NAME_BASEINFO, "miMcAppRightAvatar", "");
    }


    /**
     * 账号
     */
    public static void putMiMcAppAccount(String miMcAppAccount) {
        PreferencesUtil.put(SP_NAME_BASEINFO, "miMcAppAccount", miMcAppAccount);
    }

    public static String getMiMcAppAccount() {
        return PreferencesUtil.get(SP_NAME_BASEINFO, "miMcAppAccount", "");
    }


    /**
     * 是否登录
     */
    public static void putIsLogin(boolean isLogin) {
        PreferencesUtil.put(SP_NAME_BASEINFO, "isLogin", isLogin);
    }

    public static boolean getIsLogin() {
        // Defaults to false, so a fresh install reads as logged out.
        return PreferencesUtil.get(SP_NAME_BASEINFO, "isLogin", false);
    }

    /**
     * 是否是第一次使用APP
     */
    public static void putIsFirstUseApp(boolean is_first_use_app) {
        PreferencesUtil.put(SP_NAME_BASEINFO, "is_first_use_app", is_first_use_app);
    }

    public static boolean getIsFirstUseApp() {
        // Defaults to true, so first use is reported until putIsFirstUseApp(false) is stored.
        return PreferencesUtil.get(SP_NAME_BASEINFO, "is_first_use_app", true);
    }

    /**
     * 是否同意用户协议第一次使用APP
     */
    public static void putIsFirstUserAgreementUseApp(boolean is_first_user_agreement_use_app) {
        PreferencesUtil.put(SP_NAME_BASEINFO, "is_first_user_agreement_use_app", is_first_user_agreement_use_app);
    }

    public static boolean getIsFirstUserAgreeementUseApp() {
        // Reads the same key that putIsFirstUserAgreementUseApp writes, defaulting to true.
        return PreferencesUtil.get(SP_NAME_BASEINFO, "is_first_user_agreement_use_app", true);
    }

    /**
     * 存放缓存文件大小
     */
    public static String getCacheSize() {
        // Display text stored under "cacheSize" in the default file, "0.00M" until something is
        // saved.
        return PreferencesUtil.get("cacheSize", "0.00M");
    }

    public static void putCacheSize(String cacheSize) {
        PreferencesUtil.put("cacheSize", cacheSize);
    }

    public static String getFolderSize(String file) {
        // The file argument is the key inside the default file, not a file name; the default
        // "0.0M" has one decimal, unlike getCacheSize.
        return PreferencesUtil.get(file, "0.0M");
    }

    public static void putFolderSize(String file, String size) {
        PreferencesUtil.put(file, size);
    }
}
