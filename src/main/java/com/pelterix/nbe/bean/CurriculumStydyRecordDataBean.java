/*
 * Holds a study-history list in which each entry has its own id, a course id, a course name, a
 * cover, a vid and an int length, all read through getters only.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class CurriculumStydyRecordDataBean {
    private List<HistoryListBean> historyList;

    public List<HistoryListBean> getHistoryList() {
        return historyList;
    }

    public static class HistoryListBean {
        private int id;
        /**
         * getId and getCourseId return different fields, so callers choose the one their lookup
         * needs.
         */
        private int courseId;
        private String courseName;
        private String cover;
        private String vid;
        private int length;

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
    }
}
