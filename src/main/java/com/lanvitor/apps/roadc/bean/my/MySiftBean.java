/*
 * Only groups two nested item types: activity entries with a label, wide cover and title, and
 * price-quote entries for a series with price, reduction, promotion label, cover and model
 * details.
 */
package com.lanvitor.apps.roadc.bean.my;

public class MySiftBean {
    public static class ActivityListBean {
        private String label;
        private String widthCover;
        private String title;

        public String getLabel() {
            return label;
        }

        public String getWidthCover() {
            return widthCover;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class QuoteListBean {
        private int type;
        private String promotion_label;
        /**
         * Prices and reductions are Strings, not numbers, so no arithmetic or rounding happens in
         * this bean.
         */
        private String reduce_price;
        private String price;
        private String cover;
        private String series_name;
        private String model_name_format;
        /**
         * model_count is a String, while coupon, type and quote_type are ints.
         */
        private String model_count;
        /**
         * coupon is an int and reads 0 when unset.
         */
        private int coupon;
        private int quote_type;

        public int getType() {
            return type;
        }

        public String getPromotion_label() {
            return promotion_label;
        }

        public String getReduce_price() {
            return reduce_price;
        }

        public String getPrice() {
            return price;
        }

        public String getCover() {
            return cover;
        }

        public String getSeries_name() {
            return series_name;
        }

        public String getModel_name_format() {
            return model_name_format;
        }

        public String getModel_count() {
            return model_count;
        }

        public int getCoupon() {
            return coupon;
        }

        public int getQuote_type() {
            return quote_type;
        }
    }
}
