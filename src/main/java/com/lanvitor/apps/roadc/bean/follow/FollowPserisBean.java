package com.lanvitor.apps.roadc.bean.follow;

public class FollowPserisBean {
    public static class ListBean {
        private String leadPic;
        private String psname;
        private String price_text;

        public String getLeadPic() {
            return leadPic;
        }

        public String getPsname() {
            return psname;
        }

        public String getPrice_text() {
            return price_text;
        }
    }
}
