/*
 * Mutable chat message: a business type, the sender account and a nested Msg with the raw payload
 * and timestamp. No setter validates or copies its argument.
 */
package com.pelterix.nbe.bean.chat;

public class ChatMsg {
    private String bizType;
    private String fromAccount;
    private Msg msg;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public Msg getMsg() {
        return msg;
    }

    public void setMsg(Msg msg) {
        this.msg = msg;
    }
}
