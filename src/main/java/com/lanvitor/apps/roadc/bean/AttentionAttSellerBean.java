package com.lanvitor.apps.roadc.bean;

/**
 * Pairs an author id with its is_att flag. Both can be read and set.
 */
public class AttentionAttSellerBean {

    private String author_id;
    private int is_att;

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public int getIs_att() {
        return is_att;
    }

    public void setIs_att(int is_att) {
        this.is_att = is_att;
    }
}
