/*
 * Holds one page of comment messages: a list of entries plus paging data whose type is borrowed
 * from Marquee. Each entry carries the comment text, its writer, and optionally the comment it
 * answers along with the title and cover of the content that comment belongs to. The class exposes
 * only getters, so every value comes from whatever fills the private fields, and unset fields read
 * as null.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class MessageCommentBean {

    private List<ListBean> list;
    private Marquee.PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public Marquee.PageBean getPage() {
        return page;
    }

    public static class ListBean {

        private String id;
        private String author_type;
        private String date;
        private String comment;
        private CreatorBean creator;
        /**
         * Stays null unless filled, so chained reads such as getReplyTo().getContent() need a null
         * check first.
         */
        private ReplyToBean replyTo;

        public String getId() {
            return id;
        }

        public String getAuthor_type() {
            return author_type;
        }

        public String getDate() {
            return date;
        }

        public String getComment() {
            return comment;
        }

        public CreatorBean getCreator() {
            return creator;
        }

        public ReplyToBean getReplyTo() {
            return replyTo;
        }

        public static class CreatorBean {

            private String name;
            private String headPic;

            public String getName() {
                return name;
            }

            public String getHeadPic() {
                return headPic;
            }
        }

        /**
         * Reuses CreatorBean for the replied-to writer, and ContentBean, which is declared beside
         * it in ListBean rather than inside it.
         */
        public static class ReplyToBean {

            private String comment;
            private CreatorBean creator;
            private ContentBean content;

            public String getComment() {
                return comment;
            }

            public CreatorBean getCreator() {
                return creator;
            }

            public ContentBean getContent() {
                return content;
            }
        }

        public static class ContentBean {

            private String title;
            private String cover;

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
