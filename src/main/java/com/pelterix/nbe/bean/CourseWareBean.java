/*
 * Holds a list of courseware entries, each with a name and a url, together with an int total.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class CourseWareBean {
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
