// Stand-in for the chat SDK (com.xiaomi.mimc): told when a MIMCUser goes online (login) or offline (logout).
package com.xiaomi.mimc;

import com.xiaomi.mimc.common.MIMCConstant;

public interface MIMCOnlineStatusListener {
    void statusChange(MIMCConstant.OnlineStatus status, String desc);
}
