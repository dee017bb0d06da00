/*
 * Holds a consultation order record as one String code plus sixteen Object-typed fields. Each has
 * a plain getter and setter that store and return the reference unchanged. The field names match
 * the keys in the sample below, where every value except code is null. Because those fields are
 * Object, a caller reading one must check for null and for its runtime type before casting, and
 * nothing here converts between types.
 */
package com.pelterix.nbe.bean;

public class CreateConsultOrderBean {


    /**
     * id : null
     * code : LC190528282025170562431
     * catalog : null
     * mobile : null
     * orderTime : null
     * userId : null
     * sysUserId : null
     * payTime : null
     * payChannel : null
     * amount : null
     * stage : null
     * comment : null
     * serviceType : null
     * meetTime : null
     * sysUserName : null
     * createTime : null
     * modifyTime : null
     */

    private Object id;
    /**
     * code is the only field typed as String and the only one with a value in the sample, so it is
     * the one value that can be read without a cast.
     */
    private String code;
    private Object catalog;
    private Object mobile;
    /**
     * orderTime, payTime, meetTime, createTime and modifyTime have no date type or format in this
     * class; each holds whatever object its setter received.
     */
    private Object orderTime;
    private Object userId;
    private Object sysUserId;
    private Object payTime;
    private Object payChannel;
    /**
     * amount is Object, so no number type or rounding is fixed here; any arithmetic needs the
     * caller to cast to whatever number type was actually stored.
     */
    private Object amount;
    private Object stage;
    private Object comment;
    private Object serviceType;
    private Object meetTime;
    private Object sysUserName;
    private Object createTime;
    private Object modifyTime;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getCatalog() {
        return catalog;
    }

    public void setCatalog(Object catalog) {
        this.catalog = catalog;
    }

    public Object getMobile() {
        return mobile;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public Object getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Object orderTime) {
        this.orderTime = orderTime;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(Object sysUserId) {
        this.sysUserId = sysUserId;
    }

    public Object getPayTime() {
        return payTime;
    }

    public void setPayTime(Object payTime) {
        this.payTime = payTime;
    }

    public Object getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(Object payChannel) {
        this.payChannel = payChannel;
    }

    public Object getAmount() {
        return amount;
    }

    public void setAmount(Object amount) {
        this.amount = amount;
    }

    public Object getStage() {
        return stage;
    }

    public void setStage(Object stage) {
        this.stage = stage;
    }

    public Object getComment() {
        return comment;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public Object getServiceType() {
        return serviceType;
    }

    public void setServiceType(Object serviceType) {
        this.serviceType = serviceType;
    }

    public Object getMeetTime() {
        return meetTime;
    }

    public void setMeetTime(Object meetTime) {
        this.meetTime = meetTime;
    }

    public Object getSysUserName() {
        return sysUserName;
    }

    public void setSysUserName(Object sysUserName) {
        this.sysUserName = sysUserName;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Object modifyTime) {
        this.modifyTime = modifyTime;
    }
}
