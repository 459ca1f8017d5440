/*
 * Aggregates seven parts: shop, sale, articleCovers, article, major, a car list and a sellers
 * list. Only article can be replaced as a whole, through setArticle. The other parts are returned
 * as live references, so their own setters, where present, edit this object in place.
 * ArticleCoversBean.ListBean is also the element type of ExerciseListBean's coupon list, so
 * changing its fields changes that class as well.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class HomePageForShopBean {

    private HomePageForShopShopBean shop;
    private HomePageSaleBean sale;
    private ArticleCoversBean articleCovers;
    private ArticleBean article;
    private HomePageMajorBean major;
    private List<CarBean> car;
    private List<SellersBean> sellers;

    public HomePageForShopShopBean getShop() {
        return shop;
    }

    public HomePageSaleBean getSale() {
        return sale;
    }

    public ArticleCoversBean getArticleCovers() {
        return articleCovers;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public HomePageMajorBean getMajor() {
        return major;
    }

    public List<CarBean> getCar() {
        return car;
    }

    public List<SellersBean> getSellers() {
        return sellers;
    }

    public static class ArticleCoversBean {

        /**
         * Kept apart from list and never checked against it, so it need not match list.size(); for
         * example, total can be 5 while list holds 3 entries.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String title;
            /**
             * money is a string while amount is an int, so only amount can be used in arithmetic
             * directly.
             */
            private String money;
            private int amount;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMoney() {
                return money;
            }

            public int getAmount() {
                return amount;
            }
        }
    }

    public static class ArticleBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * All four fields are strings, price included, so sorting cars by price needs parsing first.
     */
    public static class CarBean {
        private String id;
        private String name;
        private String pic;
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * uid and id are separate strings, and nothing in this class ties one to the other.
     */
    public static class SellersBean {
        private String uid;
        private String id;
        private String alias;
        private String avatar;
        /**
         * The contact fields are read-only and null when absent, so display code needs null
         * checks.
         */
        private String phone;
        private String wechat;

        public String getUid() {
            return uid;
        }

        public String getId() {
            return id;
        }

        public String getAlias() {
            return alias;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public String getWechat() {
            return wechat;
        }
    }
}
