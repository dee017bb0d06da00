/*
 * Holds a list of categories, each with an icon, an int id and a name, readable through getters
 * only.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class AllCategoryBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String icon;
        private int id;
        private String name;

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
