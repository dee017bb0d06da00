/*
 * Wraps a list of ItemsBean entries, each with an id, a name and a catalog string. id and name can
 * be read and reset in place; catalog has a setter only.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class ProjectDataBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String name;
        private String catalog;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCatalog(String catalog) {
            this.catalog = catalog;
        }
    }
}
