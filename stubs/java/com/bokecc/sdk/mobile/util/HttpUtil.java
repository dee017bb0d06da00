// Stand-in for the video SDK's HttpUtil (com.bokecc): getServerTime answers this machine's clock (epoch ms);
// no time server is asked.
package com.bokecc.sdk.mobile.util;

public class HttpUtil {
    public static long getServerTime(boolean isHttps) {
        return System.currentTimeMillis();
    }
}
