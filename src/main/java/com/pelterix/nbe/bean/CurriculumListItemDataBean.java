/*
 * Holds a list of course items, each with an id, a name, an author, a cover, a vid, int length and
 * lastLength values, and the int ids of its project and project item.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class CurriculumListItemDataBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String name;
        private String authorName;
        private String cover;
        private String vid;
        private int length;
        private int lastLength;
        private int projectId;
        /**
         * Both ids are ints here, unlike the String ids in the catalogue entries of
         * CurriculumListDataBean.
         */
        private int projectItemId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthorName() {
            return authorName;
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

        public int getLastLength() {
            return lastLength;
        }

        public int getProjectId() {
            return projectId;
        }

        public int getProjectItemId() {
            return projectItemId;
        }
    }
}
