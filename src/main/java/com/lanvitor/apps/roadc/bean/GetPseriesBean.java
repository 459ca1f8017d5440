/*
 * Holds onsale, a list of titled sections, each with a list of series entries. Only the section
 * and entry title fields have setters, so a caller can relabel them while everything else stays as
 * loaded. Entries are Serializable, but sections and the outer class are not, so one entry can be
 * serialized on its own while a whole section cannot.
 */
package com.lanvitor.apps.roadc.bean;

import java.io.Serializable;
import java.util.List;

public class GetPseriesBean {

    private List<OnsaleBean> onsale;

    public List<OnsaleBean> getOnsale() {
        return onsale;
    }

    public static class OnsaleBean {

        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            /**
             * Independent of the enclosing section's title: setting one leaves the other
             * unchanged.
             */
            private String title;
            private String psname;
            private String leadPic;
            private String priceText;
            private String desc;
            private String xuhang1;
            private String xuhang2;
            private String psid;
            /**
             * Kept as a string, so checks against it must use equals rather than ==.
             */
            private String pseries_type;

            public String getPsid() {
                return psid;
            }

            public String getPseries_type() {
                return pseries_type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPsname() {
                return psname;
            }

            public String getLeadPic() {
                return leadPic;
            }

            public String getPriceText() {
                return priceText;
            }

            public String getDesc() {
                return desc;
            }

            public String getXuhang1() {
                return xuhang1;
            }

            public String getXuhang2() {
                return xuhang2;
            }
        }
    }
}
