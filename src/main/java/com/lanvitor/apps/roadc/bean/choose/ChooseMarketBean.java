/*
 * Holds a paged list response made of two parts. params are selectable options, and list wraps the
 * items together with a nextPage value for the following request. ParamsBean.setSelect is the only
 * setter, so the select flag is the one value callers can change after parsing.
 */
package com.lanvitor.apps.roadc.bean.choose;

import java.util.List;

public class ChooseMarketBean {
    private List<ParamsBean> params;
    private ListBeanX list;

    public List<ParamsBean> getParams() {
        return params;
    }

    public ListBeanX getList() {
        return list;
    }

    public static class ListBeanX {
        private List<ListBean> list;
        private int nextPage;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Held as a primitive int, so if it is never set it reads as 0 rather than null.
         */
        public int getNextPage() {
            return nextPage;
        }

        public static class ListBean {
            private String avatar;
            private String alias;
            private int online;
            private String title;
            private String video;
            private String smid;

            public String getAvatar() {
                return avatar;
            }

            public String getAlias() {
                return alias;
            }

            public int getOnline() {
                return online;
            }

            public String getTitle() {
                return title;
            }

            public String getVideo() {
                return video;
            }

            public String getSmid() {
                return smid;
            }
        }
    }

    public static class ParamsBean {
        private String text;
        private String value;
        private boolean select;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Only this option is updated, and nothing here clears the other options in the list. If
         * just one option may be selected at a time, the caller must unset the previous one
         * itself.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
