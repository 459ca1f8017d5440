package com.lanvitor.apps.roadc.bean.search;

import java.util.List;

public class SearchTypeBean {
    private int itemType;
    private List<String> allSearchList;
    private List<String> searchHistory;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setAllSearchList(List<String> allSearchList) {
        this.allSearchList = allSearchList;
    }

    public void setSearchHistory(List<String> searchHistory) {
        this.searchHistory = searchHistory;
    }
}
