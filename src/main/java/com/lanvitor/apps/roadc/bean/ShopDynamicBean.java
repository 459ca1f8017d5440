/*
 * Holds one page of shop posts: its own PageBean with the current and next page numbers, and post
 * entries carrying text, a creation time, media items with two addresses each, and related cars
 * with model id, name, info id, price and cover. Unlike the other paged beans here, it declares
 * its PageBean itself rather than reusing one.
 */
package com.lanvitor.apps.roadc.bean;

import java.io.Serializable;
import java.util.List;

public class ShopDynamicBean {

    private PageBean page;
    private List<ShopDynamicListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ShopDynamicListBean> getList() {
        return list;
    }

    public static class PageBean {

        /**
         * Both are ints, so an absent value reads as 0; this class does not relate page to
         * nextPage.
         */
        private int page;
        private int nextPage;

        public int getPage() {
            return page;
        }

        public int getNextPage() {
            return nextPage;
        }
    }

    public static class ShopDynamicListBean {

        private List<MediaDataBean> mediaData;
        private List<RelatedCarsBean> related_cars;
        private String content;
        private String create_time;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<MediaDataBean> getMediaData() {
            return mediaData;
        }

        public List<RelatedCarsBean> getRelated_cars() {
            return related_cars;
        }

        public static class MediaDataBean {

            private String url;
            /**
             * url and url1 are separate strings; nothing here says which one is used or requires
             * both.
             */
            private String url1;

            public String getUrl() {
                return url;
            }

            public String getUrl1() {
                return url1;
            }
        }

        /**
         * The only Serializable type in this file and the only one with setters, so related car
         * entries can be passed on or edited on their own, apart from the post.
         */
        public static class RelatedCarsBean implements Serializable {

            private String mid;
            private String mname;
            private String infoid;
            private String price;
            private String cover;

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getMname() {
                return mname;
            }

            public void setMname(String mname) {
                this.mname = mname;
            }

            public String getInfoid() {
                return infoid;
            }

            public void setInfoid(String infoid) {
                this.infoid = infoid;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}
