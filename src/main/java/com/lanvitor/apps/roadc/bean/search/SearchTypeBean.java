/*
 * A settable holder for one search row: an itemType number plus two string lists, all terms and
 * history terms. Unlike the response beans it has setters, so code builds it directly.
 */
package com.lanvitor.apps.roadc.bean.search;

import java.util.List;

public class SearchTypeBean {
    /**
     * Stays 0 until setItemType is called.
     */
    private int itemType;
    private List<String> allSearchList;
    private List<String> searchHistory;

    public int getItemType() {
        return itemType;
    }

    public List<String> getAllSearchList() {
        return allSearchList;
    }

    public List<String> getSearchHistory() {
        return searchHistory;
    }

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
