/*
 * Holds one payment record's values as plain fields, each read and written through its own getter
 * and setter with no checks, conversion or derived values. Most fields are typed Object, so a
 * getter returns whatever was last stored, or null if nothing was, and the caller must test the
 * runtime type before casting. Related fields such as a value and its name, a row value and its
 * total, or a time and its sort key are stored separately, and setting one never changes another.
 * Only id is a primitive, so it reads 0 when unset.
 */
package com.pelterix.nbe.bean;

/**
 * Declares no constructor, so the default one leaves every reference field null and id at 0 until
 * assigned.
 */
public class PayInfoBean {
    /**
     * Held as a String, unlike Object-typed money fields such as orderAmount, price or
     * refundAmount; any arithmetic needs the caller to parse it and to handle null or non-numeric
     * text.
     */
    private String amount;
    /**
     * audit, auditName and auditTime are independent slots; storing one never fills the others, so
     * a caller needing an audit result must read each of them itself.
     */
    private Object audit;
    private Object auditName;
    private Object auditTime;
    /**
     * catalog and catalogName, like the other value-and-name pairs here, are kept in step only by
     * whoever calls the setters.
     */
    private Object catalog;
    private Object catalogName;
    /**
     * Stored apart from stage and stageName further down; neither pair is copied into the other.
     */
    private Object catalogStage;//课程阶段
    private Object catalogStageName;
    /**
     * chanceUserId and chanceUserName are set separately, so changing the person means calling
     * both setters.
     */
    private Object chanceUserId;
    private Object chanceUserName;//销售
    private Object cityName;
    /**
     * client and clientName are paired only by naming; nothing here looks the name up from the
     * value.
     */
    private Object client;//客户来源
    private Object clientName;
    /**
     * code is a String while id is an int; they are separate values and neither is derived from
     * the other.
     */
    private String code;
    private Object comment;
    /**
     * A String, while orderTime, payTime and auditTime are Object; no format is checked, so
     * ordering by this value needs parsing by the caller.
     */
    private String createTime;//录入日期
    /**
     * Department-level values stored on the record itself; they are not computed from
     * chanceUserName or performance.
     */
    private Object departmentChanceUsername;
    private Object departmentId;
    private Object departmentName;
    private Object departmentPerformance;
    /**
     * Spelled with a lowercase n, and its accessors follow that spelling as getDistrictname and
     * setDistrictname.
     */
    private Object districtname;
    /**
     * Independent of mobile: setting mobile does not produce this value, so a caller needing both
     * must set both.
     */
    private Object hideMobile;
    /**
     * The only primitive field; it reads 0 when never set, so a zero id cannot be told apart from
     * a missing one.
     */
    private int id;
    private Object keyWord;
    private Object mobile;
    /**
     * name, userName and the other name fields are all separate; none is computed from another.
     */
    private Object name;
    private Object operate;
    /**
     * orderAmount and orderAmountTotal are stored separately; the total is not summed here from
     * single rows.
     */
    private Object orderAmount;
    private Object orderAmountTotal;
    private Object orderProductName;
    private Object orderTime;//成交日期
    private Object orderUserId;
    private Object orderUserName;//跟进人
    private Object payChannel;
    private Object payChannelName;//缴费方式
    /**
     * payTime and payTimeSort are separate fields; updating payTime leaves payTimeSort as it was.
     */
    private Object payTime;
    private Object payTimeSort;
    /**
     * performance and performanceTotal, like the other row-value and total pairs, are never
     * reconciled by this class.
     */
    private Object performance;
    private Object performanceTotal;
    /**
     * price and priceStr are separate; nothing formats price into priceStr or parses it back.
     */
    private Object price;
    private Object priceStr;
    private Object product;
    /**
     * Typed Object, so a list stored here comes back as Object and must be type-checked before a
     * cast.
     */
    private Object productCourseList;
    private Object productIdStr;
    /**
     * One of the String-typed name fields, with projectNameStr and productTypeNameStr;
     * productNames and projectNames are Object instead.
     */
    private String productNameStr;//产品
    private Object productNames;
    private Object productType;
    private Object productTypeName;
    private String productTypeNameStr;
    private Object productTypeStr;
    private Object projectCatalogNameStr;
    private Object projectCatalogStr;
    private Object projectId;
    /**
     * projectIdList and projectId are independent; storing a list does not set the single id, nor
     * the reverse.
     */
    private Object projectIdList;
    private Object projectName;
    private String projectNameStr;
    private Object projectNames;
    /**
     * provinceName, cityName and districtname are separate values; nothing checks that they belong
     * together.
     */
    private Object provinceName;
    private Object refundAmount;
    private Object serviceUserId;
    private Object serviceUserName;
    private Object sourceAccountId;
    private Object sourceAccountName;
    private Object sourceAccountSysUserName;
    private Object sourceSysUserId;
    private Object stage;
    private Object stageName;
    private Object teamId;
    private Object teamName;
    /**
     * top and topName form another pair that only the caller keeps consistent.
     */
    private Object top;
    private Object topName;
    /**
     * unitPrice and unitPriceTotal are both Object and are not multiplied or summed by this class.
     */
    private Object unitPrice;
    private Object unitPriceTotal;
    private Object url;
    private Object userId;
    private Object userName;

