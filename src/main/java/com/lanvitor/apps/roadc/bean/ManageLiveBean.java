/*
 * Date-grouped list: each ListBeanX holds a date string and a list of live entries. Both the outer
 * list and each group's list have setters, so a caller can swap in a new list. The fields of each
 * entry are read-only.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class ManageLiveBean {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * Replaces the reference only; the old list object is left unchanged, and anyone still holding
     * it keeps the old entries.
     */
    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public static class ListBeanX {

        private String date;
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * As with the outer setter, this swaps the group's list reference and does not merge with
         * the old entries.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String live_title;
            private String live_img_url;
            private String live_start_time;
            private String author_name;
            /**
             * Status arrives as a display string, not a code, so any logic on it compares text.
             */
            private String status_name;

            public String getId() {
                return id;
            }

            public String getLive_title() {
                return live_title;
            }

            public String getLive_img_url() {
                return live_img_url;
            }

            public String getLive_start_time() {
                return live_start_time;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public String getStatus_name() {
                return status_name;
            }
        }
    }
}
