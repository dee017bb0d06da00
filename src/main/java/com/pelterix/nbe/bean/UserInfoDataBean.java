/*
 * Data of getUserInfo: account id, mobile, user name, avatar and a total learn count, all
 * read-only and set by Gson.
 */
package com.pelterix.nbe.bean;

public class UserInfoDataBean {
    private int id;
    private String mobile;
    private String userName;
    private String avatar;
    private int totalLearnCount;

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getTotalLearnCount() {
        return totalLearnCount;
    }
}
