package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class SelectPseresBean {

    private List<LBean> l;

    public List<LBean> getL() {
        return l;
    }

    public static class LBean {

        private String pbid;
        private String name;
        private String pic;

        public String getPbid() {
            return pbid;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
