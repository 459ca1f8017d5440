package com.lanvitor.apps.roadc.bean;

/**
 * A long video that is edited (authorArticle/getArticleData.json): its title, cover, video and
 * the column and topic it is filed under.
 */
public class UploadLongVideoBean {
    private String title;
    private String cover;
    private String videoSrc;
    private String category_id;
    private String category_name;
    private String topic_id;
    private String topic_name;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getVideoSrc() {
        return videoSrc;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }
}
