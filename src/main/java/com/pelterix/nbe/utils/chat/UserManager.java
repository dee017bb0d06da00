/*
 * Keeps the app's single chat user for the MIMC SDK and passes its events on to one listener.
 * newMIMCUser creates or reuses the user and registers status and message handlers. These handlers
 * read the listener field when an event arrives, so a listener set later still receives events.
 * sendMsg sends through the current user and, when the SDK returns a packet id, hands the same
 * payload back to the listener as the own account's message. mUser and mStatus are the shared
 * state, and status changes from a replaced user are dropped.
 */
package com.pelterix.nbe.utils.chat;

import com.pelterix.nbe.bean.chat.ChatMsg;
import com.pelterix.nbe.bean.chat.Msg;
import com.pelterix.nbe.utils.LogUtil;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCOnlineMessageAck;
import com.xiaomi.mimc.MIMCOnlineStatusListener;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;

import java.util.List;

/**
 * 小米即时消息用户管理: holds the one chat user of the app and hands the SDK's events (status,
 * messages, acks) to the listener the chat screen sets. Payloads are the message text (or
 * "path" / "path,seconds" for PIC_FILE), sent as bytes.
 */
public class UserManager {
    /**
     * Created eagerly when the class loads, and getInstance always returns this object.
     */
    private static final UserManager instance = new UserManager();

    private MIMCUser mUser;
    private MIMCConstant.OnlineStatus mStatus;
    /**
     * Holds one listener at a time, and each set replaces the last. With none set, events are not
     * forwarded, though mStatus still updates.
     */
    private OnHandleMIMCMsgListener onHandleMIMCMsgListener;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    public void setHandleMIMCMsgListener(OnHandleMIMCMsgListener listener) {
        this.onHandleMIMCMsgListener = listener;
    }

    public MIMCUser getMIMCUser() {
        return mUser;
    }

    /** null until the user has gone on- or offline once */
    public MIMCConstant.OnlineStatus getStatus() {
        return mStatus;
    }

    /**
     * 创建聊天用户 (not logged in yet). The same account keeps its user; another account replaces
     * it, logging the old one out. An empty account gives null.
     */
    public MIMCUser newMIMCUser(String appAccount) {
        // For a null or empty account, no user is created and null is returned.
        if (appAccount == null || appAccount.length() == 0) {
            return null;
        }
        if (mUser != null) {
            // The same account keeps its existing user and the handlers already registered on it.
            if (appAccount.equals(mUser.getAppAccount())) {
                return mUser;
            }
            // For a different account, the old user is logged out before the new one is made.
            mUser.logout();
        }
        // Cleared so getStatus does not report the old user's state for the new one.
        mStatus = null;
        final MIMCUser user = MIMCUser.newInstance(appAccount);
        if (user == null) {
            return null;
        }
        user.registerOnlineStatusListener(new MIMCOnlineStatusListener() {
            @Override
            public void statusChange(MIMCConstant.OnlineStatus status, String desc) {
                LogUtil.e("小米用户状态变化..." + status + "..." + desc);
                // The check compares with the current user, so a late callback from a replaced
                // user cannot overwrite mStatus.
                if (user != mUser) {
                    return;
                }
                mStatus = status;
                if (onHandleMIMCMsgListener != null) {
                    onHandleMIMCMsgListener.onHandleStatusChanged(status);
                }
            }
        });
        user.registerMessageHandler(new MIMCMessageHandler() {
            @Override
            public void handleMessage(List<MIMCMessage> packets) {
                // Each packet becomes its own ChatMsg, with the payload bytes, timestamp, biz type
                // and sender copied from the SDK message, and is forwarded one by one.
                for (MIMCMessage message : packets) {
                    Msg msg = new Msg();
                    msg.setPayload(message.getPayload());
                    msg.setTimestamp(message.getTimestamp());
                    ChatMsg chatMsg = new ChatMsg();
                    chatMsg.setBizType(message.getBizType());
                    chatMsg.setFromAccount(message.getFromAccount());
                    chatMsg.setMsg(msg);
                    if (onHandleMIMCMsgListener != null) {
                        onHandleMIMCMsgListener.onHandleMessage(chatMsg);
                    }
                }
            }

            @Override
            public void handleServerAck(MIMCServerAck serverAck) {
                if (onHandleMIMCMsgListener != null) {
                    onHandleMIMCMsgListener.onHandleServerAck(serverAck);
                }
            }
        });
        mUser = user;
        return user;
    }

    /**
     * 发送单聊消息. A message the SDK accepted is also handed to the listener as the own side's
     * message, so the sender sees it in the list.
     */
    public void sendMsg(String toAppAccount, byte[] payload, String bizType) {
        // Without a user created by newMIMCUser, sending does nothing.
        if (mUser == null) {
            return;
        }
        // The SDK returns a packet id. A null or empty id is taken as not sent, and nothing is
        // echoed.
        String packetId = mUser.sendMessage(toAppAccount, payload, bizType);
        LogUtil.e("发送消息..." + toAppAccount + "...packetId..." + packetId);
        if (packetId == null || packetId.length() == 0) {
            return;
        }
        Msg msg = new Msg();
        msg.setPayload(payload);
        // The echo is stamped with the device clock.
        msg.setTimestamp(System.currentTimeMillis());
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setBizType(bizType);
        // Setting the own account as sender lets the listener show this message on the sender's
        // side.
        chatMsg.setFromAccount(mUser.getAppAccount());
        chatMsg.setMsg(msg);
        if (onHandleMIMCMsgListener != null) {
            onHandleMIMCMsgListener.onHandleMessage(chatMsg);
        }
    }

    /**
     * Callbacks for chat events. This class calls onHandleMessage, for both received and sent
     * messages, as well as onHandleStatusChanged and onHandleServerAck.
     */
    public interface OnHandleMIMCMsgListener {
        void onHandleMessage(ChatMsg chatMsg);

        void onHandleGroupMessage(ChatMsg chatMsg);

        void onHandleStatusChanged(MIMCConstant.OnlineStatus status);

        void onHandleServerAck(MIMCServerAck serverAck);

        void onHandleOnlineMessageAck(MIMCOnlineMessageAck onlineMessageAck);

        void onHandleSendMessageTimeout(MIMCMessage message);

        void onHandleSendGroupMessageTimeout(MIMCGroupMessage groupMessage);

        void onHandleCreateGroup(String json, boolean isSuccess);

        void onHandleQueryGroupInfo(String json, boolean isSuccess);

        void onHandleQueryGroupsOfAccount(String json, boolean isSuccess);

        void onHandleJoinGroup(String json, boolean isSuccess);

        void onHandleQuitGroup(String json, boolean isSuccess);

        void onHandleKickGroup(String json, boolean isSuccess);

        void onHandleUpdateGroup(String json, boolean isSuccess);

        void onHandleDismissGroup(String json, boolean isSuccess);

        void onHandlePullP2PHistory(String json, boolean isSuccess);

        void onHandlePullP2THistory(String json, boolean isSuccess);

        void onHandleJoinUnlimitedGroup(long topicId, int code, String errMsg);

        void onHandleQuitUnlimitedGroup(long topicId, int code, String errMsg);

        void onHandleDismissUnlimitedGroup(String json, boolean isSuccess);

        void onHandleQueryUnlimitedGroupMembers(String json, boolean isSuccess);

        void onHandleQueryUnlimitedGroups(String json, boolean isSuccess);

        void onHandleQueryUnlimitedGroupOnlineUsers(String json, boolean isSuccess);

        void onPullNotification();
    }
}
