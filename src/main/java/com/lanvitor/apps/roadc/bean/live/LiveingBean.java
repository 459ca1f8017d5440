package com.lanvitor.apps.roadc.bean.live;

import java.util.List;

public class LiveingBean {
    private List<DataBean> data;
    private int nextPage;

    public List<DataBean> getData() {
        return data;
    }

    public int getNextPage() {
        return nextPage;
    }

    public static class DataBean {
    }
}
