/*
 * Only nests two item types: an image entry with a title, date, basename and two URLs, and a video
 * entry with a title, date, dcid, cover image and video path.
 */
package com.lanvitor.apps.roadc.bean.picture;

public class GiveCarImgsBean {
    public static class ListBean {
        /**
         * url and url1 are two separate image URLs. Nothing here says which one to prefer, and
         * either may be null.
         */
        public static class ImagesBean {
            private String title;
            private String date;
            private String basename;
            private String url;
            private String url1;

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getBasename() {
                return basename;
            }

            public String getUrl() {
                return url;
            }

            public String getUrl1() {
                return url1;
            }
        }

        /**
         * A video entry keeps its cover image in videoImg and the video location in videoPath.
         */
        public static class VideosBean {
            private String title;
            private String date;
            private String dcid;
            private String videoImg;
            private String videoPath;

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getDcid() {
                return dcid;
            }

            public String getVideoImg() {
                return videoImg;
            }

            public String getVideoPath() {
                return videoPath;
            }
        }
    }
}
