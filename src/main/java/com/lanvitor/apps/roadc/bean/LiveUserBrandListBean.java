package com.lanvitor.apps.roadc.bean;

public class LiveUserBrandListBean {

    public static class ListBean {

        public static class LBean {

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
}
