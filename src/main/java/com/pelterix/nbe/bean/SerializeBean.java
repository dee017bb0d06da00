/*
 * Lets a subclass store itself as JSON in SharedPreferences and read it back. The file name is the
 * current login token followed by a fixed suffix, and the key comes from MyStrUtils.toHashString
 * of the runtime class name, so the slot depends on both the class and the token.
 */
package com.pelterix.nbe.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;

/**
 * 可序列化的 JavaBean
 */
public abstract class SerializeBean extends JavaBean {

    /**
     * Suffix of the file name; the token current at each access is put in front of it.
     */
    private static final String SP_NAME = "_xbsj_serialize";

    /**
     * Evaluated on every call, so after the token changes, deserialize and remove look in a
     * different file from the one serialize wrote.
     */
    private static String getSpName() {
        return LoginStatusUtils.getToken() + SP_NAME;
    }

    protected String getSerializeKey() {
        return MyStrUtils.toHashString(this.getClass().getName().getBytes());
    }

    @Override
    public String toString() {
        return toJsonString();
    }

    public void serialize(Context context) {
        String key = getSerializeKey();
        SharedPreferences sp = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        String json = toJsonString();
        sp.edit().putString(key, json).apply();
    }

    /**
     * Returns null when nothing is stored; the cast to T is unchecked, so a wrong T surfaces as a
     * ClassCastException at the caller, not here.
     */
    public <T> T deserialize(Context context) {
        Class clazz = this.getClass();
        String key = getSerializeKey();
        SharedPreferences sp = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        String json = sp.getString(key, "");
        LogUtil.d("deserialize...", clazz.getSimpleName() + "---" + key + "-----" + json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return (T) new Gson().fromJson(json, clazz);
    }

    public void remove(Context context) {
        SharedPreferences sp = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        sp.edit().remove(getSerializeKey()).apply();
    }


}
