/*
 * Holds a list of chat messages together with an int row and a long timestamp, all exposed through
 * getters only.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class ChatRecordBean {
    private List<MessagesBean> messages;
    private int row;
    private long timestamp;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public int getRow() {
        return row;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
