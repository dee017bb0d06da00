/*
 * Holds a curriculum page in three parts: project summary numbers, the last course-history entry,
 * and a list of project items, each with its course catalogues. Only the two item classes are
 * Serializable, so a project item and its catalogues can be passed on their own, while the outer
 * bean and the other two parts cannot.
 */
package com.pelterix.nbe.bean;

import java.io.Serializable;
import java.util.List;

public class CurriculumListDataBean {
    private ProjectBean project;
    private LastCourseHistoryBean lastCourseHistory;
    private List<ProjectItemsBean> projectItems;

    public ProjectBean getProject() {
        return project;
    }

    public LastCourseHistoryBean getLastCourseHistory() {
        return lastCourseHistory;
    }

    public List<ProjectItemsBean> getProjectItems() {
        return projectItems;
    }

    /**
     * restOfDay and totalLearnCount are ints; totalLearnCount and the String day can also be set
     * after the object is built.
     */
    public static class ProjectBean {
        private int restOfDay;
        private int totalLearnCount;
        private String day;

        public int getRestOfDay() {
            return restOfDay;
        }

        public int getTotalLearnCount() {
            return totalLearnCount;
        }

        public void setTotalLearnCount(int totalLearnCount) {
            this.totalLearnCount = totalLearnCount;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }

    /**
     * Keeps two separate int length fields, length and courseLength, alongside the course id, vid,
     * cover and project id.
     */
    public static class LastCourseHistoryBean {
        private int id;
        private int courseId;
        private String courseName;
        private String cover;
        private String vid;
        private int length;
        private int courseLength;
        private int projectId;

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

        public int getProjectId() {
            return projectId;
        }
    }

    public static class ProjectItemsBean implements Serializable {
        private int id;
        private String name;
        private int projectId;
        /**
         * Java serialization of a project item also needs this list object to be serializable; its
         * element type is.
         */
        private List<CourseCatalogListBean> courseCatalogList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getProjectId() {
            return projectId;
        }

        public List<CourseCatalogListBean> getCourseCatalogList() {
            return courseCatalogList;
        }

        /**
         * Here projectId and projectItemId are Strings, while ProjectItemsBean.projectId is an
         * int, so matching the two needs a conversion.
         */
        public static class CourseCatalogListBean implements Serializable {
            private int id;
            private String name;
            private String projectId;
            private String projectItemId;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getProjectId() {
                return projectId;
            }

            public String getProjectItemId() {
                return projectItemId;
            }
        }
    }
}
