package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class MyPushNotifyBean {

    private List<ListBean> list;
    private ShortVideoDetailBean.PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public ShortVideoDetailBean.PageBean getPage() {
        return page;
    }

    public static class ListBean {
    }
}
