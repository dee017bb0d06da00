/*
 * List data for video favorites: each item pairs its own id with the course's id, name, cover and
 * vid, two int lengths, the author, a long modifyTime and an int status. The class has no setters,
 * so only Gson fills it.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class VideoFavoriteReordsListDataBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Static so Gson can build each item without an outer instance.
     */
    public static class ItemsBean {
        private int id;
        private int courseId;
        private String courseName;
        private String cover;
        private String vid;
        private int length;
        private int courseLength;
        private String authorName;
        private long modifyTime;
        /**
         * Primitive int, so a JSON null or missing status leaves 0 rather than failing the parse.
         */
        private int status;

        public int getId() {
            return id;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCover() {
            return cover;
        }

        public String getVid() {
            return vid;
        }

        public int getLength() {
            return length;
        }

        public int getCourseLength() {
            return courseLength;
        }

        public String getAuthorName() {
            return authorName;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
