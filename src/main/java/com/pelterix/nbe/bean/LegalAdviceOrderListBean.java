/*
 * Wraps an int total and a list of ItemsBean order rows, each with an id, code, stage, service
 * type, orderTime and sysUserId.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class LegalAdviceOrderListBean {
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String code;
        private String stage;
        private String serviceType;
        /**
         * A long, so large time values fit. The sysUserId below is a String here, although
         * LawyerDetailBean declares the same name as an int.
         */
        private long orderTime;
        private String sysUserId;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getStage() {
            return stage;
        }

        public String getServiceType() {
            return serviceType;
        }

        public long getOrderTime() {
            return orderTime;
        }

        public String getSysUserId() {
            return sysUserId;
        }
    }
}
