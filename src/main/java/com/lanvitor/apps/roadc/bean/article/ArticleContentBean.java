/*
 * Holds one article: its date, title, covers, topic and category ids and names, an ordered list of
 * ContentBean blocks and a list of SeriesBean entries. Every field is read-only here, so the lists
 * and strings stay null unless filled from outside this class.
 */
package com.lanvitor.apps.roadc.bean.article;

import java.io.Serializable;
import java.util.List;

public class ArticleContentBean {
    private String date;
    private List<ContentBean> content;
    private List<String> covers;
    private String title;
    private String topic_name;
    private String topic_id;
    private String category_id;
    private String category_name;
    private List<SeriesBean> series;

    public String getDate() {
        return date;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public List<String> getCovers() {
        return covers;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public List<SeriesBean> getSeries() {
        return series;
    }

    /**
     * One content block. type is an int whose values this class does not define, and content and
     * path are read alongside it.
     */
    public static class ContentBean {
        private int type;
        private String content;
        private String path;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * Only SeriesBean is Serializable; the outer class and ContentBean are not. Series entries can
     * therefore go through Java serialization on their own, but the whole article cannot.
     */
    public static class SeriesBean implements Serializable {
        private String pbid;
        private String psid;
        private String psname;

        public String getPbid() {
            return pbid;
        }

        public String getPsid() {
            return psid;
        }

        public String getPsname() {
            return psname;
        }
    }
}
