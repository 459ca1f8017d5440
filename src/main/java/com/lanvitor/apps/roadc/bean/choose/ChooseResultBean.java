/*
 * Carries a detail response: an ad, price strings, counts, tab labels and a list of mids. The
 * scalar fields are primitives, so keys absent from the response leave the ints at 0 and hasVideo
 * at false. Strings, lists and nested objects stay null and need checks before use.
 */
package com.lanvitor.apps.roadc.bean.choose;

import java.util.List;

public class ChooseResultBean {
    private AdBean ad;
    private String nakedCarPrice;
    private String configStr;
    private int pkCount;
    private String import_des;
    private String buttonWord;
    /**
     * A list of boxed Integers, so an element can be null, and unboxing a null element into an int
     * throws NullPointerException.
     */
    private List<Integer> mids;
    private String price_text;
    /**
     * Kept as an int rather than a boolean, so a test must compare it against a specific value.
     */
    private int isShowNaked;
    private String guide_price_text;
    private int picCount;
    private boolean hasVideo;
    private int attention;
    /**
     * Each tab exposes only its text, so the order of the list is the only other information a tab
     * carries.
     */
    private List<TabsBean> tabs;
    private int pseries_type;
    private String leadPic;
    private String psname;
    private String level_des;
    /**
     * rl, lc, kscd and mscd are plain strings that are returned unparsed.
     */
    private String rl;
    private String lc;
    private String kscd;
    private String mscd;

    public AdBean getAd() {
        return ad;
    }

    public String getNakedCarPrice() {
        return nakedCarPrice;
    }

    public String getConfigStr() {
        return configStr;
    }

    public int getPkCount() {
        return pkCount;
    }

    public String getImport_des() {
        return import_des;
    }

    public String getButtonWord() {
        return buttonWord;
    }

    public List<Integer> getMids() {
        return mids;
    }

    public String getPrice_text() {
        return price_text;
    }

    public int getIsShowNaked() {
        return isShowNaked;
    }

    public String getGuide_price_text() {
        return guide_price_text;
    }

    public int getPicCount() {
        return picCount;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public int getAttention() {
        return attention;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public int getPseries_type() {
        return pseries_type;
    }

    public String getLeadPic() {
        return leadPic;
    }

    public String getPsname() {
        return psname;
    }

    public String getLevel_des() {
        return level_des;
    }

    public String getRl() {
        return rl;
    }

    public String getLc() {
        return lc;
    }

    public String getKscd() {
        return kscd;
    }

    public String getMscd() {
        return mscd;
    }

    public static class TabsBean {
        private String text;

        public String getText() {
            return text;
        }
    }

    /**
     * The ad's fields are getter-only, as in the outer bean, and ad stays null when the response
     * omits it. out_type is numeric while the other four fields are strings.
     */
    public static class AdBean {
        private String aid;
        private String imgsrc;
        private int out_type;
        private String title;
        private String url;

        public String getAid() {
            return aid;
        }

        public String getImgsrc() {
            return imgsrc;
        }

        public int getOut_type() {
            return out_type;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
