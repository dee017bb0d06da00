/*
 * Response data for getUserSigninRecords: a list of sign-in records, each a bare long datetime,
 * filled by Gson because nothing here sets them.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class SignInDataBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private long datetime;

        public long getDatetime() {
            return datetime;
        }
    }
}
