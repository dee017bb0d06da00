/*
 * Mutable payload bytes and timestamp; the setter stores and the getter returns the same array
 * reference, so edits through either are shared.
 */
package com.pelterix.nbe.bean.chat;

public class Msg {
    private byte[] payload;
    private long timestamp;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
