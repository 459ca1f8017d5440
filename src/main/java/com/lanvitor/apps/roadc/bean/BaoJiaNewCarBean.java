package com.lanvitor.apps.roadc.bean;

import com.lanvitor.apps.roadc.bean.baojia.HistoryBean;

import java.util.List;

/**
 * Extends BaoJiaBean, which declares no fields. It groups several lists: brands by letter, hot
 * brands, price ranges, a block of offer activities, hot series and history. Its nested
 * HotBrandsBean and HotPseriesBean are also used by BaoJiaImportBean.
 */
public class BaoJiaNewCarBean extends BaoJiaBean {

    private List<AllBrandsBean> allBrands;
    private List<HotBrandsBean> hotBrands;
    /**
     * A list of lists: each inner list is one row of price-range choices.
     */
    private List<List<HotSearchBean2>> priceRange;
    /**
     * A single block, not a list: a more link and its list of activities.
     */
    private PrivilegeActivityBean privilegeCar;
    private List<HotPseriesBean> hotPseries;
    private List<HistoryBean> history;

    public List<AllBrandsBean> getAllBrands() {
        return allBrands;
    }

    public List<HotBrandsBean> getHotBrands() {
        return hotBrands;
    }

    public List<List<HotSearchBean2>> getPriceRange() {
        return priceRange;
    }

    public PrivilegeActivityBean getPrivilegeCar() {
        return privilegeCar;
    }

    public List<HotPseriesBean> getHotPseries() {
        return hotPseries;
    }

    /**
     * hotPseries and history are the only top-level fields with setters.
     */
    public void setHotPseries(List<HotPseriesBean> hotPseries) {
        this.hotPseries = hotPseries;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    /**
     * A brand with id, name and picture, but without the ad fields that
     * BaoJiaNewEnergyBean.HotBrandsBean has.
     */
    public static class HotBrandsBean {

        private String pbid;
        private String pbname;
        private String pic;

        public String getPbid() {
            return pbid;
        }

        public String getPbname() {
            return pbname;
        }

        public String getPic() {
            return pic;
        }
    }

    /**
     * A popular series with its type, picture and lowest price as a string.
     */
    public static class HotPseriesBean {

        private String psid;
        private String psname;
        private String pseries_type;
        private String leadPic;
        private String min_price;
        /**
         * An int flag; adDic holds the ad's data, reusing ShortVideoDetailBean's ad type.
         */
        private int isAd;
        private ShortVideoDetailBean.ListBean.AdDicBean adDic;

        public String getPsid() {
            return psid;
        }

        public String getPsname() {
            return psname;
        }

        public String getPseries_type() {
            return pseries_type;
        }

        public String getLeadPic() {
            return leadPic;
        }

        public String getMin_price() {
            return min_price;
        }

        public int getIsAd() {
            return isAd;
        }

        public ShortVideoDetailBean.ListBean.AdDicBean getAdDic() {
            return adDic;
        }
    }

    /**
     * One price-range choice. Only t and text can be set. min, max, value and value2 are strings
     * and have getters only.
     */
    public static class HotSearchBean2 {

        private String t;
        private String text;
        private String min;
        /**
         * The bounds are strings; a null or empty value has to be handled before it is used as a
         * number.
         */
        private String max;
        private String value;
        private String value2;

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public String getValue() {
            return value;
        }

        public String getValue2() {
            return value2;
        }
    }

    /**
     * A block of offer activities. moreJumpLink is a link for seeing more of them.
     */
    public static class PrivilegeActivityBean {

        private String moreJumpLink;
        private List<ActivityListBean> activityList;

        public String getMoreJumpLink() {
            return moreJumpLink;
        }

        public List<ActivityListBean> getActivityList() {
            return activityList;
        }

        /**
         * One activity card: a title, a feature tag, an image, a link, a corner mark text and a
         * corner type.
         */
        public static class ActivityListBean {

            private String title;
            private String featureTag;
            private String imgUrl;
            private String mipLink;
            private String cornerMark;
            /**
             * Corner type is an int, while the corner mark is text.
             */
            private int cornerType;

            public String getTitle() {
                return title;
            }

            public String getFeatureTag() {
                return featureTag;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getMipLink() {
                return mipLink;
            }

            public String getCornerMark() {
                return cornerMark;
            }

            public int getCornerType() {
                return cornerType;
            }
        }
    }
}
