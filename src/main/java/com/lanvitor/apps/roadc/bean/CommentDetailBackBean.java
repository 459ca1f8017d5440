/*
 * Holds a comment id with an is_like int and a replyCount string. is_like and replyCount have
 * setters, so callers can update them in place, while commentId stays read-only.
 */
package com.lanvitor.apps.roadc.bean;

public class CommentDetailBackBean {

    private String commentId;
    private int is_like;
    private String replyCount;

    public String getCommentId() {
        return commentId;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }
}
