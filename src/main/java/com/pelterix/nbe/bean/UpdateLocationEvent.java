/*
 * Carries one province name String, fixed at construction and possibly null, returned by
 * getProvinceName.
 */
package com.pelterix.nbe.bean;

public class UpdateLocationEvent {
    private String provinceName;

    public UpdateLocationEvent(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
