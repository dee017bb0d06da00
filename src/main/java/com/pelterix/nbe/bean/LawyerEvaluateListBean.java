/*
 * Wraps a page of ConsultCommentListBean items with a total kept as a String, not a number.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class LawyerEvaluateListBean {
    private String total;
    private List<ConsultCommentListBean> items;

    public String getTotal() {
        return total;
    }

    public List<ConsultCommentListBean> getItems() {
        return items;
    }
}
