package com.pelterix.nbe.network.bean;

/**
 * Response wrapper each bean implements; ServerResponseFunc relies on isRxSuccess, getRxErrorCode
 * and getRxDescription.
 */
public abstract class RxResult<T> {

    /**
     * 用户参数是否有效，true为有效，false为无效
     */
    public abstract boolean isRxTokenValid();

    /**
     * 用户是否被下架
     *
     * @return true 用户被下架
     */
    public abstract boolean isRxPushDown();

    /**
     * 返回错误码
     *
     * @return int
     */
    public abstract int getRxErrorCode();

    /**
     * 返回错误描述
     *
     * @return String
     */
    public abstract String getRxDescription();


    public abstract T getRxData();

    /**
     * 是否成功
     *
     * @return boolean
     */
    public abstract boolean isRxSuccess();


}
