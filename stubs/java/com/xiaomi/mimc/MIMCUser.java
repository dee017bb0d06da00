// Stand-in for the chat SDK (com.xiaomi.mimc): a chat account. No chat cloud is reachable here: users of one process
// reach each other. login()/logout() switch the online status (reported to the MIMCOnlineStatusListener);
// sendMessage() delivers the message to the receiving account's MIMCMessageHandler (at once when it is online, else
// at its next login) and acknowledges it to the sender's handler with a MIMCServerAck.
package com.xiaomi.mimc;

import com.xiaomi.mimc.common.MIMCConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MIMCUser {
    /** Online users by account, and messages waiting for accounts that are offline. */
    private static final Map<String, MIMCUser> ONLINE = new HashMap<>();
    private static final Map<String, List<MIMCMessage>> WAITING = new HashMap<>();

    private final String appAccount;
    private MIMCConstant.OnlineStatus status = MIMCConstant.OnlineStatus.OFFLINE;
    private MIMCOnlineStatusListener statusListener;
    private MIMCMessageHandler messageHandler;

    private MIMCUser(String appAccount) {
        this.appAccount = appAccount;
    }

    /** Returns null for an empty account. */
    public static MIMCUser newInstance(String appAccount) {
        if (appAccount == null || appAccount.isEmpty()) {
            return null;
        }
        return new MIMCUser(appAccount);
    }

    public String getAppAccount() {
        return appAccount;
    }

    public void registerOnlineStatusListener(MIMCOnlineStatusListener listener) {
        this.statusListener = listener;
    }

    public void registerMessageHandler(MIMCMessageHandler handler) {
        this.messageHandler = handler;
    }

    public boolean isOnline() {
        return status == MIMCConstant.OnlineStatus.ONLINE;
    }

    public void login() {
        List<MIMCMessage> waiting;
        synchronized (MIMCUser.class) {
            ONLINE.put(appAccount, this);
            waiting = WAITING.remove(appAccount);
        }
        setStatus(MIMCConstant.OnlineStatus.ONLINE, "login");
        if (waiting != null && messageHandler != null) {
            messageHandler.handleMessage(waiting);
        }
    }

    public void logout() {
        synchronized (MIMCUser.class) {
            if (ONLINE.get(appAccount) == this) {
                ONLINE.remove(appAccount);
            }
        }
        setStatus(MIMCConstant.OnlineStatus.OFFLINE, "logout");
    }

    /** Returns the packet id, or null when this user is not online or the receiver is empty. */
    public String sendMessage(String toAppAccount, byte[] payload, String bizType) {
        if (!isOnline() || toAppAccount == null || toAppAccount.isEmpty()) {
            return null;
        }
        MIMCMessage message;
        MIMCUser receiver;
        synchronized (MIMCUser.class) {
            message = new MIMCMessage(UUID.randomUUID().toString(), appAccount, toAppAccount,
                    payload, bizType, System.currentTimeMillis());
            receiver = ONLINE.get(toAppAccount);
            if (receiver == null || receiver.messageHandler == null) {
                List<MIMCMessage> list = WAITING.get(toAppAccount);
                if (list == null) {
                    list = new ArrayList<>();
                    WAITING.put(toAppAccount, list);
                }
                list.add(message);
                receiver = null;
            }
        }
        if (messageHandler != null) {
            messageHandler.handleServerAck(new MIMCServerAck(message.getPacketId(), message.getTimestamp()));
        }
        if (receiver != null) {
            receiver.messageHandler.handleMessage(Collections.singletonList(message));
        }
        return message.getPacketId();
    }

    private void setStatus(MIMCConstant.OnlineStatus newStatus, String desc) {
        status = newStatus;
        if (statusListener != null) {
            statusListener.statusChange(newStatus, desc);
        }
    }
}
