/*
 * Base class whose toString returns the JSON of the runtime object's fields, built by MyGsonUtils'
 * Gson, so subclass fields appear too.
 */
package com.pelterix.nbe.bean;

import com.google.gson.Gson;
import com.pelterix.nbe.utils.MyGsonUtils;

import java.io.Serializable;

/**
 * javaBean公共基类
 */
public class JavaBean implements Serializable {
    public JavaBean() {
    }

    public String toJsonString() {
        Gson gson = MyGsonUtils.buildGson();
        return gson.toJson(this);

    }

    /***
     * 返回bean对应的json串.
     * 
     * @return The JSON object string.
     */
    @Override
    public String toString() {
        return this.toJsonString();

    }

}
