package com.lanvitor.apps.roadc.onlineStore.bean;

import java.util.List;

public class QuoteChooseResultBean {
    private List<PbrandBean> pbrand;

    public List<PbrandBean> getPbrand() {
        return pbrand;
    }

    /**
     * A brand the store sells, to filter its quotes by.
     */
    public static class PbrandBean {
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
