/*
 * Two-part result: topParams, a list of selectable key/value/text entries, and list, groups of
 * model items each under a groupTitle. The top params can be edited in place (value, text and the
 * select flag), so a caller can toggle or relabel a filter after loading. Group items also allow
 * name, listType and eAble to be rewritten. The rest is read-only, and both getters return the
 * live list fields rather than copies.
 */
package com.lanvitor.apps.roadc.bean;

import java.io.Serializable;
import java.util.List;

public class CommonPseriesModelListBean {

    private List<TopParamsBean> topParams;
    private List<ListBean> list;

    public List<TopParamsBean> getTopParams() {
        return topParams;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class TopParamsBean {

        private String key;
        private String value;
        private String text;
        /**
         * Defaults to false, so every param starts unselected; setSelect is the only way to change
         * it here.
         */
        private boolean select;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class ListBean {

        private String groupTitle;
        private List<GroupItemBean> groupItem;

        public String getGroupTitle() {
            return groupTitle;
        }

        public List<GroupItemBean> getGroupItem() {
            return groupItem;
        }

        /**
         * Only this innermost type is Serializable; ListBean and the outer class are not, so a
         * single item can go through Java serialization but a whole group cannot.
         */
        public static class GroupItemBean implements Serializable {

            private String mid;
            private String name;
            private String guide_price_text;
            private String listType;
            /**
             * Defaults to false when never set; the accessor pair geteAble and seteAble lets a
             * caller override it per item.
             */
            private boolean eAble;

            public String getMid() {
                return mid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGuide_price_text() {
                return guide_price_text;
            }

            public String getListType() {
                return listType;
            }

            public void setListType(String listType) {
                this.listType = listType;
            }

            public boolean geteAble() {
                return eAble;
            }

            public void seteAble(boolean eAble) {
                this.eAble = eAble;
            }
        }
    }
}
