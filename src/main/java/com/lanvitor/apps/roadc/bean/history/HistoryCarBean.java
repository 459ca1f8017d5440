/*
 * Holds one page of viewed items with a top-level nextPage value. Each item keeps leadPic, psname,
 * price, pseries_type and psid, all as strings.
 */
package com.lanvitor.apps.roadc.bean.history;

import java.util.List;

public class HistoryCarBean {
    private List<ListBean> list;
    private int nextPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

    public static class ListBean {
        private String leadPic;
        private String psname;
        private String price;
        private String pseries_type;
        private String psid;

        public String getLeadPic() {
            return leadPic;
        }

        public String getPsname() {
            return psname;
        }

        /**
         * price is a display string rather than a number, so sorting or comparing items by it
         * needs parsing first.
         */
        public String getPrice() {
            return price;
        }

        public String getPseries_type() {
            return pseries_type;
        }

        public String getPsid() {
            return psid;
        }
    }
}
