/*
 * Holds the values of one product agreement in private fields read and written through plain
 * getters and setters that do no checks or conversion. The two prices are doubles that read 0.0
 * when unset; every other field is a String that reads null, and no member derives one field from
 * another.
 */
package com.pelterix.nbe.bean;

public class ProductAgreementInfoDataBean {
    private String mobile;
    private String projectName;
    private String productCourseName;//产品名称课程名称
    /**
     * A double, so decimal money values may not be exact, and a stored 0.0 looks the same as an
     * unset price.
     */
    private double productCoursePrice;//产品价格
    private double paidPrice;//已交费
    /**
     * capitalPrice and lowerCasePrice are free text; neither is formatted from productCoursePrice
     * or paidPrice here, so callers must keep them matching.
     */
    private String capitalPrice;//大写金额
    private String lowerCasePrice;//小写金额
    private String auditTime;//审核时间


    private String idNumber;
    private String sign;
    /**
     * Stored as given, with no date format enforced, like auditTime.
     */
    private String signTime;//签署时间

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProductCourseName() {
        return productCourseName;
    }

    public void setProductCourseName(String productCourseName) {
        this.productCourseName = productCourseName;
    }

    public double getProductCoursePrice() {
        return productCoursePrice;
    }

    public void setProductCoursePrice(double productCoursePrice) {
        this.productCoursePrice = productCoursePrice;
    }

    public double getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(double paidPrice) {
        this.paidPrice = paidPrice;
    }

    public String getCapitalPrice() {
        return capitalPrice;
    }

    public void setCapitalPrice(String capitalPrice) {
        this.capitalPrice = capitalPrice;
    }

    public String getLowerCasePrice() {
        return lowerCasePrice;
    }

    public void setLowerCasePrice(String lowerCasePrice) {
        this.lowerCasePrice = lowerCasePrice;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

}
