/*
 * Holds a status as a pair of a String code and a String name.
 */
package com.pelterix.nbe.bean;

public class EntrustRecordStatusBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
