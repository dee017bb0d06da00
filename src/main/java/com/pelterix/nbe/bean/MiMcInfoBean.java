/*
 * Holds thirteen settings values, ten Strings, two ints and one Object, each stored and returned
 * unchanged through plain accessors with no checks.
 */
package com.pelterix.nbe.bean;

public class MiMcInfoBean {

    /**
     * appId : <app-id>
     * appPackage : com.pelterix.apples
     * appAccount : <app-account>
     * miChid : 6
     * miUserId : <mi-user-id>
     * miUserSecurityKey : <mi-user-security-key>
     * token : <token>
     * regionBucket : 0
     * feDomainName : fe.mi-im.com
     * relayDomainName : relay.mi-im.com
     * packetId : null
     * appSecret : <app-secret>
     * appKey : <app-key>
     */


    private String     appId;
    private String     appPackage;
    private String     appAccount;
    private int        miChid;
    private String     miUserId;

    /**
     * miUserSecurityKey, token, appSecret and appKey are plain mutable Strings. The class neither
     * overrides toString nor extends JavaBean, so logging an instance prints Object's default
     * text, while logging a getter's result prints the value itself.
     */
    private String miUserSecurityKey;
    private String token;
    /**
     * regionBucket and miChid are ints, so an unset value reads 0, the same as the sample's
     * regionBucket of 0; the class cannot tell absent from zero.
     */
    private int    regionBucket;
    /**
     * Both domain names are stored exactly as given; nothing here validates or resolves them.
     */
    private String feDomainName;
    private String relayDomainName;
    /**
     * packetId is Object and null in the sample, so its type is whatever the setter receives;
     * callers must check it before casting.
     */
    private Object packetId;
    private String appSecret;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppAccount() {
        return appAccount;
    }

    public void setAppAccount(String appAccount) {
        this.appAccount = appAccount;
    }

    public int getMiChid() {
        return miChid;
    }

    public void setMiChid(int miChid) {
        this.miChid = miChid;
    }

    public String getMiUserId() {
        return miUserId;
    }

    public void setMiUserId(String miUserId) {
        this.miUserId = miUserId;
    }

    public String getMiUserSecurityKey() {
        return miUserSecurityKey;
    }

    public void setMiUserSecurityKey(String miUserSecurityKey) {
        this.miUserSecurityKey = miUserSecurityKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getRegionBucket() {
        return regionBucket;
    }

    public void setRegionBucket(int regionBucket) {
        this.regionBucket = regionBucket;
    }

    public String getFeDomainName() {
        return feDomainName;
    }

    public void setFeDomainName(String feDomainName) {
        this.feDomainName = feDomainName;
    }

    public String getRelayDomainName() {
        return relayDomainName;
    }

    public void setRelayDomainName(String relayDomainName) {
        this.relayDomainName = relayDomainName;
    }

    public Object getPacketId() {
        return packetId;
    }

    public void setPacketId(Object packetId) {
        this.packetId = packetId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
