/*
 * Pairs a signed flag with a list of agreement entries, each giving a product id and name, a
 * project name and a contentForApp text. signed is a single flag for the whole bean, not one per
 * entry, and both fields are read-only.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class ProduceAgreementDataBean {
    private boolean signed;
    private List<ProductAgreementListBean> productAgreementList;

    public boolean isSigned() {
        return signed;
    }

    public List<ProductAgreementListBean> getProductAgreementList() {
        return productAgreementList;
    }

    public static class ProductAgreementListBean {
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
