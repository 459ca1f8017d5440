package com.lanvitor.apps.roadc.bean;

import java.util.List;

/**
 * The brands that a dealer (or, without one, any dealer) quotes, for the ask-price form's brand
 * choice.
 */
public class AskPricePrivateOrderChooseBrandBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String pbid;
        private String name;

        public String getPbid() {
            return pbid;
        }

        public String getName() {
            return name;
        }
    }
}
