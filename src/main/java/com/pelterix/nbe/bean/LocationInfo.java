/*
 * Stores a location as province, city, address, latitude and longitude strings, and extends
 * SerializeBean. Only province has both a getter and a setter; the other fields have setters alone
 * in this class.
 */
package com.pelterix.nbe.bean;

public class LocationInfo extends SerializeBean {
    private String province;
    private String city;
    private String address;
    /**
     * Coordinates are strings, so callers format numeric values before setting them.
     */
    private String latitude;
    private String longitude;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
