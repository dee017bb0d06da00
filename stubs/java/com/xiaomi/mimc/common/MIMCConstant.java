// Stand-in for the chat SDK (com.xiaomi.mimc): its constants; the app compares OnlineStatus.toString() to "ONLINE".
package com.xiaomi.mimc.common;

public class MIMCConstant {
    public enum OnlineStatus {
        ONLINE, OFFLINE
    }
}
