/*
 * Holds one question thread: a CurrentAskInfoBean with the asker's avatar, name, time, title,
 * content and photo, followed by a list of ReplyListBean entries. Each reply has sysUserId and
 * sysUserName alongside a separate userName, plus the questioning and replyType flags. Everything
 * is read-only, and the long times default to 0.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class QuestionDetailBean {
    private CurrentAskInfoBean currentAskInfo;
    private List<ReplyListBean> replyList;

    public CurrentAskInfoBean getCurrentAskInfo() {
        return currentAskInfo;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public static class CurrentAskInfoBean {
        private String avatar;
        private String userName;
        private long createTime;
        private String title;
        private String content;
        private String photo;

        public String getAvatar() {
            return avatar;
        }

        public String getUserName() {
            return userName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPhoto() {
            return photo;
        }
    }

    public static class ReplyListBean {
        private int askId;
        private int sysUserId;
        private String sysUserName;
        private String userName;
        private String avatar;
        private String content;
        private long createTime;
        /**
         * A String here, while QuestionListDataBean.ItemsBean declares its photo as Object.
         */
        private String photo;
        private boolean questioning;
        /**
         * A boolean, so it separates only two cases, and false is also what an absent value reads
         * as.
         */
        private boolean replyType;

        public int getAskId() {
            return askId;
        }

        public int getSysUserId() {
            return sysUserId;
        }

        public String getSysUserName() {
            return sysUserName;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getPhoto() {
            return photo;
        }

        public boolean isQuestioning() {
            return questioning;
        }

        public boolean isReplyType() {
            return replyType;
        }
    }
}
