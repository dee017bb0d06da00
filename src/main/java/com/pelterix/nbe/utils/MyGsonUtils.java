/*
 * Builds a new Gson on each call that writes null fields as JSON nulls and leaves characters such
 * as < and > unescaped.
 */
package com.pelterix.nbe.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 项目统一配置的 Gson
 */
public class MyGsonUtils {

    public static Gson buildGson() {
        return new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    }
}
