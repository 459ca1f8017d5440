/*
 * Holds no setters, so values come by reflection; it reuses ShortVideoDetailBean's PageBean for
 * paging, so a change to that nested class changes this one's page format too.
 */
package com.lanvitor.apps.roadc.bean.search;

import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;

import java.util.List;

/**
 * The car shops (dealers) whose names or brands match a search keyword, one page of them.
 */
public class SearchCarShop {

    private List<ListBean> list;
    private ShortVideoDetailBean.PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public ShortVideoDetailBean.PageBean getPage() {
        return page;
    }

    /**
     * One shop: title, brand list text, address and uid, all strings as received.
     */
    public static class ListBean {
        private String title;
        private String brandlist;
        private String address;
        private String uid;

        public String getTitle() {
            return title;
        }

        public String getBrandlist() {
            return brandlist;
        }

        public String getAddress() {
            return address;
        }

        public String getUid() {
            return uid;
        }
    }
}
