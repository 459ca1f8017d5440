package com.lanvitor.apps.roadc.bean;

import java.util.List;

/**
 * The series of a brand that a dealer (or, without one, any dealer) quotes, for the ask-price
 * form's series choice.
 */
public class AskPricePrivateOrderChoosePseriesBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String psid;
        private String psname;

        public String getPsid() {
            return psid;
        }

        public String getPsname() {
            return psname;
        }
    }
}
