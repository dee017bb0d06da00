// Stand-in for the chat SDK (com.xiaomi.mimc): receives a MIMCUser's incoming messages and the acks of its sends.
// Called on the thread that sends (or logs in); UI work must be posted to the main thread.
package com.xiaomi.mimc;

import java.util.List;

public interface MIMCMessageHandler {
    void handleMessage(List<MIMCMessage> packets);

    void handleServerAck(MIMCServerAck serverAck);
}
