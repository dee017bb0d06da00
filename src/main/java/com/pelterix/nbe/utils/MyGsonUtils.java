package com.pelterix.nbe.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelterix.nbe.network.converter.MyGsonConverterFactory;
import com.pelterix.nbe.network.converter.StringConverter;

/**
 * 项目统一配置的 Gson：String 的 null 按 "" 处理
 */
public class MyGsonUtils {

    public static Gson buildGson() {
        return new GsonBuilder()
                .registerTypeAdapter(String.class, new StringConverter())
                .registerTypeAdapterFactory(new MyGsonConverterFactory.NullStringToEmptyAdapterFactory<>())
                .create();
    }
}
