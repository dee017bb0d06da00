/*
 * Holds one message record: account, payload and avatar Strings, int type and position values, a
 * String sequence and a long ts. Each is set and read through plain accessors with no validation.
 * fromAccount, payload and toAccount have no key in the sample above.
 */
package com.pelterix.nbe.bean;

public class MessagesBean {

    /**
     * itemType : 33
     * imagePosition : 33
     * toUserAvatar : 22
     * fromUserAvatar : 33
     * bizType : 0
     * convIndex : 0
     * duration : 0
     * encodeType : 0
     * extra :
     * sequence : 1533818228802404353
     * ts : 1533818514
     */



    private String             bizType;
    private int                convIndex;
    private String             extra;
    private String             fromAccount;
    /**
     * itemType and imagePosition are ints that read 0 when unset, the same as a real 0 in the
     * data, so this class cannot tell the two apart.
     */
    private int                itemType;
    private int                imagePosition;
    private String             payload;
    /**
     * sequence is kept as text; the sample value has 19 digits, above 2^53, past which a double
     * can no longer hold every integer, so it must not be routed through a double.
     */
    private String             sequence;
    private String             toAccount;
    private String             fromUserAvatar;
    private String             toUserAvatar;


    /**
     * ts is a long; the sample value 1533818514 would fit in an int, and the long leaves room for
     * larger values without overflow.
     */
    private long ts;

    public int getItemType() {
        return itemType;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    public String getToUserAvatar() {
        return toUserAvatar;
    }

    public void setToUserAvatar(String toUserAvatar) {
        this.toUserAvatar = toUserAvatar;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public int getConvIndex() {
        return convIndex;
    }

    public void setConvIndex(int convIndex) {
        this.convIndex = convIndex;
    }

   
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getToAccount() {
        return toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

 

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
