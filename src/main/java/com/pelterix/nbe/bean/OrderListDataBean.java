/*
 * Read-only row for one order: string id and number, a name, a stage string, and a long creation
 * time that defaults to 0 when absent.
 */
package com.pelterix.nbe.bean;

public class OrderListDataBean {
    private String orderId;
    private String orderNo;
    private String name;
    private String orderStage;
    private long orderCreateTime;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getName() {
        return name;
    }

    public String getOrderStage() {
        return orderStage;
    }

    public long getOrderCreateTime() {
        return orderCreateTime;
    }
}
