/*
 * Aggregates one video entry: two boolean flags, a shopCode and four nested parts for user, video,
 * car and share data. The top level and three of the nested parts are read-only. ShareBean lets a
 * caller rewrite some share fields before passing them on. Any nested part is null until
 * populated, so readers need null checks before calling into it.
 */
package com.lanvitor.apps.roadc.bean;

public class DynamicVideo {

    /**
     * Both flags default to false when they are not set, and neither has a setter.
     */
    private boolean attention;
    private boolean liked;
    private String shopCode;
    private UserInfoBean userInfo;
    private VideoBean video;
    private CarBean car;
    private ShareBean share;

    public boolean isAttention() {
        return attention;
    }

    public boolean isLiked() {
        return liked;
    }

    public String getShopCode() {
        return shopCode;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public VideoBean getVideo() {
        return video;
    }

    public CarBean getCar() {
        return car;
    }

    public ShareBean getShare() {
        return share;
    }

    public static class UserInfoBean {

        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class VideoBean {

        /**
         * An int, so it is 0 when absent, and this class has no setter to change it.
         */
        private int goodNum;

        public int getGoodNum() {
            return goodNum;
        }
    }

    public static class CarBean {

        private String model_name;
        private String cover;

        public String getModel_name() {
            return model_name;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * The only nested part with setters: title, path and userName can be rewritten in place, but
     * webpageUrl and thumbImage cannot.
     */
    public static class ShareBean {

        private String title;
        private String path;
        private String userName;
        private String webpageUrl;
        private String thumbImage;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public String getThumbImage() {
            return thumbImage;
        }
    }
}
