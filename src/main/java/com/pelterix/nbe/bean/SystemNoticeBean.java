/*
 * Data of getSystemNotice: a total count plus a list of notices, each with text content and a long
 * createTime.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class SystemNoticeBean {
    /**
     * Parsed separately from items, so nothing here keeps it equal to items.size().
     */
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String content;
        private long createTime;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
