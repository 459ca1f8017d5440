/*
 * One group of car series: a string t and a list of entries, each with brand and series ids,
 * series name and type. Every entry field is settable, so entries can be built or changed in code.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class SelectPseriesSeriesBean {

    private String t;
    private List<ListBean> list;

    public String getT() {
        return t;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String pbid;
        private String psid;
        private String psname;
        /**
         * A String here, while ShortVideoDetailBean.PseriesBean holds pseries_type as an int, so
         * values moved between the two need conversion.
         */
        private String pseries_type;
        /**
         * Starts at 0 and changes only through setSelectType, so it can be updated in place on a
         * loaded entry.
         */
        private int selectType;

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

        public String getPseries_type() {
            return pseries_type;
        }

        public void setPseries_type(String pseries_type) {
            this.pseries_type = pseries_type;
        }

        public int getSelectType() {
            return selectType;
        }

        public void setSelectType(int selectType) {
            this.selectType = selectType;
        }
    }
}
