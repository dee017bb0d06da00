/*
 * Read-only profile of one teacher: an int id plus name, sign, photo, summary, expert text and
 * several contact strings. Each getter returns the stored field directly, null for any string left
 * unset.
 */
package com.pelterix.nbe.bean;

public class MyTeacherDataBean {
    private int id;
    private String name;
    private String sign;
    private String photo;
    private String summary;
    private String expert;
    private String mobile;
    private String wechat;
    private String qq;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSummary() {
        return summary;
    }

    public String getExpert() {
        return expert;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWechat() {
        return wechat;
    }

    public String getQq() {
        return qq;
    }
}
