/*
 * Holds version-check data made of comment, url, version and force; force is a String, so callers
 * must compare it as text.
 */
package com.pelterix.nbe.bean;

public class CheckAppVersionBean {
    private String comment;
    private String force;
    private String url;
    private String version;

    public String getComment() {
        return comment;
    }

    public String getForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
