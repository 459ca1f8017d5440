/*
 * Pairs an optional ShopHeadImgsBean.ListBean entry with an optional GiveCarImgsWrapperBean, so
 * one object can carry either kind of item. The nested GiveCarImgsWrapperBean flattens either a
 * VideosBean or an ImagesBean from GiveCarImgsBean into one shape, and its type field tells which
 * group of fields was filled. Every setter returns the receiver, so calls can be chained, e.g. new
 * ShopHeadAndGiveCarImgsWrapperBean().setShopHeadImgsItemBean(item).setGiveCarImgsWrapperItemBean(null).
 */
package com.lanvitor.apps.roadc.bean.picture;

public class ShopHeadAndGiveCarImgsWrapperBean {

    /**
     * Both fields start as null and nothing here requires either to be set, so readers must handle
     * a wrapper holding only one of them.
     */
    private ShopHeadImgsBean.ListBean mShopHeadImgsItemBean;
    private GiveCarImgsWrapperBean mGiveCarImgsWrapperItemBean;

    public ShopHeadImgsBean.ListBean getShopHeadImgsItemBean() {
        return mShopHeadImgsItemBean;
    }

    public ShopHeadAndGiveCarImgsWrapperBean setShopHeadImgsItemBean(ShopHeadImgsBean.ListBean shopHeadImgsItemBean) {
        mShopHeadImgsItemBean = shopHeadImgsItemBean;
        return this;
    }

    public GiveCarImgsWrapperBean getGiveCarImgsWrapperItemBean() {
        return mGiveCarImgsWrapperItemBean;
    }

    public ShopHeadAndGiveCarImgsWrapperBean setGiveCarImgsWrapperItemBean(GiveCarImgsWrapperBean giveCarImgsWrapperItemBean) {
        mGiveCarImgsWrapperItemBean = giveCarImgsWrapperItemBean;
        return this;
    }

    /**
     * There is no no-argument constructor, so every instance starts from either a video or an
     * image source object.
     */
    public static class GiveCarImgsWrapperBean {

        /**
         * Set to 2 for a video or 1 for an image by the constructors, or to any int by setType;
         * unlike the other fields it is package-private, so classes in this package can read it
         * directly.
         */
        int type;// 1：图片 2：视频 ；
        private String title; // 标题
        private String date;
        private String basename;
        private String url;
        private String url1;

        private String dcid; //视频dcid
        private String videoImg; //视频poster
        private String videoPath; //视频地址

        /**
         * Builds a video entry: type becomes 2 and only title, date, dcid, videoImg and videoPath
         * are copied, so basename, url and url1 stay null until set.
         */
        public GiveCarImgsWrapperBean(GiveCarImgsBean.ListBean.VideosBean videosBean) {
            this.type = 2;
            this.title = videosBean.getTitle();
            this.date = videosBean.getDate();
            this.dcid = videosBean.getDcid();
            this.videoImg = videosBean.getVideoImg();
            this.videoPath = videosBean.getVideoPath();
        }

        /**
         * Builds an image entry: type becomes 1 and title, date, basename, url and url1 are
         * copied, leaving dcid, videoImg and videoPath null.
         */
        public GiveCarImgsWrapperBean(GiveCarImgsBean.ListBean.ImagesBean imagesBean) {
            this.type = 1;
            this.title = imagesBean.getTitle();
            this.date = imagesBean.getDate();
            this.basename = imagesBean.getBasename();
            this.url = imagesBean.getUrl();
            this.url1 = imagesBean.getUrl1();

        }

        public int getType() {
            return type;
        }

        /**
         * Changes type without touching any other field, so after this call type may no longer
         * match which group of fields is filled.
         */
        public GiveCarImgsWrapperBean setType(int type) {
            this.type = type;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public GiveCarImgsWrapperBean setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getDate() {
            return date;
        }

        public GiveCarImgsWrapperBean setDate(String date) {
            this.date = date;
            return this;
        }

        public String getBasename() {
            return basename;
        }

        public GiveCarImgsWrapperBean setBasename(String basename) {
            this.basename = basename;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public GiveCarImgsWrapperBean setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getUrl1() {
            return url1;
        }

        public GiveCarImgsWrapperBean setUrl1(String url1) {
            this.url1 = url1;
            return this;
        }


        public String getDcid() {
            return dcid;
        }

        public GiveCarImgsWrapperBean setDcid(String dcid) {
            this.dcid = dcid;
            return this;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public GiveCarImgsWrapperBean setVideoImg(String videoImg) {
            this.videoImg = videoImg;
            return this;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public GiveCarImgsWrapperBean setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }
    }
}
