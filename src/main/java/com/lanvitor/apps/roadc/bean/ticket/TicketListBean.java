/*
 * One page of tickets: a list and a nextPage number. Each entry mixes strings, including amounts
 * and status descriptions as text, an int type and a failed flag, all read-only once filled.
 */
package com.lanvitor.apps.roadc.bean.ticket;

import java.util.List;

public class TicketListBean {
    private List<ListBean> list;
    /**
     * Stays 0 when the input lacks it.
     */
    private int nextPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

    public static class ListBean {
        private String id;
        private String pcLogo;
        /**
         * helpAmt is text, so an amount is neither parsed nor checked here.
         */
        private String helpAmt;
        private int type;
        private String title;
        private String instruction;
        private String valid;
        private String face;
        /**
         * ylticket_status_desc and status_desc are separate fields; nothing here chooses between
         * them.
         */
        private String ylticket_status_desc;
        private String status_desc;
        /**
         * Starts false when absent.
         */
        private boolean failed;

        public String getId() {
            return id;
        }

        public String getPcLogo() {
            return pcLogo;
        }

        public String getHelpAmt() {
            return helpAmt;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getInstruction() {
            return instruction;
        }

        public String getValid() {
            return valid;
        }

        public String getFace() {
            return face;
        }

        public String getYlticket_status_desc() {
            return ylticket_status_desc;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public boolean isFailed() {
            return failed;
        }
    }
}
