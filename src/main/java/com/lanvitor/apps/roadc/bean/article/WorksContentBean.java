/*
 * Holds one page of works as a list of ListBean entries, plus a PageBean giving the next page
 * number. Each entry carries ids, a title, a cover, a creation time and a status given both as an
 * int and as a name.
 */
package com.lanvitor.apps.roadc.bean.article;

import java.util.List;

public class WorksContentBean {
    private PageBean page;
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String news_id;
        /**
         * select is the only writable field in an entry, so a list can mark entries as chosen
         * without altering their other data. It starts false.
         */
        private boolean select;
        private String title;
        private String cover;
        private String create_time;
        private int status;
        private String status_name;

        public String getId() {
            return id;
        }

        public String getNews_id() {
            return news_id;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }
    }

    public static class PageBean {
        /**
         * next is an int, so it reads 0 when no value was supplied.
         */
        private int next;

        public int getNext() {
            return next;
        }
    }
}
