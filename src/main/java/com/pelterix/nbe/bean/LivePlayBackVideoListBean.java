/*
 * Wraps an int total with a list of ItemsBean video entries. Each entry names a videoId, course,
 * author and avatar, a projectItemId and a recordLength.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class LivePlayBackVideoListBean {
    /**
     * Kept apart from items, so it need not match items.size().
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
        private String videoId;
        private String courseName;
        private String authorName;
        private String authorAvatar;
        private int projectItemId;
        /**
         * An int with no unit declared here; it reads 0 when the field was never set.
         */
        private int recordLength;

        public String getVideoId() {
            return videoId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public int getProjectItemId() {
            return projectItemId;
        }

        public int getRecordLength() {
            return recordLength;
        }
    }
}
