package com.lanvitor.apps.roadc.bean.select;

import java.util.List;

public class SelectAllPbrand {
    private List<LBean> l;

    public List<LBean> getL() {
        return l;
    }

    public static class LBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
