/*
 * One page of matching series: a list, a nextPage number and a total, each series with string
 * fields psid, psname, leadPic, price and pseries_type.
 */
package com.lanvitor.apps.roadc.bean.select;

import java.util.List;

public class SelectCarResultBean {
    private List<ListBean> list;
    /**
     * nextPage and total stay 0 when the input lacks them.
     */
    private int nextPage;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One series that matches the filters.
     */
    public static class ListBean {
        private String psid;
        private String psname;
        private String leadPic;
        private String price;
        /**
         * pseries_type is kept as text, not an enum, so any value received passes through
         * unchecked.
         */
        private String pseries_type;

        public String getPsid() {
            return psid;
        }

        public String getPsname() {
            return psname;
        }

        public String getLeadPic() {
            return leadPic;
        }

        public String getPrice() {
            return price;
        }

        public String getPseries_type() {
            return pseries_type;
        }
    }
}