    /**
     * Returns 0 rather than null when no id was stored.
     */
    public int getId() {
        return id;
    }

    /**
     * Any int is accepted, including zero and negative values; nothing checks uniqueness.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored Object as is; callers must check its runtime type, since nothing here
     * fixes it.
     */
    public Object getCatalog() {
        return catalog;
    }

    public void setCatalog(Object catalog) {
        this.catalog = catalog;
    }

    public Object getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(Object catalogName) {
        this.catalogName = catalogName;
    }
    public Object getProductType() {
        return productType;
    }
    public void setProductType(Object productType) {
        this.productType = productType;
    }
    public Object getProductTypeStr() {
        return productTypeStr;
    }
    public void setProductTypeStr(Object productTypeStr) {
        this.productTypeStr = productTypeStr;
    }
    public Object getProductTypeName() {
        return productTypeName;
    }
    public void setProductTypeName(Object productTypeName) {
        this.productTypeName = productTypeName;
    }
    public Object getProductNames() {
        return productNames;
    }
    public void setProductNames(Object productNames) {
        this.productNames = productNames;
    }
    public Object getProjectNames() {
        return projectNames;
    }

    public void setProjectNames(Object projectNames) {
        this.projectNames = projectNames;
    }
    public String getProductTypeNameStr() {
        return productTypeNameStr;
    }

    public void setProductTypeNameStr(String productTypeNameStr) {
        this.productTypeNameStr = productTypeNameStr;
    }
    /**
     * Returns the stored product Object unchanged, or null if setProduct was never called.
     */
    public Object getProduct() {
        return product;

    }

    public void setProduct(Object product) {
        this.product = product;
    }

    public Object getTop() {
        return top;
    }

    public void setTop(Object top) {
        this.top = top;
    }

    public Object getTopName() {
        return topName;
    }

