/*
 * Serves only as an enclosing type for ProjectItemsBean, which pairs a name with its
 * CourseCatalogListBean entries. The outer class declares no fields and does not implement
 * Serializable. Only the two nested classes do, so they can go through Java serialization as long
 * as the list they hold is serializable too.
 */
package com.pelterix.nbe.bean;

import java.io.Serializable;
import java.util.List;

public class LivePlayBackBean {

    public static class ProjectItemsBean implements Serializable {
        private String name;
        private List<CourseCatalogListBean> courseCatalogList;

        public String getName() {
            return name;
        }

        public List<CourseCatalogListBean> getCourseCatalogList() {
            return courseCatalogList;
        }

        public static class CourseCatalogListBean implements Serializable {
            private int id;
            private String name;
            /**
             * projectId and projectItemId relate each catalog entry to a project and project item
             * by int id, not by object reference.
             */
            private int projectId;
            private int projectItemId;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getProjectId() {
                return projectId;
            }

            public int getProjectItemId() {
                return projectItemId;
            }
        }
    }
}
