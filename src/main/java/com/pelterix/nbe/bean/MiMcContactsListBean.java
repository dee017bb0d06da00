/*
 * Lists contacts, each with an avatar, a responder name, a timestamp string and a LastMessageBean.
 * That bean gives the latest message's bizType, sender and receiver accounts, and payload.
 * Everything is read-only. The timestamp and payload stay raw strings, so callers parse them
 * themselves.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class MiMcContactsListBean {
    private List<ContactsBean> contacts;

    public List<ContactsBean> getContacts() {
        return contacts;
    }

    public static class ContactsBean {
        private String avatar;
        private String consultResponderName;
        private String timestamp;
        private LastMessageBean lastMessage;

        public String getAvatar() {
            return avatar;
        }

        public String getConsultResponderName() {
            return consultResponderName;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public LastMessageBean getLastMessage() {
            return lastMessage;
        }

        public static class LastMessageBean {
            private String bizType;
            private String fromAccount;
            private String toAccount;
            /**
             * No decoding of payload happens in this class; it is returned exactly as stored.
             */
            private String payload;

            public String getBizType() {
                return bizType;
            }

            public String getFromAccount() {
                return fromAccount;
            }

            public String getToAccount() {
                return toAccount;
            }

            public String getPayload() {
                return payload;
            }
        }
    }
}
