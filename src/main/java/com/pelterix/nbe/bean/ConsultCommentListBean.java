/*
 * Holds one comment with its author name, avatar, text and long createTime, plus the list of
 * replies to it.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class ConsultCommentListBean {
    private String userName;
    private String userAvatar;
    private String content;
    private long createTime;
    private List<ReplyResponseListBean> replyResponseList;

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<ReplyResponseListBean> getReplyResponseList() {
        return replyResponseList;
    }

    /**
     * Each reply carries its own author name, avatar and text, read from the sysUser-prefixed
     * fields; replyResponseList is null unless filled, so callers should check it before
     * iterating.
     */
    public static class ReplyResponseListBean {
        private String sysUserName;
        private String sysUserAvatar;
        private String content;

        public String getSysUserName() {
            return sysUserName;
        }

        public String getSysUserAvatar() {
            return sysUserAvatar;
        }

        public String getContent() {
            return content;
        }
    }
}
