/*
 * Holds one detail record for the person identified by sysUserId. It covers profile text and
 * images, contact fields, two prices, rating figures and a list of ConsultCommentListBean entries.
 * All members are read-only. Both prices are strings, so any arithmetic needs the caller to parse
 * them first.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class LawyerDetailBean {
    private int sysUserId;
    private String sysUserName;
    private String avatar;
    private String photo;
    private String address;
    private String michatName;
    private String mobile;
    private String onlinePrice;
    private String offlinePrice;
    /**
     * An int, so fractional percentages cannot be held, and 0 is also what an absent value reads
     * as.
     */
    private int likesPercent;
    private int serves;
    private String comment;
    private String summary;
    private String summaryVoice;
    /**
     * Stored apart from consultCommentList, so it need not equal that list's size.
     */
    private int commentCount;
    private List<ConsultCommentListBean> consultCommentList;

    public int getSysUserId() {
        return sysUserId;
    }

    public String getSysUserName() {
        return sysUserName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhoto() {
        return photo;
    }

    public String getAddress() {
        return address;
    }

    public String getMichatName() {
        return michatName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOnlinePrice() {
        return onlinePrice;
    }

    public String getOfflinePrice() {
        return offlinePrice;
    }

    public int getLikesPercent() {
        return likesPercent;
    }

    public int getServes() {
        return serves;
    }

    public String getComment() {
        return comment;
    }

    public String getSummary() {
        return summary;
    }

    public String getSummaryVoice() {
        return summaryVoice;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<ConsultCommentListBean> getConsultCommentList() {
        return consultCommentList;
    }
}
