/*
 * The class keeps only getters at both levels, so entries keep their mid, mname, psname and
 * price_text as created. getList hands back the live field, though, so a caller that adds to or
 * removes from that list changes this object.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

/**
 * The models on the comparison list, as the comparison picker (/compare/select) shows them.
 */
public class CompareModelsListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String mid;
        private String mname;
        private String psname;
        private String price_text;

        public String getMid() {
            return mid;
        }

        public String getMname() {
            return mname;
        }

        public String getPsname() {
            return psname;
        }

        public String getPrice_text() {
            return price_text;
        }
    }
}
