/*
 * Pages followed entries through a nested PageBean. Each item holds leadPic, psname and a
 * price_text label, plus psid and pseries_type as strings.
 */
package com.lanvitor.apps.roadc.bean.follow;

import java.util.List;

public class FollowPserisBean {
    private PageBean page;
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String leadPic;
        private String psname;
        private String price_text;
        private String psid;
        private String pseries_type;

        /**
         * The item shares leadPic, psname, psid and pseries_type with HistoryCarBean.ListBean, but
         * its price field is named price_text rather than price.
         */
        public String getPsid() {
            return psid;
        }

        public String getPseries_type() {
            return pseries_type;
        }

        public String getLeadPic() {
            return leadPic;
        }

        public String getPsname() {
            return psname;
        }

        public String getPrice_text() {
            return price_text;
        }
    }

    public static class PageBean {
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
