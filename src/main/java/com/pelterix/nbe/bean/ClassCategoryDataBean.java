/*
 * Holds a two-level category tree in which each top-level item has an id, a name and a list of
 * child items that carry only an id and a name.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class ClassCategoryDataBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String name;
        private List<ItemsDataListBean> itemsDataList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * This list is null unless it has been filled, because nothing in this class gives it a
         * default.
         */
        public List<ItemsDataListBean> getItemsDataList() {
            return itemsDataList;
        }

        public static class ItemsDataListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
