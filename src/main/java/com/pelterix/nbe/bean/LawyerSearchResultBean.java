/*
 * Nests each search hit two levels deep: the outer list holds ItemsBean wrappers whose only
 * content is a ConsultResponderBean. Reading a responder's data takes getItems, then
 * getConsultResponder, then the field getter. Both the list and the wrapped responder can be null
 * if the source left them out.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class LawyerSearchResultBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private ConsultResponderBean consultResponder;

        public ConsultResponderBean getConsultResponder() {
            return consultResponder;
        }

        /**
         * Has the same fields as LegalHomeDataBean.ResponderListBean but is a separate type, so
         * objects cannot be passed between the two without copying.
         */
        public static class ConsultResponderBean {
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
}
