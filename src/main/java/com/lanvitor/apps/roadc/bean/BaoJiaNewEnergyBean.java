package com.lanvitor.apps.roadc.bean;

import java.util.List;

/**
 * Extends BaoJiaBean, which declares no fields. It holds brands by letter, hot brands that carry
 * ad fields, and filter groups of choices, each with a display text, a min, a max and a value.
 */
public class BaoJiaNewEnergyBean extends BaoJiaBean {

    private List<AllBrandsBean> allBrands;
    private List<HotBrandsBean> hotBrands;
    private List<ChoosesBean> chooses;

    public List<AllBrandsBean> getAllBrands() {
        return allBrands;
    }

    public List<HotBrandsBean> getHotBrands() {
        return hotBrands;
    }

    public List<ChoosesBean> getChooses() {
        return chooses;
    }

    /**
     * Unlike BaoJiaNewCarBean.HotBrandsBean, this one adds isAd and adDic, so the two types cannot
     * be swapped.
     */
    public static class HotBrandsBean {

        private String pbid;
        private String pbname;
        private String pic;
        /**
         * An int flag; adDic holds the ad's data, reusing ShortVideoDetailBean's ad type.
         */
        private int isAd;
        private ShortVideoDetailBean.ListBean.AdDicBean adDic;

        public String getPbid() {
            return pbid;
        }

        public String getPbname() {
            return pbname;
        }

        public String getPic() {
            return pic;
        }

        public int getIsAd() {
            return isAd;
        }

        public ShortVideoDetailBean.ListBean.AdDicBean getAdDic() {
            return adDic;
        }
    }

    /**
     * One filter group: t and title, with its choices in l. Only t can be set.
     */
    public static class ChoosesBean {

        private String t;
        private String title;
        private List<ChooseChilden> l;

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public String getTitle() {
            return title;
        }

        public List<ChooseChilden> getL() {
            return l;
        }

        /**
         * One choice. Its min, max and value are strings; only text has a setter.
         */
        public static class ChooseChilden {

            private String text;
            private String min;
            private String max;
            private String value;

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
        }
    }
}
