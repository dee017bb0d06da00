/*
 * Wraps an int total and a list of ItemsBean records. Each record gives a consultResponderId with
 * avatar, name, catalog name, and like and serve counts.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class LawyerMatchRecordListBean {
    /**
     * Separate from items, so it need not equal items.size().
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
        /**
         * A String here, unlike the int ids used by the responder beans elsewhere.
         */
        private String consultResponderId;
        private String avatar;
        private String sysUserName;
        private String catalogName;
        private int likes;
        private int serves;

        public String getConsultResponderId() {
            return consultResponderId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSysUserName() {
            return sysUserName;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public int getLikes() {
            return likes;
        }

        public int getServes() {
            return serves;
        }
    }
}
