// Stand-in for the chat SDK (com.xiaomi.mimc): group message type. The app only names this type (a callback
// parameter); the stand-in has no groups, so none is ever made.
package com.xiaomi.mimc;

public class MIMCGroupMessage {
    private MIMCGroupMessage() {
    }
}
