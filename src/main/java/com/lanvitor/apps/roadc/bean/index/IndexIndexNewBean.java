/*
 * Models a home-feed response. It holds a list of feed items with a hasNextPage flag and curPage,
 * category and child-category lists, a follow list, shops, an ad, a search text and per-code
 * ownNewestTime entries. ListBean and ChildCateBean implement MultiItemEntity, so their rows can
 * be placed in a multi-item adapter keyed by itemType. Setters on list, hasNextPage, childCate,
 * curPage and isMy let callers rewrite the parsed object before display. The other top-level
 * fields are read-only after parsing.
 */
package com.lanvitor.apps.roadc.bean.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;

import java.util.List;

public class IndexIndexNewBean {
    /**
     * list has a setter, so a caller can swap in another list. The getter returns the stored
     * reference, so edits made through it change this object directly.
     */
    private List<ListBean> list;
    /**
     * hasNextPage is an int flag with a setter. Its value comes from the response or from a caller
     * and is never derived here from the size of list.
     */
    private int hasNextPage;
    private List<CateListBean> cateList;
    private AdBean ad;
    private List<ShopListBean> shopList;
    private List<ChildCateBean> childCate;
    /**
     * followList reuses ChildCateBean, the same type as childCate, so follow entries carry the
     * same author, select and follow fields.
     */
    private List<ChildCateBean> followList;
    private String adSearchText;
    /**
     * ownNewestTime holds code/lastTime pairs. Because it is a list, several codes can each carry
     * their own time, and duplicate codes are not merged here.
     */
    private List<OwnNewestTimeBean> ownNewestTime;
    private int curPage;
    private int isMy;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<CateListBean> getCateList() {
        return cateList;
    }

