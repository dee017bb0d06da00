/*
 * Wraps a list of ItemsBean entries that have the same four fields as
 * ProduceAgreementDataBean.ProductAgreementListBean but no signed flag. The types are distinct, so
 * values move between them only by copying field by field.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class ProduceAgreementSignDataBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int productId;
        private String productName;
        private String projectName;
        private String contentForApp;

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getContentForApp() {
            return contentForApp;
        }
    }
}
