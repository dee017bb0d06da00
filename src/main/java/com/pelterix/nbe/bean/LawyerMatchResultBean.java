/*
 * Holds one result record made of five int fields, five String fields and eleven Object fields,
 * each with plain accessors that store and return values unchanged. Four of the Strings, avatar,
 * summaryVoice, comment and sysUserName, have no key in the sample below, while every key in the
 * sample appears as a field.
 */
package com.pelterix.nbe.bean;

public class LawyerMatchResultBean {


    /**
     * id : 1002
     * sysUserId : 10000
     * provinceId : null
     * cityId : null
     * photo : null
     * mobile : null
     * summary : null
     * onlinePrice : null
     * offlinePrice : null
     * serves : 1
     * likes : 15
     * likesPercent : 10
     * status : null
     * modifyTime : null
     * createTime : null
     * responderCatalogList : null
     * restMatchCount : 无限制
     */

    private int id;
    private int sysUserId;
    private Object provinceId;
    private Object cityId;
    private String avatar;
    /**
     * photo is an Object kept apart from the String avatar; the two are never linked, so setting
     * one leaves the other unchanged.
     */
    private Object photo;
    private Object mobile;
    private Object summary;
    private String summaryVoice;
    private String comment;
    /**
     * Both prices are Object, so no number type or unit is fixed; a caller must null-check and
     * cast before any arithmetic.
     */
    private Object onlinePrice;
    private Object offlinePrice;
    /**
     * serves, likes and likesPercent are ints that read 0 when unset; likesPercent is not computed
     * from likes here, as the sample's likes 15 with likesPercent 10 shows.
     */
    private int serves;
    private int likes;
    private int likesPercent;
    private Object status;
    private Object modifyTime;
    private Object createTime;
    private String sysUserName;
    /**
     * This is a plain Object rather than a typed list, so a caller must check its runtime type
     * before iterating.
     */
    private Object responderCatalogList;
    /**
     * restMatchCount is a String, and the sample value is text (无限制) rather than digits, so any
     * numeric use must parse it and handle values that are not numbers.
     */
    private String restMatchCount;

    public String getRestMatchCount() {
        return restMatchCount;
    }

    public void setRestMatchCount(String restMatchCount) {
        this.restMatchCount = restMatchCount;
    }

    /**
     * id and sysUserId are primitive ints, so an absent value reads as 0 and cannot be told apart
     * from a real 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(int sysUserId) {
        this.sysUserId = sysUserId;
    }

    public Object getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Object provinceId) {
        this.provinceId = provinceId;
    }

    public Object getCityId() {
        return cityId;
    }

    public void setCityId(Object cityId) {
        this.cityId = cityId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Object getPhoto() {
        return photo;
    }

    public void setPhoto(Object photo) {
        this.photo = photo;
    }

    public Object getMobile() {
        return mobile;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public Object getSummary() {
        return summary;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    public String getSummaryVoice() {
        return summaryVoice;
    }

    public void setSummaryVoice(String summaryVoice) {
        this.summaryVoice = summaryVoice;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Object getOnlinePrice() {
        return onlinePrice;
    }

    public void setOnlinePrice(Object onlinePrice) {
        this.onlinePrice = onlinePrice;
    }

    public Object getOfflinePrice() {
        return offlinePrice;
    }

    public void setOfflinePrice(Object offlinePrice) {
        this.offlinePrice = offlinePrice;
    }

    public int getServes() {
        return serves;
    }

    public void setServes(int serves) {
        this.serves = serves;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getLikesPercent() {
        return likesPercent;
    }

    public void setLikesPercent(int likesPercent) {
        this.likesPercent = likesPercent;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Object modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getSysUserName() {
        return sysUserName;
    }

    public void setSysUserName(String sysUserName) {
        this.sysUserName = sysUserName;
    }

    public Object getResponderCatalogList() {
        return responderCatalogList;
    }

    public void setResponderCatalogList(Object responderCatalogList) {
        this.responderCatalogList = responderCatalogList;
    }
}
