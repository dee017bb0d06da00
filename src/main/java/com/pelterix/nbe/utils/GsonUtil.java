/*
 * Serialises and parses JSON with a plain shared Gson, and lazily builds a second Gson whose
 * String adapter and adapter factory come from the network converter package. getObject, toJson
 * and getDataList use the plain instance and return null or an empty list for null or empty input
 * instead of parsing.
 */
package com.pelterix.nbe.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelterix.nbe.network.converter.MyGsonConverterFactory;
import com.pelterix.nbe.network.converter.StringConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Json工具类
 */
public class GsonUtil {

    private static Gson gsonBuilder = null;
    private static Gson gson = new Gson();


    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Built once on first call and reused, so string handling follows StringConverter and
     * NullStringToEmptyAdapterFactory rather than Gson's defaults.
     */
    public static Gson getGsonBuliderCreate() {
        if (gsonBuilder == null) {
            GsonBuilder gb = new GsonBuilder();
            gb.registerTypeAdapter(String.class, new StringConverter());
            gb.registerTypeAdapterFactory(new MyGsonConverterFactory.NullStringToEmptyAdapterFactory<>());
            gsonBuilder = gb.create();
        }
        return gsonBuilder;
    }



    /**
     * Returns null for a null or empty string; otherwise parse errors from Gson propagate. The raw
     * Class means callers must cast the result.
     */
    public static Object getObject(String strJson, Class object){
        if (TextUtils.isEmpty(strJson)) {
            return null;
        }
        return gson.fromJson(strJson, object);
    }

    /**
     * 将对象转化为json字符串
     */
    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }
        return gson.toJson(object);
    }

    /**
     * 把JsonArray 转化为List
     *
     * @param jsonStr jsonArray 数组
     * @param cls     类型类
     * @param <T>     泛型
     * @return 返回 指定类型的list
     */
    public static <T> List<T> getDataList(String jsonStr, Class<T> cls) {
        // Always returns a list, empty for null or empty input. Example: a two-object array gives
        // two elements, each parsed on its own into cls; input that is not an array makes
        // getAsJsonArray throw.
        List<T> mList = new ArrayList<>();
        if (null != jsonStr && !TextUtils.isEmpty(jsonStr)) {
            Gson gson = getGson();
            JsonArray array = new JsonParser().parse(jsonStr).getAsJsonArray();
            for (JsonElement elem : array) {
                mList.add(gson.fromJson(elem, cls));
            }
        }
        return mList;
    }
}
