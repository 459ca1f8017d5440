package com.lanvitor.apps.roadc.bean.search;

public class SearchCarShop {
    public static class ListBean {
    }
}
