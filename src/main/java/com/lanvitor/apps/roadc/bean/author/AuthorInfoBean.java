/*
 * Holds an author's work data: a WorkDataBean with a list that reuses
 * ShortVideoDetailBean.ListBean entries and a PageBean for paging. No field here refers to
 * AuthorDataBean, so it stands apart from the outer object. In AuthorDataBean, attention, avatar
 * and name have setters only, while id and uid can be both read and written.
 */
package com.lanvitor.apps.roadc.bean.author;

import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;

import java.util.List;

public class AuthorInfoBean {
    private WorkDataBean workData;

    public WorkDataBean getWorkData() {
        return workData;
    }

    public static class AuthorDataBean {
        private String id;
        private String uid;
        /**
         * attention is an int, so it is 0 until setAttention runs.
         */
        private int attention;
        private String avatar;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class WorkDataBean {
        private List<ShortVideoDetailBean.ListBean> list;
        private PageBean page;

        public List<ShortVideoDetailBean.ListBean> getList() {
            return list;
        }

        public PageBean getPage() {
            return page;
        }

        /**
         * Holds four int counters. current, nextPage and total can be written, but pageSize can
         * only be read, so it keeps whatever value the source supplied, or 0 if there was none.
         */
        public static class PageBean {
            private int current;
            private int nextPage;
            private int total;
            private int pageSize;

            public int getCurrent() {
                return current;
            }

            public void setCurrent(int current) {
                this.current = current;
            }

            public int getNextPage() {
                return nextPage;
            }

            public void setNextPage(int nextPage) {
                this.nextPage = nextPage;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getPageSize() {
                return pageSize;
            }
        }
    }
}
