package com.lanvitor.apps.roadc.bean;

import java.util.List;

/**
 * Carries the series recommended after an ask-price request.
 */
public class AskPriceSuccessBean {

    /**
     * List of recommended series.
     */
    private List<RecommendBean> recommend;

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    /**
     * One recommended series. pseries_type and price_text have getters only, while psid, psname
     * and leadPic can also be set.
     */
    public static class RecommendBean {

        private String psid;
        private String psname;
        private String pseries_type;
        private String leadPic;
        /**
         * A price given as display text, not as a number.
         */
        private String price_text;

        public String getPsid() {
            return psid;
        }

        public void setPsid(String psid) {
            this.psid = psid;
        }

        public String getPsname() {
            return psname;
        }

        public void setPsname(String psname) {
            this.psname = psname;
        }

        public String getPseries_type() {
            return pseries_type;
        }

        public String getLeadPic() {
            return leadPic;
        }

        public void setLeadPic(String leadPic) {
            this.leadPic = leadPic;
        }

        public String getPrice_text() {
            return price_text;
        }
    }
}
