/*
 * Holds one page of plain text notifications, each with a title, a body and a creation time, paged
 * with ShortVideoDetailBean.PageBean.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class MyPushNotifyBean {

    private List<ListBean> list;
    private ShortVideoDetailBean.PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public ShortVideoDetailBean.PageBean getPage() {
        return page;
    }

    public static class ListBean {
        private String title;
        private String content;
        /**
         * create_time is raw text, and this class does no date parsing.
         */
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
