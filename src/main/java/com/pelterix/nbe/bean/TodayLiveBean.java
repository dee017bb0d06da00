/*
 * Data of getTodayLive: a total and a list of live sessions, each with ids, names, author details,
 * stage, a long startTime, a text length and type, and live user and room ids. Every field is
 * filled by Gson from a JSON key of the same name. A key that is absent leaves a String field
 * null, while an explicit JSON null becomes "" when the Gson from MyGsonConverterFactory parses
 * it.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class TodayLiveBean {
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Static so Gson can create items without an enclosing TodayLiveBean instance.
     */
    public static class ItemsBean {
        private int id;
        private String name;
        private String authorAvatar;
        private String authorName;
        private String projectItemName;
        private String stage;
        private long startTime;
        /**
         * Declared String, so a numeric JSON value still parses, e.g. 90 is read as "90".
         */
        private String length;
        private String type;
        private String liveUserId;
        private String roomId;
        private String userName;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getProjectItemName() {
            return projectItemName;
        }

        public String getStage() {
            return stage;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getLength() {
            return length;
        }

        public String getType() {
            return type;
        }

        public String getLiveUserId() {
            return liveUserId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
