/*
 * Holds two Strings, needCheckMsg and mhtOrderNo, stored and returned unchanged; nothing here
 * parses the formatted reply that the sample message describes.
 */
package com.pelterix.nbe.bean;

public class CreatePaySignBean {


    /**
     * needCheckMsg : 付款码有风险，需要验证支付密码,以{"sign":"abddafddgadf",<br>"orderNo":"20171109111212345"}的格式传回给BD
     * mhtOrderNo : YCX000000102242777874
     */

    private String needCheckMsg;
    private String mhtOrderNo;

    public String getNeedCheckMsg() {
        return needCheckMsg;
    }

    public void setNeedCheckMsg(String needCheckMsg) {
        this.needCheckMsg = needCheckMsg;
    }

    public String getMhtOrderNo() {
        return mhtOrderNo;
    }

    public void setMhtOrderNo(String mhtOrderNo) {
        this.mhtOrderNo = mhtOrderNo;
    }
}
