/*
 * Holds a page of shop entries along with a PageBean whose next value is used for the following
 * request. It also carries sort options as text/value pairs and a pcc string. All members are
 * read-only after parsing, and the lists and nested beans are null when the response omits them.
 */
package com.lanvitor.apps.roadc.bean.choose;

import java.io.Serializable;
import java.util.List;

public class ChooseShopBean {
    private List<ListBean> list;
    private PageBean page;
    private List<SortBean> sort;
    private String pcc;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public List<SortBean> getSort() {
        return sort;
    }

    public String getPcc() {
        return pcc;
    }

    public static class ListBean {
        private String distance;
        private String address;
        private int hasDraw;
        /**
         * couponList, storeYear and showTag are lists of strings. Each may be null, may be empty,
         * or may hold several entries for the caller to iterate.
         */
        private List<String> couponList;
        private List<String> storeYear;
        private int isTop;
        private String pic;
        private String title;
        private List<String> showTag;
        private int is4s;
        private String uid;
        private String priceDesc;
        private String brokerAvatar;
        private int yilu_vip_type;
        private String buid;
        private int isBroker;
        /**
         * Declared as Serializable, so its static type offers neither string nor numeric access.
         * Callers must test the value with instanceof before casting it, or fall back to toString.
         */
        private Serializable quote_id;

        public String getDistance() {
            return distance;
        }

        public String getAddress() {
            return address;
        }

        public int getHasDraw() {
            return hasDraw;
        }

        public List<String> getCouponList() {
            return couponList;
        }

        public List<String> getStoreYear() {
            return storeYear;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getShowTag() {
            return showTag;
        }

        public int getIs4s() {
            return is4s;
        }

        public String getUid() {
            return uid;
        }

        public String getPriceDesc() {
            return priceDesc;
        }

        public String getBrokerAvatar() {
            return brokerAvatar;
        }

        public int getYilu_vip_type() {
            return yilu_vip_type;
        }

        public String getBuid() {
            return buid;
        }

        public int getIsBroker() {
            return isBroker;
        }

        public Serializable getQuote_id() {
            return quote_id;
        }
    }

    /**
     * The field is named next rather than nextPage as in the other beans here. With default field
     * naming it therefore reads only a key spelled next.
     */
    public static class PageBean {
        private int next;

        public int getNext() {
            return next;
        }
    }

    /**
     * A sort option pairs its shown text with a value string. Unlike ChooseMarketBean.ParamsBean,
     * it stores no selection state.
     */
    public static class SortBean {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }
}
