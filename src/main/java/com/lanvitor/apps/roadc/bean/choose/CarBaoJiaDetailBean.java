/*
 * Holds the data for one detail view: min and guide prices, button text, a list of tab labels, a
 * lead picture with a picture count, attention and pk values, a name and the strings rl, lc, kscd
 * and mscd. Every field is read-only; the ints default to 0 and the strings to null when unfilled.
 */
package com.lanvitor.apps.roadc.bean.choose;

import java.util.List;

public class CarBaoJiaDetailBean {
    private String min_price;
    private String guide_price;
    private String buttonWord;
    private List<TabsBean> tabs;
    private String leadPic;
    private int picCount;
    private int attention;
    /**
     * pkSelect and pkCount are ints, so both read 0 when absent.
     */
    private int pkSelect;
    private int pkCount;
    private String name;
    private String rl;
    private String lc;
    private String kscd;
    private String mscd;

    public String getMin_price() {
        return min_price;
    }

    public String getGuide_price() {
        return guide_price;
    }

    public String getButtonWord() {
        return buttonWord;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public String getLeadPic() {
        return leadPic;
    }

    public int getPicCount() {
        return picCount;
    }

    public int getAttention() {
        return attention;
    }

    public int getPkSelect() {
        return pkSelect;
    }

    public int getPkCount() {
        return pkCount;
    }

    public String getName() {
        return name;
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

    /**
     * Each tab carries only its text.
     */
    public static class TabsBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
