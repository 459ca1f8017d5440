/*
 * Holds one page of pushed messages. Each entry names its kind in content_type and carries the
 * matching payload in one of three slots: a news item, a long video, or a short video that reuses
 * ShortVideoDetailBean.ListBean. Paging also reuses ShortVideoDetailBean.PageBean, so current,
 * nextPage, pageSize and total come from there.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class MyPushMessageBean {

    private List<ListBean> list;
    private ShortVideoDetailBean.PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public ShortVideoDetailBean.PageBean getPage() {
        return page;
    }

    public static class ListBean {

        /**
         * Nothing in this class ties content_type to the slot that is filled, so readers pick the
         * slot from content_type and treat the other two as possibly null.
         */
        private String content_type;
        private NewsBean news;
        private LongVideoBean long_video;
        private ShortVideoDetailBean.ListBean short_video;
        private String push_time;

        public String getPush_time() {
            return push_time;
        }

        public String getContent_type() {
            return content_type;
        }

        public NewsBean getNews() {
            return news;
        }

        public LongVideoBean getLong_video() {
            return long_video;
        }

        public ShortVideoDetailBean.ListBean getShort_video() {
            return short_video;
        }

        public static class NewsBean {

            private String id;
            private String title;
            private String cover;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }
        }

        public static class LongVideoBean {

            private String id;
            private String title;
            private String cover;
            /**
             * Keeps two playback addresses, rel_video and wifi_rel_video, with size_msg as text to
             * show beside them; this class does not choose between them.
             */
            private String rel_video;
            private String wifi_rel_video;
            private String size_msg;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getRel_video() {
                return rel_video;
            }

            public String getWifi_rel_video() {
                return wifi_rel_video;
            }

            public String getSize_msg() {
                return size_msg;
            }
        }
    }
}
