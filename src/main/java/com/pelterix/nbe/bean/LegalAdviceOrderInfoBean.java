/*
 * Read-only summary of one order: an int id, a code, an amount kept as text, a service type, and
 * two long time values, meetTime and createTime, that default to 0.
 */
package com.pelterix.nbe.bean;

public class LegalAdviceOrderInfoBean {
    private int id;
    private String code;
    private String amount;
    private String serviceType;
    private long meetTime;
    private long createTime;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getAmount() {
        return amount;
    }

    public String getServiceType() {
        return serviceType;
    }

    public long getMeetTime() {
        return meetTime;
    }

    public long getCreateTime() {
        return createTime;
    }
}
