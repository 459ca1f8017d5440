/*
 * Holds a search result split into live entries, which reuse LiveingBean.DataBean, and matching
 * authors, each with an id, name and avatar.
 */
package com.lanvitor.apps.roadc.bean.live;

import java.util.List;

public class LiveSearchResultAllBean {
    private List<LiveingBean.DataBean> live;
    private List<AuthorBean> author;

    public List<LiveingBean.DataBean> getLive() {
        return live;
    }

    public List<AuthorBean> getAuthor() {
        return author;
    }

    public static class AuthorBean {
        /**
         * author_id is a String here, while LiveListBean stores it as an int.
         */
        private String author_id;
        private String author_name;
        private String avatar;

        public String getAuthor_id() {
            return author_id;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
