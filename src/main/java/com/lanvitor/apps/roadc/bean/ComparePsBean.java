/*
 * Holds a string t and a list of series entries. In each entry, pbid, psid and psname have
 * setters, so a caller can fill in or rewrite an entry's identity, while img and the two prices
 * are read-only. min_price and max_price are strings, so comparing them as numbers needs parsing
 * first.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class ComparePsBean {

    private String t;
    private List<PseriesBean> list;

    public String getT() {
        return t;
    }

    public List<PseriesBean> getList() {
        return list;
    }

    public static class PseriesBean {

        private String pbid;
        private String psid;
        private String psname;
        private String img;
        private String min_price;
        private String max_price;

        public String getPbid() {
            return pbid;
        }

        public void setPbid(String pbid) {
            this.pbid = pbid;
        }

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

        public String getImg() {
            return img;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getMax_price() {
            return max_price;
        }
    }
}
