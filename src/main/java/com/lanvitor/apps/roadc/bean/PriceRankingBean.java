/*
 * The outer class holds nothing; PriceRankList carries a title and a picture address, both
 * read-only.
 */
package com.lanvitor.apps.roadc.bean;

public class PriceRankingBean {

    public static class PriceRankList {

        private String title;
        private String pic;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }
}