    public void setTopName(Object topName) {
        this.topName = topName;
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

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getOrderUserId() {
        return orderUserId;
    }

    public void setOrderUserId(Object orderUserId) {
        this.orderUserId = orderUserId;
    }

    public Object getOrderUserName() {
        return orderUserName;
    }

    /**
     * Changes only the name; orderUserId keeps its old value until setOrderUserId is called.
     */
    public void setOrderUserName(Object orderUserName) {
        this.orderUserName = orderUserName;
    }

    public Object getChanceUserId() {
        return chanceUserId;
    }

    public void setChanceUserId(Object chanceUserId) {
        this.chanceUserId = chanceUserId;
    }

    public Object getChanceUserName() {
        return chanceUserName;
    }

    public void setChanceUserName(Object chanceUserName) {
        this.chanceUserName = chanceUserName;
    }

    public Object getServiceUserId() {
        return serviceUserId;
    }

    public void setServiceUserId(Object serviceUserId) {
        this.serviceUserId = serviceUserId;
    }

    public Object getServiceUserName() {
        return serviceUserName;
    }

    public void setServiceUserName(Object serviceUserName) {
        this.serviceUserName = serviceUserName;
    }

    public Object getPayTime() {
        return payTime;
    }

    /**
     * Leaves payTimeSort untouched, so a caller relying on both must set payTimeSort too.
     */
    public void setPayTime(Object payTime) {
        this.payTime = payTime;
    }

    public Object getPayTimeSort() {
        return payTimeSort;
    }

    public void setPayTimeSort(Object payTimeSort) {
        this.payTimeSort = payTimeSort;
    }

    public Object getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(Object payChannel) {
        this.payChannel = payChannel;
    }

    public Object getPayChannelName() {
        return payChannelName;
    }

    public void setPayChannelName(Object payChannelName) {
        this.payChannelName = payChannelName;
    }

    /**
     * Returns the text exactly as stored, or null if setAmount was never called.
     */
    public String getAmount() {
        return amount;
    }

    /**
     * Accepts any String, including empty or non-numeric text, without parsing.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Object getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Object refundAmount) {
        this.refundAmount = refundAmount;
    }

    public Object getStage() {
        return stage;
    }

    public void setStage(Object stage) {
        this.stage = stage;
    }

    public Object getStageName() {
        return stageName;
    }

    public void setStageName(Object stageName) {
        this.stageName = stageName;
    }

    public Object getMobile() {
        return mobile;
    }

    /**
     * Does not update hideMobile; the two are assigned independently.
     */
    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public Object getHideMobile() {
        return hideMobile;
    }

    public void setHideMobile(Object hideMobile) {
        this.hideMobile = hideMobile;
    }

    public Object getProjectId() {
        return projectId;
    }

    public void setProjectId(Object projectId) {
        this.projectId = projectId;
    }

    /**
     * Returns the same reference that was stored, so changes made through it to a mutable list are
     * seen by every later caller.
     */
    public Object getProjectIdList() {
        return projectIdList;
    }

    /**
     * Stores the reference without copying it.
     */
    public void setProjectIdList(Object projectIdList) {
        this.projectIdList = projectIdList;
    }

    public Object getProductIdStr() {
        return productIdStr;
    }

    public void setProductIdStr(Object productIdStr) {
        this.productIdStr = productIdStr;
    }

    public String getProductNameStr() {
        return productNameStr;
    }

    public void setProductNameStr(String productNameStr) {
        this.productNameStr = productNameStr;
    }

    public Object getProjectName() {
        return projectName;
    }

    public void setProjectName(Object projectName) {
        this.projectName = projectName;
    }

    public String getProjectNameStr() {
        return projectNameStr;
    }

    public void setProjectNameStr(String projectNameStr) {
        this.projectNameStr = projectNameStr;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(Object priceStr) {
        this.priceStr = priceStr;
    }

    public Object getAudit() {
        return audit;
    }

    public void setAudit(Object audit) {
        this.audit = audit;
    }

    public Object getAuditName() {
        return auditName;
    }

    public void setAuditName(Object auditName) {
        this.auditName = auditName;
    }

    public Object getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Object auditTime) {
        this.auditTime = auditTime;
    }

    public Object getComment() {
        return comment;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public Object getProjectCatalogStr() {
        return projectCatalogStr;
    }

    public void setProjectCatalogStr(Object projectCatalogStr) {
        this.projectCatalogStr = projectCatalogStr;
    }

    public Object getProjectCatalogNameStr() {
        return projectCatalogNameStr;
    }

    public void setProjectCatalogNameStr(Object projectCatalogNameStr) {
        this.projectCatalogNameStr = projectCatalogNameStr;
    }

    /**
     * Returns whatever setProductCourseList stored, typed Object, so iterating it needs a checked
     * cast first.
     */
    public Object getProductCourseList() {
        return productCourseList;
    }

    public void setProductCourseList(Object productCourseList) {
        this.productCourseList = productCourseList;
    }

    public Object getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Object departmentId) {
        this.departmentId = departmentId;
    }

    public Object getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(Object departmentName) {
        this.departmentName = departmentName;
    }

    public Object getTeamId() {
        return teamId;
    }

    public void setTeamId(Object teamId) {
        this.teamId = teamId;
    }

    public Object getTeamName() {
        return teamName;
    }

    public void setTeamName(Object teamName) {
        this.teamName = teamName;
    }

    public Object getOrderAmount() {
        return orderAmount;
    }

    /**
     * Does not change orderAmountTotal or performance; each amount field is set only through its
     * own setter.
     */
    public void setOrderAmount(Object orderAmount) {
        this.orderAmount = orderAmount;
    }

    public Object getPerformance() {
        return performance;
    }

    public void setPerformance(Object performance) {
        this.performance = performance;
    }

    public Object getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Object unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Object getOrderAmountTotal() {
        return orderAmountTotal;
    }

    public void setOrderAmountTotal(Object orderAmountTotal) {
        this.orderAmountTotal = orderAmountTotal;
    }

    public Object getPerformanceTotal() {
        return performanceTotal;
    }

    public void setPerformanceTotal(Object performanceTotal) {
        this.performanceTotal = performanceTotal;
    }

    public Object getUnitPriceTotal() {
        return unitPriceTotal;
    }

    public void setUnitPriceTotal(Object unitPriceTotal) {
        this.unitPriceTotal = unitPriceTotal;
    }

    /**
     * Returns the text as stored; no conversion to a date takes place.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getClient() {
        return client;
    }

    public void setClient(Object client) {
        this.client = client;
    }

    public Object getClientName() {
        return clientName;
    }

    public void setClientName(Object clientName) {
        this.clientName = clientName;
    }

    public Object getSourceAccountId() {
        return sourceAccountId;
    }

    public void setSourceAccountId(Object sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public Object getSourceSysUserId() {
        return sourceSysUserId;
    }

    public void setSourceSysUserId(Object sourceSysUserId) {
        this.sourceSysUserId = sourceSysUserId;
    }

    public Object getSourceAccountName() {
        return sourceAccountName;
    }

    public void setSourceAccountName(Object sourceAccountName) {
        this.sourceAccountName = sourceAccountName;
    }

    public Object getSourceAccountSysUserName() {
        return sourceAccountSysUserName;
    }

    public void setSourceAccountSysUserName(Object sourceAccountSysUserName) {
        this.sourceAccountSysUserName = sourceAccountSysUserName;
    }

    public Object getOrderProductName() {
        return orderProductName;
    }

    public void setOrderProductName(Object orderProductName) {
        this.orderProductName = orderProductName;
    }

    public Object getCatalogStage() {
        return catalogStage;
    }

    public void setCatalogStage(Object catalogStage) {
        this.catalogStage = catalogStage;
    }

    public Object getCatalogStageName() {
        return catalogStageName;
    }

    public void setCatalogStageName(Object catalogStageName) {
        this.catalogStageName = catalogStageName;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public Object getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(Object keyWord) {
        this.keyWord = keyWord;
    }

    public Object getDepartmentChanceUsername() {
        return departmentChanceUsername;
    }

    public void setDepartmentChanceUsername(Object departmentChanceUsername) {
        this.departmentChanceUsername = departmentChanceUsername;
    }

    public Object getDepartmentPerformance() {
        return departmentPerformance;
    }

    public void setDepartmentPerformance(Object departmentPerformance) {
        this.departmentPerformance = departmentPerformance;
    }

    public Object getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(Object provinceName) {
        this.provinceName = provinceName;
    }

    public Object getCityName() {
        return cityName;
    }

    public void setCityName(Object cityName) {
        this.cityName = cityName;
    }

    public Object getDistrictname() {
        return districtname;
    }

    public void setDistrictname(Object districtname) {
        this.districtname = districtname;
    }

    /**
     * operate is another Object slot that only setOperate changes.
     */
    public Object getOperate() {
        return operate;
    }

    public void setOperate(Object operate) {
        this.operate = operate;
    }
}
