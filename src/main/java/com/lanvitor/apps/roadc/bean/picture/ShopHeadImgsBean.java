/*
 * Nests one list item that can stand for either a picture or a video: two image URLs, plus a cover
 * image and path for video.
 */
package com.lanvitor.apps.roadc.bean.picture;

public class ShopHeadImgsBean {
    public static class ListBean {
        private String url1;
        private String videoPath;
        /**
         * isPicVideo is a String flag, not a boolean.
         */
        private String isPicVideo;
        private String videoImg;
        private String url;

        public String getUrl1() {
            return url1;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public String getIsPicVideo() {
            return isPicVideo;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public String getUrl() {
            return url;
        }
    }
}
