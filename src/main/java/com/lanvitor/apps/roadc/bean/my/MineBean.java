/*
 * Gathers a user's profile data in one object: identity (id, author id, nickname, avatar, phone,
 * description, city and county), role flags, live-stream and publishing summaries, a banner, a
 * ticket count and the latest ticket. Nested beans group the banner, publishing counts and
 * live-stream counts, and the latest ticket reuses TicketListBean.ListBean. Fields are exposed
 * only through getters, so any value not supplied stays null or 0.
 */
package com.lanvitor.apps.roadc.bean.my;

import com.lanvitor.apps.roadc.bean.ticket.TicketListBean;

public class MineBean {
    /**
     * Several yes/no values (live_open_flag, writer_open_flag, is_live, is_writer) are Strings,
     * while isLogin and isBroker are ints, so each must be read by its own type.
     */
    private String live_open_flag;
    private String writer_open_flag;
    private String is_live;
    private LiveDataBean live_data;
    private String avatar;
    private String nickname;
    private String is_writer;
    private String phone;
    private String author_id;
    private int isLogin;
    private String description;
    private String city_name;
    private String county_name;
    private AuthorInvite author_invite;
    private int isBroker;
    private BannerImage banner_img;
    /**
     * ticketCount is kept separately from lastTicket and nothing here ties the two, so the count
     * may be nonzero while lastTicket is null.
     */
    private int ticketCount;
    private TicketListBean.ListBean lastTicket;
    private String id;
    private String show_mode;
    private MyPublishData publish_data;

    public String getLive_open_flag() {
        return live_open_flag;
    }

    public String getWriter_open_flag() {
        return writer_open_flag;
    }

    public String getIs_live() {
        return is_live;
    }

    public LiveDataBean getLive_data() {
        return live_data;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIs_writer() {
        return is_writer;
    }

    public String getPhone() {
        return phone;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public String getDescription() {
        return description;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCounty_name() {
        return county_name;
    }

    public AuthorInvite getAuthor_invite() {
        return author_invite;
    }

    public int getIsBroker() {
        return isBroker;
    }

    public BannerImage getBanner_img() {
        return banner_img;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public TicketListBean.ListBean getLastTicket() {
        return lastTicket;
    }

    public String getId() {
        return id;
    }

    public String getShow_mode() {
        return show_mode;
    }

    public MyPublishData getPublish_data() {
        return publish_data;
    }

    /**
     * Declares no fields, so getAuthor_invite returns either null or an empty object.
     */
    public static class AuthorInvite {
    }

    /**
     * Banner entries carry a live_id alongside a url, cover image and title.
     */
    public static class BannerImage {
        private String cover;
        private String id;
        private String live_id;
        private String title;
        private String url;

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class MyPublishData {
        /**
         * The counts are Strings, so a caller must parse them before doing arithmetic.
         */
        private String cnt_news;
        private String cnt_long_video;
        private String cnt_video;
        private String desc;

        public String getCnt_news() {
            return cnt_news;
        }

        public String getCnt_long_video() {
            return cnt_long_video;
        }

        public String getCnt_video() {
            return cnt_video;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class LiveDataBean {
        /**
         * As in MyPublishData, these counts and the myPlatIsSet flag are Strings.
         */
        private String countAllAnc;
        private String countToBeginAnc;
        private String liveDesc;
        private String myPlatIsSet;

        public String getCountAllAnc() {
            return countAllAnc;
        }

        public String getCountToBeginAnc() {
            return countToBeginAnc;
        }

        public String getLiveDesc() {
            return liveDesc;
        }

        public String getMyPlatIsSet() {
            return myPlatIsSet;
        }
    }
}
