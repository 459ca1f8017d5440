/*
 * The outer class has no fields; it only scopes PageBean and its nextPage int.
 */
package com.lanvitor.apps.roadc.bean;

public class FansListBean {

    public static class PageBean {

        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
