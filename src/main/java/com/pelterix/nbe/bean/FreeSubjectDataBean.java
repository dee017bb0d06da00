/*
 * Groups project items under one list; each item has an id, a name and a list of CourseListBean
 * entries. All fields are read-only here, so the getters return what was stored, or null for a
 * list that was left out.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class FreeSubjectDataBean {
    private List<ProjectItemListBean> projectItemList;

    public List<ProjectItemListBean> getProjectItemList() {
        return projectItemList;
    }

    public static class ProjectItemListBean {
        private int id;
        private String name;
        private List<CourseListBean> courseList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }
    }
}
