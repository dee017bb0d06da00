/*
 * Holds the detail fields name, mobile, gender and content, all kept as Strings and read through
 * getters.
 */
package com.pelterix.nbe.bean;

public class CommissionRecordDetailBean {
    private String name;
    private String mobile;
    private String gender;
    private String content;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getContent() {
        return content;
    }
}