    public AdBean getAd() {
        return ad;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public List<ChildCateBean> getChildCate() {
        return childCate;
    }

    public void setChildCate(List<ChildCateBean> childCate) {
        this.childCate = childCate;
    }

    public List<ChildCateBean> getFollowList() {
        return followList;
    }

    public String getAdSearchText() {
        return adSearchText;
    }

    public List<OwnNewestTimeBean> getOwnNewestTime() {
        return ownNewestTime;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setIsMy(int isMy) {
        this.isMy = isMy;
    }

    /**
     * A banner keeps isAd and type as strings while out_type is an int, so each needs its own kind
     * of comparison. url, imgsrc, cover and the two video fields are separate strings.
     */
    public static class BannersBean {
        private String targetid;
        private String isAd;
        private String url;
        private String title;
        private int out_type;
        private String type;
        private String wifi_rel_video;
        private String rel_video;
        private String cover;
        private String size_msg;
        private String imgsrc;

        public String getTargetid() {
            return targetid;
        }

        public String getIsAd() {
            return isAd;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public int getOut_type() {
            return out_type;
        }

        public String getType() {
            return type;
        }

        public String getWifi_rel_video() {
            return wifi_rel_video;
        }

        public String getRel_video() {
            return rel_video;
        }

        public String getCover() {
            return cover;
        }

        public String getSize_msg() {
            return size_msg;
        }

        public String getImgsrc() {
            return imgsrc;
        }
    }

    /**
     * code is a String, the same type as the code fields of ChildCateBean, OwnNewestTimeBean and
     * TopmenuBean, so these values can be compared with equals.
     */
    public static class CateListBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * One type serves both category entries and author rows. itemType selects the adapter layout,
     * and most other fields have setters, so entries can be built by hand as well as parsed.
     * itemType itself has no setter, so a hand-built entry keeps type 0.
     */
    public static class ChildCateBean implements MultiItemEntity {
        private int itemType;
        private String name;
        private String avatar;
        private int is_v;
        /**
         * select is a plain boolean with a setter, so selection state lives on the parsed objects
         * themselves. Nothing here clears the other entries when one is selected.
         */
        private boolean select;
        /**
         * isFollow is an int updated through setIsFollow, which stores the written value as given.
         */
        private int isFollow;
        /**
         * recomm_at, isShowMore and count have setters but no getters here. They are filled by
         * callers or by parsing and are read by no method of this class.
         */
        private String recomm_at;
        private String author_id;
        private String cuid;
        private int isShowMore;
        private int count;
        /**
         * code has a getter but no setter, so hand-built entries leave it null.
         */
        private String code;

        public int getItemType() {
            return itemType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIs_v() {
            return is_v;
        }

        public void setIs_v(int is_v) {
            this.is_v = is_v;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getAuthor_id() {
            return author_id;
        }

        public String getCuid() {
            return cuid;
        }

        public String getCode() {
            return code;
        }

        public void setRecomm_at(String recomm_at) {
            this.recomm_at = recomm_at;
        }

        public void setAuthor_id(String author_id) {
            this.author_id = author_id;
        }

        public void setCuid(String cuid) {
            this.cuid = cuid;
        }

        public void setIsShowMore(int isShowMore) {
            this.isShowMore = isShowMore;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * An empty nested class with no fields or methods.
     */
    public static class HotPbrandBean {
    }

    /**
     * Hot-search entries keep every value as a string, including max and min, so numeric use of
     * them needs parsing first.
     */
    public static class HotSearchBean {
        private String max;
        private String min;
        private String t;
        private String text;
        private String value;
        private String value2;

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }

        public String getT() {
            return t;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public String getValue2() {
            return value2;
        }
    }

    /**
     * One feed item for any row layout, where itemType picks the row type. The many optional
     * fields cover different item kinds; absent keys leave ints at 0 and objects null. likes and
     * isLike are the only fields with setters, so a like toggle can be shown without reparsing.
     */
    public static class ListBean implements MultiItemEntity {
        private int itemType;
        /**
         * Each TopicBean holds only a topicName. The item also has its own topicId and topicName
         * strings, which are stored separately from this list.
         */
        private List<TopicBean> topic;
        private String id;
        private AuthorBean author;
        private String statusDesc;
        private int status;
        private int likes;
        private ShopInfoBean shopInfo;
        private String cover;
        private String title;
        private int isWidth;
        /**
         * distance is an int while distanceDesc is a ready-made string. The two are stored
         * independently, so nothing here keeps them consistent.
         */
        private int distance;
        /**
         * isLike and likes are updated separately through their setters. Changing one does not
         * adjust the other, so a caller toggling a like must set both.
         */
        private int isLike;
        private String videoSrc;
        private String createDateStr;
        private String distanceDesc;
        private String markShow;
        private int sourceType;
        private String wifiRelVideo;
        private String levelDesc;
        private String maxPrice;
        private String outUrl;
        private int outType;
        private String linkUrl;
        /**
         * import is a Java keyword and cannot name a field, so the field is called importX and
         * this annotation maps it to the JSON key import for Gson; getImport exposes it. Changing
         * the annotation's value would stop that key being read into the field.
         */
        @SerializedName("import")
        private String importX;
        private String videoId;
        private String coverUrl;
        /**
         * pub_source keeps snake case while the neighbouring fields use camel case. With Gson's
         * default naming each field name must match its key exactly, so neither spelling can be
         * changed on its own.
         */
        private int pub_source;
        /**
         * comments and views are strings rather than counts, so any numeric use needs parsing
         * first.
         */
        private String comments;
        private String views;
        private int authorPageType;
        private List<PseriesBean> pseries;
        private int isFavored;
        private int isFullScreen;
        private String topicId;
        private String topicName;
        private String address;
        private int videoType;
        private int isAtt;
        private String relationOuterVideo;
        private String relationOuterVideoTitle;
        private String seriesCode;
        private String shopUrlWithoutArgs;
        private String sizeMsg;
        /**
         * Reuses a nested type from ShortVideoDetailBean, so changes to that class alter what this
         * field parses.
         */
        private ShortVideoDetailBean.ListBean.VideoCardDetailVO videoCardDetailVO;

        public int getItemType() {
            return itemType;
        }

        public List<TopicBean> getTopic() {
            return topic;
        }

        public String getId() {
            return id;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public int getStatus() {
            return status;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public int getIsWidth() {
            return isWidth;
        }

        public int getDistance() {
            return distance;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getVideoSrc() {
            return videoSrc;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public String getDistanceDesc() {
            return distanceDesc;
        }

        public String getMarkShow() {
            return markShow;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getWifiRelVideo() {
            return wifiRelVideo;
        }

        public String getLevelDesc() {
            return levelDesc;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public String getOutUrl() {
            return outUrl;
        }

        public int getOutType() {
            return outType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getImport() {
            return importX;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getPub_source() {
            return pub_source;
        }

        public String getComments() {
            return comments;
        }

        public String getViews() {
            return views;
        }

        public int getAuthorPageType() {
            return authorPageType;
        }

        public List<PseriesBean> getPseries() {
            return pseries;
        }

        public int getIsFavored() {
            return isFavored;
        }

        public int getIsFullScreen() {
            return isFullScreen;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getAddress() {
            return address;
        }

        public int getVideoType() {
            return videoType;
        }

        public int getIsAtt() {
            return isAtt;
        }

        public String getRelationOuterVideo() {
            return relationOuterVideo;
        }

        public String getRelationOuterVideoTitle() {
            return relationOuterVideoTitle;
        }

        public String getSeriesCode() {
            return seriesCode;
        }

        public String getShopUrlWithoutArgs() {
            return shopUrlWithoutArgs;
        }

        public String getSizeMsg() {
            return sizeMsg;
        }

        public ShortVideoDetailBean.ListBean.VideoCardDetailVO getVideoCardDetailVO() {
            return videoCardDetailVO;
        }

        /**
         * pseriesType is an int here, whereas FollowModelBean and HistoryCarBean keep pseries_type
         * as a string.
         */
        public static class PseriesBean {
            private String psid;
            private int pseriesType;
            private String name;

            public String getPsid() {
                return psid;
            }

            public int getPseriesType() {
                return pseriesType;
            }

            public String getName() {
                return name;
            }
        }

        public static class TopicBean {
            private String topicName;

            public String getTopicName() {
                return topicName;
            }
        }

        /**
         * Author fields mix camel case (authorId, isV) with snake case (is_yilu_vip). Under
         * default naming, each name must match its key exactly as sent.
         */
        public static class AuthorBean {
            private String authorAvatar;
            private String authorId;
            private String authorName;
            private String buid;
            private String cuid;
            private int isV;
            private int is_yilu_vip;

            public String getAuthorAvatar() {
                return authorAvatar;
            }

            public String getAuthorId() {
                return authorId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public String getBuid() {
                return buid;
            }

            public String getCuid() {
                return cuid;
            }

            public int getIsV() {
                return isV;
            }

            public int getIs_yilu_vip() {
                return is_yilu_vip;
            }
        }

        /**
         * The shop nested inside a feed item. It shares the buid and is_yilu_vip field names and
         * types with AuthorBean.
         */
        public static class ShopInfoBean {
            private String buid;
            private String cover;
            private int is_yilu_vip;
            private String shopCode;
            private String shopName;

            public String getBuid() {
                return buid;
            }

            public String getCover() {
                return cover;
            }

            public int getIs_yilu_vip() {
                return is_yilu_vip;
            }

            public String getShopCode() {
                return shopCode;
            }

            public String getShopName() {
                return shopName;
            }
        }
    }

    /**
     * Pairs a code with a lastTime and is fully mutable, so callers can build or update entries
     * themselves. lastTime is a long, so values above 2147483647 fit without overflow.
     */
    public static class OwnNewestTimeBean {
        private String code;
        private long lastTime;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public long getLastTime() {
            return lastTime;
        }

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
        }
    }

    /**
     * brandlist is one string rather than a list. distance is a String here, unlike the int
     * distance on feed items.
     */
    public static class ShopListBean {
        private String distance;
        private String brandlist;
        private int isTop;
        private String pic;
        private String title;
        private String address;
        /**
         * yilu_vip_type and is_yilu_vip are two separate ints, and nothing here derives one from
         * the other.
         */
        private int yilu_vip_type;
        private int is_yilu_vip;
        private String buid;
        private String uid;

        public String getDistance() {
            return distance;
        }

        public String getBrandlist() {
            return brandlist;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public int getYilu_vip_type() {
            return yilu_vip_type;
        }

        public int getIs_yilu_vip() {
            return is_yilu_vip;
        }

        public String getBuid() {
            return buid;
        }

        public String getUid() {
            return uid;
        }
    }

    /**
     * A top-menu entry that pairs a picture string with a name and a code, all read-only.
     */
    public static class TopmenuBean {
        private String pic;
        private String name;
        private String code;

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Exposes public fields with no accessors. Cover and OutUrl start with capitals, so under
     * default field naming they match only keys spelled the same way.
     */
    public static class AdBean {
        public String thumbnail;
        public String Cover;
        public String OutUrl;
    }
}
