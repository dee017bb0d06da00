/*
 * Wraps an int total and one list of question summaries. Each summary has an id, title, content,
 * photo, asker avatar and name, creation time, project and project item names, and an existReply
 * flag.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class QuestionListDataBean {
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
        private String title;
        private String content;
        /**
         * Declared as Object, so getPhoto can return any runtime type; callers check it with
         * instanceof before casting.
         */
        private Object photo;
        private String avatar;
        private String userName;
        private long createTime;
        private String projectName;
        private String projectItemName;
        /**
         * Defaults to false, which reads the same as a question that has no reply.
         */
        private boolean existReply;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public Object getPhoto() {
            return photo;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserName() {
            return userName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectItemName() {
            return projectItemName;
        }

        public boolean isExistReply() {
            return existReply;
        }
    }
}
