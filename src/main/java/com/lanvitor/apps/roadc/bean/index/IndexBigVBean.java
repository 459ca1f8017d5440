/*
 * Bundles several blocks for one response. There is an author block with its own count and
 * isShowMore values, and a list of BigVListBean entries with a PageBean. A content block reuses
 * IndexIndexNewBean.ListBean items. BigVListBean.setIsFollow is the only setter, so a follow
 * toggle can update one row in place.
 */
package com.lanvitor.apps.roadc.bean.index;

import java.util.List;

public class IndexBigVBean {
    private AuthorBean author;
    private List<BigVListBean> list;
    private PageBean page;
    private ContentBean content;

    public AuthorBean getAuthor() {
        return author;
    }

    public List<BigVListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class BigVListBean {
        private String avatar;
        private String name;
        private String fans_desc;
        /**
         * isFollow is an int with a setter, so a follow action can update this row without
         * refetching the list. Whatever value is written is stored as given.
         */
        private int isFollow;
        private int isV;
        private String author_id;
        private String cuid;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getFans_desc() {
            return fans_desc;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getIsV() {
            return isV;
        }

        public String getAuthor_id() {
            return author_id;
        }

        public String getCuid() {
            return cuid;
        }
    }

    /**
     * hasNextPage is an int rather than a boolean. It is held next to the current page and
     * nextPage values, and nothing here derives one from another.
     */
    public static class PageBean {
        private int hasNextPage;
        private int page;
        private int nextPage;

        public int getHasNextPage() {
            return hasNextPage;
        }

        public int getPage() {
            return page;
        }

        public int getNextPage() {
            return nextPage;
        }
    }

    public static class AuthorBean {
        private List<ListBean> list;
        /**
         * isShowMore and count are independent ints, and nothing here ties count to the size of
         * list.
         */
        private int isShowMore;
        private int count;

        public List<ListBean> getList() {
            return list;
        }

        public int getIsShowMore() {
            return isShowMore;
        }

        public int getCount() {
            return count;
        }

        /**
         * This nested ListBean spells its flag is_v, while BigVListBean uses isV. Under default
         * field naming, each name matches only its own key.
         */
        public static class ListBean {
            private String avatar;
            private String name;
            private String recomm_at;
            private String author_id;
            private String cuid;
            private int is_v;

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }

            public String getRecomm_at() {
                return recomm_at;
            }

            public String getAuthor_id() {
                return author_id;
            }

            public String getCuid() {
                return cuid;
            }

            public int getIs_v() {
                return is_v;
            }
        }
    }

    public static class ContentBean {
        private List<IndexIndexNewBean.ListBean> list;
        /**
         * The field is named pageBean rather than page, so it reads only a key of that name. It
         * shares the PageBean type declared above.
         */
        private PageBean pageBean;

        public List<IndexIndexNewBean.ListBean> getList() {
            return list;
        }

        public PageBean getPageBean() {
            return pageBean;
        }
    }
}
