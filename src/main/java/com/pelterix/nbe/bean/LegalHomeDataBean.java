/*
 * Bundles two lists: catalog entries with id, name and icon, and responder entries with profile
 * fields, like and serve counts, and their own ResponderCatalogListBean lists.
 * CatalogListBean.name is the only field with a setter; every other field is read-only.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class LegalHomeDataBean {
    private List<CatalogListBean> catalogList;
    private List<ResponderListBean> responderList;

    public List<CatalogListBean> getCatalogList() {
        return catalogList;
    }

    public List<ResponderListBean> getResponderList() {
        return responderList;
    }

    public static class CatalogListBean {
        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Lets a caller relabel a catalog entry in place; since getCatalogList hands out the
         * stored list, the change shows to everyone holding it.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }
    }

    public static class ResponderListBean {
        private int id;
        private String avatar;
        private String sysUserName;
        private String comment;
        private int likes;
        private int serves;
        private List<ResponderCatalogListBean> responderCatalogList;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSysUserName() {
            return sysUserName;
        }

        public String getComment() {
            return comment;
        }

        public int getLikes() {
            return likes;
        }

        public int getServes() {
            return serves;
        }

        public List<ResponderCatalogListBean> getResponderCatalogList() {
            return responderCatalogList;
        }
    }
}
