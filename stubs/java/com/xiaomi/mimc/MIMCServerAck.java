// Stand-in for the chat SDK (com.xiaomi.mimc): the acknowledgement that a sent message was accepted.
package com.xiaomi.mimc;

public class MIMCServerAck {
    private final String packetId;
    private final long timestamp;

    MIMCServerAck(String packetId, long timestamp) {
        this.packetId = packetId;
        this.timestamp = timestamp;
    }

    public String getPacketId() {
        return packetId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
