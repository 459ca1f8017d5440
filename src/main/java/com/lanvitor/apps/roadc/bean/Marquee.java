/*
 * Holds a list of items plus a PageBean with next and total ints. likeNum, replyCount and canLike
 * have setters, so a caller can update one item's counts and like state in place, for example
 * raising likeNum from 3 to 4 after a like. The text fields stay read-only.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class Marquee {

    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class ListBean {

        private String id;
        private int contentType;
        private int likeNum;
        private int replyCount;
        /**
         * Defaults to false when absent; setCanLike lets a caller flip it locally.
         */
        private boolean canLike;
        private String nickname;
        private String avatar;
        private String content;
        private String createTime;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public int getContentType() {
            return contentType;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public boolean isCanLike() {
            return canLike;
        }

        public void setCanLike(boolean canLike) {
            this.canLike = canLike;
        }
    }

    public static class PageBean {

        /**
         * Both are ints and 0 when absent, and this class does not derive one from the other.
         */
        private int next;
        private int total;

        public int getNext() {
            return next;
        }

        public int getTotal() {
            return total;
        }
    }
}
