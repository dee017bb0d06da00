/*
 * Adds one level of nesting over ProvinceSearchBean: the item list sits inside a DataBean. Reading
 * it takes getData().getItems(), and data itself may be null.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class ProvinceLocalBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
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
