/*
 * Holds one page of followed items, with the paging value inside a nested PageBean. Every
 * identifier and price, including mid, min_price and pseries_type, is a String, so numeric
 * comparisons need parsing first.
 */
package com.lanvitor.apps.roadc.bean.follow;

import java.util.List;

public class FollowModelBean {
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
        private String name;
        private String min_price;
        private String mid;
        private String pseries_type;

        public String getLeadPic() {
            return leadPic;
        }

        public String getPsname() {
            return psname;
        }

        public String getName() {
            return name;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getMid() {
            return mid;
        }

        /**
         * This is a String here, while ChooseResultBean declares pseries_type as an int. A value
         * therefore cannot pass between the two classes without conversion.
         */
        public String getPseries_type() {
            return pseries_type;
        }
    }

    public static class PageBean {
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
