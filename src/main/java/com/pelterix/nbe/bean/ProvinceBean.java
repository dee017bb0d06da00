/*
 * Wraps a read-only list of entries that each hold only a name, with no id.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class ProvinceBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
