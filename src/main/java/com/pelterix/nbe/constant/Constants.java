/*
 * Resolves server settings: the host is read from a system property on every call rather than
 * cached, and the market sign is a fixed constant.
 */
package com.pelterix.nbe.constant;

/**
 * 常量
 */
public class Constants {

    /**
     * 服务器地址的系统属性名；不设置时用本机的后台 (stand-in) 地址
     */
    public static final String HOST_PROPERTY = "nbe.host";
    public static final String DEFAULT_HOST = "http://127.0.0.1:8686/";

    /**
     * 应用市场/渠道标识，注册时作为 funtalkUrl 上传
     */
    private static final String APP_MARKET_SIGN = "android_official";

    /**
     * 服务器地址，总以 "/" 结尾 (Retrofit baseUrl 的要求)
     */
    public static String getHost() {
        String host = System.getProperty(HOST_PROPERTY);
        // A value of only spaces counts as missing and falls back to DEFAULT_HOST.
        if (host == null || host.trim().isEmpty()) {
            return DEFAULT_HOST;
        }
        host = host.trim();
        // Example: a property value "  host:1  " becomes "host:1/", while a trimmed value that
        // already ends in "/" is returned as is.
        return host.endsWith("/") ? host : host + "/";
    }

    public static String getAppMarketSign() {
        return APP_MARKET_SIGN;
    }
}
