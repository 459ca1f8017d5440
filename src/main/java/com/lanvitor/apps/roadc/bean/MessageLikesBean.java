/*
 * Holds one page of like notifications. Each entry is a flat record naming the liked content (id,
 * type, title, cover), who liked it and when, and, for a liked comment, the comment text and its
 * writer; paging reuses Marquee's PageBean.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class MessageLikesBean {

    private List<ListBean> list;
    private Marquee.PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public Marquee.PageBean getPage() {
        return page;
    }

    public static class ListBean {

        private String contentID;
        /**
         * contentType and video_type are primitive ints, so a missing value reads as 0 and cannot
         * be told apart from an explicit zero.
         */
        private int contentType;
        private int video_type;
        private String title;
        private String cover;
        private String date;
        private String likeAvatar;
        private String likeUserName;
        private String commentUserName;
        private String comment;

        public String getContentID() {
            return contentID;
        }

        public int getContentType() {
            return contentType;
        }

        public int getVideo_type() {
            return video_type;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getDate() {
            return date;
        }

        public String getLikeAvatar() {
            return likeAvatar;
        }

        public String getLikeUserName() {
            return likeUserName;
        }

        public String getCommentUserName() {
            return commentUserName;
        }

        public String getComment() {
            return comment;
        }
    }
}
