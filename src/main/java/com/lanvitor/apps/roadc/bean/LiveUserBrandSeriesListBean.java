package com.lanvitor.apps.roadc.bean;

public class LiveUserBrandSeriesListBean {

    public static class ListBeanX {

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
}
