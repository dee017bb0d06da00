/*
 * Shared key names for the auth header and preference entries, plus a mutable user-agent label.
 * P_AUTHTOKEN is the preference key GlobalTokenConfig uses.
 */
package com.pelterix.nbe.network;

public class RxConstant {
    public static final String AUTHORIZATION = "Authorization";
    public static final String P_AUTHTOKEN = "Authorization";
    public static final String P_AUTHTOKEN_STAMP = "Authorization_stamp";
    public static final String P_INIT_USAGE_STAMP = "FIRST_INIT_USAGE_STAMP";
    public static final String P_USER = "User";
    public static final String VERSION_CODE = "version_code";
    public static String UA = "Android";
}
