/*
 * Describes one live broadcast: title, cover image, start time, descriptions, author details, hit
 * count, status and reservation flags, plus lists of broadcast platforms, tags and related series.
 * It implements Serializable, and the element types it references (LiveTabDetailBean, TagsBean,
 * RelevantPsBean, CommentPseriesBean) all implement it too. Adding a field of a non-serializable
 * type would make Java serialization of this object fail with NotSerializableException.
 */
package com.lanvitor.apps.roadc.bean.live;

import java.io.Serializable;
import java.util.List;

public class LiveListBean implements Serializable {
    /**
     * Platform entries reuse LiveTabBean.LiveTabDetailBean, which must stay Serializable for this
     * class to serialize.
     */
    private List<LiveTabBean.LiveTabDetailBean> live_platforms;
    /**
     * The start time is kept as a String, so no parsing or time-zone handling happens here.
     */
    private String live_start_time;
    private String avatar;
    private String live_description;
    private List<LiveTagListBean.ListBean.TagsBean> tags;
    private List<RelevantPsBean> relevantPs;
    private String live_img_url;
    private String live_title;
    /**
     * hits and the other int fields read 0 when unset, which cannot be told apart from a real
     * zero.
     */
    private int hits;
    private int time;
    private int author_id;
    /**
     * Status comes both as a raw code in php_status and as a display name in status_name, and
     * nothing here keeps the two in step.
     */
    private String php_status;
    private String status_name;
    private String author_name;
    private String description;
    private int author_attention;
    private int is_reservation;
    private int is_reservation_next;

    public List<LiveTabBean.LiveTabDetailBean> getLive_platforms() {
        return live_platforms;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLive_description() {
        return live_description;
    }

    public List<LiveTagListBean.ListBean.TagsBean> getTags() {
        return tags;
    }

    public List<RelevantPsBean> getRelevantPs() {
        return relevantPs;
    }

    public String getLive_img_url() {
        return live_img_url;
    }

    public String getLive_title() {
        return live_title;
    }

    public int getHits() {
        return hits;
    }

    public int getTime() {
        return time;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public String getPhp_status() {
        return php_status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getDescription() {
        return description;
    }

    public int getAuthor_attention() {
        return author_attention;
    }

    public int getIs_reservation() {
        return is_reservation;
    }

    public int getIs_reservation_next() {
        return is_reservation_next;
    }

    /**
     * Describes a related series entry. Its price is a String, so no numeric formatting or
     * arithmetic happens here, and each entry may carry its own list of further series in
     * comment_pseries.
     */
    public static class RelevantPsBean implements Serializable {
        private List<CommentPseriesBean> comment_pseries;
        private String psid;
        private String pseries_type;
        private String psname;
        private String pic;
        private String price;

        public String getPsname() {
            return psname;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public List<CommentPseriesBean> getComment_pseries() {
            return comment_pseries;
        }

        public String getPsid() {
            return psid;
        }

        public String getPseries_type() {
            return pseries_type;
        }

        /**
         * Has the same psid and pseries_type fields as the enclosing bean but adds only a name,
         * with no picture or price.
         */
        public static class CommentPseriesBean implements Serializable {
            private String psid;
            private String pseries_type;
            private String name;

            public String getName() {
                return name;
            }

            public String getPsid() {
                return psid;
            }

            public String getPseries_type() {
                return pseries_type;
            }
        }
    }
}
