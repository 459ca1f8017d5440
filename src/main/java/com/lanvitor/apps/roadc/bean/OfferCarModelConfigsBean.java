/*
 * Holds a configuration comparison for car models: sieve options for filtering, config groups
 * whose parameters each carry a list of values tagged with an int specid, and summary rows per
 * model in otherData. The show flags on values and on model rows default to true and have setters,
 * so visibility can be changed on the loaded objects without rebuilding the lists.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class OfferCarModelConfigsBean {

    private SieveDataBean sieveData;
    private List<ConfigListBean> configList;
    private List<OtherDataBean> otherData;

    public SieveDataBean getSieveData() {
        return sieveData;
    }

    public List<ConfigListBean> getConfigList() {
        return configList;
    }

    public List<OtherDataBean> getOtherData() {
        return otherData;
    }

    public static class SieveDataBean {

        private List<SieveItemsBean> sieveItems;

        public List<SieveItemsBean> getSieveItems() {
            return sieveItems;
        }

        public static class SieveItemsBean {

            private String code;
            private List<String> items;
            /**
             * These are boxed Booleans, so an element can be null, and unboxing a null in an if or
             * a boolean assignment throws NullPointerException. Nothing here keeps the size of
             * this list equal to the size of items.
             */
            private List<Boolean> selected;

            public String getCode() {
                return code;
            }

            public List<String> getItems() {
                return items;
            }

            public List<Boolean> getSelected() {
                return selected;
            }

            /**
             * Stores the caller's list itself rather than a copy, so later changes to that list
             * are seen through getSelected.
             */
            public void setSelected(List<Boolean> selected) {
                this.selected = selected;
            }
        }
    }

    public static class ConfigListBean {

        private String name;
        private List<ParamitemsBean> paramitems;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ParamitemsBean> getParamitems() {
            return paramitems;
        }

        /**
         * Name, type and values all have setters, so a parameter row can be built or edited in
         * code as well as loaded.
         */
        public static class ParamitemsBean {

            private String name;
            private String type;
            private List<ValueitemsBean> valueitems;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<ValueitemsBean> getValueitems() {
                return valueitems;
            }

            public void setValueitems(List<ValueitemsBean> valueitems) {
                this.valueitems = valueitems;
            }

            public static class ValueitemsBean {

                /**
                 * An int, so a missing specid reads as 0.
                 */
                private int specid;
                private String value;
                /**
                 * The initializer runs in the implicit no-arg constructor, so a value created
                 * through that constructor starts shown; creating an instance without running a
                 * constructor would leave it false.
                 */
                private boolean show = true;

                public int getSpecid() {
                    return specid;
                }

                public void setSpecid(int specid) {
                    this.specid = specid;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public boolean isShow() {
                    return show;
                }

                public void setShow(boolean show) {
                    this.show = show;
                }
            }
        }
    }

    public static class OtherDataBean {

        /**
         * Every descriptive field here, year and displacement included, is a String, so sorting or
         * comparing them as numbers needs parsing first.
         */
        private String mid;
        private String mname;
        private String pseries_type;
        private String price_text;
        private String year;
        private String displacement;
        private String transmission;
        private String ep;
        /**
         * Follows the same default-true rule as ValueitemsBean.show, and is read through getShow.
         */
        private boolean show = true;

        public String getMid() {
            return mid;
        }

        public String getMname() {
            return mname;
        }

        public String getPseries_type() {
            return pseries_type;
        }

        public String getPrice_text() {
            return price_text;
        }

        public String getYear() {
            return year;
        }

        public String getDisplacement() {
            return displacement;
        }

        public String getTransmission() {
            return transmission;
        }

        public String getEp() {
            return ep;
        }

        public boolean getShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
