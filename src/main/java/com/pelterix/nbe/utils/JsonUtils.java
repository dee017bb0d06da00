/*
 * Converts to and from JSON with MyGsonUtils.buildGson(), rethrowing any failure as an unchecked
 * RuntimeException; fromJson also logs the failing input.
 */
package com.pelterix.nbe.utils;

public class JsonUtils {
    public static String toJson(Object object) {
        try {
            return MyGsonUtils.buildGson().toJson(object);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }


    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return MyGsonUtils.buildGson().fromJson(json, clazz);
        } catch (Exception e) {
            LogUtil.e("json error: " + json, e);
            throw new RuntimeException(e);
        }
    }
}
