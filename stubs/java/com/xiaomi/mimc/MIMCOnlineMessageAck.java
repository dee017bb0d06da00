// Stand-in for the chat SDK (com.xiaomi.mimc): ack type of online-only messages. The app only names this type (a
// callback parameter); the stand-in sends no online-only messages, so none is ever made.
package com.xiaomi.mimc;

public class MIMCOnlineMessageAck {
    private MIMCOnlineMessageAck() {
    }
}
