/*
 * Holds a list of commission records along with a total kept as a String; each record has an id, a
 * name, a stage, an avatar and a createTime stored as a long.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class CommissionRecordBean {
    private String total;
    private List<ItemsBean> items;

    public String getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String name;
        /**
         * stage is a String, so any logic that depends on it compares text.
         */
        private String stage;
        private long createTime;
        private String userAvatar;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStage() {
            return stage;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getUserAvatar() {
            return userAvatar;
        }
    }
}
