/*
 * Holds filter options and grouped results for choosing a car type. Each ParamsBean option pairs
 * text with a key and a value, plus a writable select flag. ListBeanX holds groups, each a title
 * with its GroupItemBean entries, and a PageBean with the next page number. Each item carries a
 * description, prices, mid, name, pseries_type and a writable int pkSelect.
 */
package com.lanvitor.apps.roadc.bean.choose;

import java.util.List;

public class ChooseCarTypeBean {
    private List<ParamsBean> params;
    private ListBeanX list;

    public List<ParamsBean> getParams() {
        return params;
    }

    public ListBeanX getList() {
        return list;
    }

    /**
     * Results come as groups rather than as a flat list, so a reader walks list first and then
     * each group's groupItem.
     */
    public static class ListBeanX {
        private List<ListBean> list;
        private PageBean page;

        public List<ListBean> getList() {
            return list;
        }

        public PageBean getPage() {
            return page;
        }

        public static class ListBean {
            private List<GroupItemBean> groupItem;
            private String groupTitle;

            public List<GroupItemBean> getGroupItem() {
                return groupItem;
            }

            public String getGroupTitle() {
                return groupTitle;
            }

            public static class GroupItemBean {
                private String description;
                private String guidePrice;
                private String mid;
                private String minPrice;
                private String name;
                /**
                 * pkSelect is the only writable item field. It is an int rather than a boolean, so
                 * its values are not limited to two, and it reads 0 until set.
                 */
                private int pkSelect;
                private String pseries_type;

                public String getDescription() {
                    return description;
                }

                public String getGuidePrice() {
                    return guidePrice;
                }

                public String getMid() {
                    return mid;
                }

                public String getMinPrice() {
                    return minPrice;
                }

                public String getName() {
                    return name;
                }

                public int getPkSelect() {
                    return pkSelect;
                }

                public void setPkSelect(int pkSelect) {
                    this.pkSelect = pkSelect;
                }

                public String getPseries_type() {
                    return pseries_type;
                }
            }
        }

        public static class PageBean {
            private int next;

            public int getNext() {
                return next;
            }
        }
    }

    public static class ParamsBean {
        /**
         * select starts false, and setSelect lets an option be marked in place, while text, key
         * and value stay read-only.
         */
        private boolean select;
        private String text;
        private String key;
        private String value;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getText() {
            return text;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
