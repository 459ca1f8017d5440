/*
 * Holds one page of short video entries together with paging data and a last-visit time string.
 * Each entry is a large mutable record for one video or ad: ids, titles, cover and source
 * addresses, author data, counters, state flags, and optional nested adDic, b2cinfo, shop_data,
 * pseries and contentCard data. Entries implement MultiItemEntity from the com.chad.library
 * adapter package, so their itemType decides which layout a multi-type adapter uses, and they are
 * Serializable so they can be passed whole. Other beans in this document reuse ListBean and
 * PageBean, so field changes here reach MyPushMessageBean and MyPushNotifyBean too.
 */
package com.lanvitor.apps.roadc.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortVideoDetailBean {

    /**
     * Declared as ArrayList rather than List, so callers get ArrayList methods and a Serializable
     * type, and setList accepts only an ArrayList.
     */
    private ArrayList<ListBean> list;
    private PageBean page;
    /**
     * Kept as a raw string; nothing here parses or compares it.
     */
    private String lastVisitTime;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public String getLastVisitTime() {
        return lastVisitTime;
    }

    public void setLastVisitTime(String lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    /**
     * Unlike ShopDynamicBean.PageBean, every field here has a setter, so paging state can be
     * stored back into the bean.
     */
    public static class PageBean {

        private int current;
        private int nextPage;
        private int pageSize;
        /**
         * All four are ints, so absent values read as 0; nothing checks current against total or
         * computes nextPage.
         */
        private int total;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getNextPage() {
            return nextPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Every nested type it holds is Serializable too, so an entry can be written out whole,
     * provided the pseries list object is a serializable List such as ArrayList.
     */
    public static class ListBean implements MultiItemEntity, Serializable {

        private String id;
        private String pid;
        private String title;
        private String cover;
        /**
         * cover and cover_url are two separate fields with separate setters, and setting one does
         * not change the other.
         */
        private String cover_url;
        /**
         * Has a getter only, so detail_cover cannot be changed through this class.
         */
        private String detail_cover;
        private String video_src;
        /**
         * source_id and sourceType are separate fields with separate setters.
         */
        private String source_id;
        private String address;
        private String topic_id;
        private String topic_name;
        private String author;
        private String author_id;
        private String avatar;
        private String cuid;
        /**
         * likes, comments and views are Strings, so updating a count means parsing. For example,
         * Integer.parseInt("12") + 1 gives 13, and a non-numeric value throws
         * NumberFormatException.
         */
        private String likes;
        private String comments;
        private String views;
        /**
         * shopUrlWithoutArgs is stored as given; this class adds no query arguments to it.
         */
        private String shopUrlWithoutArgs;
        private String relationOuterVideoTitle;
        /**
         * relationOuterVideo and its title are independent strings, so setting one leaves the
         * other as it was.
         */
        private String relationOuterVideo;
        private String sale_phone;
        private String seriesCode;
        /**
         * is_liked, is_attention and is_favored are ints with setters, so a toggle can be written
         * back on the entry; they read 0 until set.
         */
        private int is_liked;
        private int is_attention;
        private int is_favored;
        /**
         * author_page_type and authorPageType are distinct fields. setAuthorPageType writes only
         * authorPageType, so getAuthor_page_type keeps whatever it was loaded with, 0 by default.
         */
        private int author_page_type;
        private int authorPageType;
        private int video_type;
        private int sourceType;
        /**
         * is_full_screen is an int, not a boolean, so code tests it by value; when unset it is 0.
         */
        private int is_full_screen;
        /**
         * isAd has a getter and no setter, so its value cannot be changed through this class; like
         * the other int flags, it defaults to 0.
         */
        private int isAd;
        /**
         * pub_source is an int with a setter and reads 0 when unset.
         */
        private int pub_source;
        /**
         * Starts at 0 and changes only through setItemType, so entries that are never given a type
         * all report 0.
         */
        private int itemType;
        /**
         * A local flag that defaults to false, with a setter; nothing else in the class reads it.
         */
        private boolean select;
        private AdDicBean adDic;
        private B2cinfoBean b2cinfo;
        private ShopDataBean shop_data;
        private List<PseriesBean> pseries;
        /**
         * The fields of this card are public, so it is read and written directly, without getters
         * or setters.
         */
        private VideoCardDetailVO contentCard;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getDetail_cover() {
            return detail_cover;
        }

        public String getVideo_src() {
            return video_src;
        }

        public void setVideo_src(String video_src) {
            this.video_src = video_src;
        }

        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAuthor_id() {
            return author_id;
        }

        public void setAuthor_id(String author_id) {
            this.author_id = author_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCuid() {
            return cuid;
        }

        public void setCuid(String cuid) {
            this.cuid = cuid;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getShopUrlWithoutArgs() {
            return shopUrlWithoutArgs;
        }

        public void setShopUrlWithoutArgs(String shopUrlWithoutArgs) {
            this.shopUrlWithoutArgs = shopUrlWithoutArgs;
        }

        public String getRelationOuterVideoTitle() {
            return relationOuterVideoTitle;
        }

        public void setRelationOuterVideoTitle(String relationOuterVideoTitle) {
            this.relationOuterVideoTitle = relationOuterVideoTitle;
        }

        public String getRelationOuterVideo() {
            return relationOuterVideo;
        }

        public void setRelationOuterVideo(String relationOuterVideo) {
            this.relationOuterVideo = relationOuterVideo;
        }

        public String getSale_phone() {
            return sale_phone;
        }

        public String getSeriesCode() {
            return seriesCode;
        }

        public void setSeriesCode(String seriesCode) {
            this.seriesCode = seriesCode;
        }

        public int getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(int is_liked) {
            this.is_liked = is_liked;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }

        public int getIs_favored() {
            return is_favored;
        }

        public void setIs_favored(int is_favored) {
            this.is_favored = is_favored;
        }

        public int getAuthor_page_type() {
            return author_page_type;
        }

        public int getAuthorPageType() {
            return authorPageType;
        }

        public void setAuthorPageType(int authorPageType) {
            this.authorPageType = authorPageType;
        }

        public int getVideo_type() {
            return video_type;
        }

        public void setVideo_type(int video_type) {
            this.video_type = video_type;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public int getIs_full_screen() {
            return is_full_screen;
        }

        public void setIs_full_screen(int is_full_screen) {
            this.is_full_screen = is_full_screen;
        }

        public int getIsAd() {
            return isAd;
        }

        public int getPub_source() {
            return pub_source;
        }

        public void setPub_source(int pub_source) {
            this.pub_source = pub_source;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public AdDicBean getAdDic() {
            return adDic;
        }

        public B2cinfoBean getB2cinfo() {
            return b2cinfo;
        }

        public ShopDataBean getShop_data() {
            return shop_data;
        }

        public List<PseriesBean> getPseries() {
            return pseries;
        }

        /**
         * Replaces the list reference without copying, so the caller's list and this entry then
         * share the same objects.
         */
        public void setPseries(List<PseriesBean> pseries) {
            this.pseries = pseries;
        }

        public VideoCardDetailVO getContentCard() {
            return contentCard;
        }

        public void setContentCard(VideoCardDetailVO contentCard) {
            this.contentCard = contentCard;
        }

        /**
         * Required by MultiItemEntity. Returns the field set by setItemType rather than deriving a
         * type from isAd, video_type or any other field.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Only title has a setter; aid, imgsrc, url, out_type and adType cannot be changed through
         * this class, and the two ints read 0 when unset.
         */
        public static class AdDicBean implements Serializable {

            private String aid;
            private String imgsrc;
            private String title;
            private String url;
            private int out_type;
            private int adType;

            public String getAid() {
                return aid;
            }

            public String getImgsrc() {
                return imgsrc;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public int getOut_type() {
                return out_type;
            }

            public int getAdType() {
                return adType;
            }
        }

        /**
         * Only cover is settable. price is kept as display text, so any numeric use needs parsing.
         */
        public static class B2cinfoBean implements Serializable {

            private String infoid;
            private String mname;
            private String price;
            private String cover;

            public String getInfoid() {
                return infoid;
            }

            public String getMname() {
                return mname;
            }

            public String getPrice() {
                return price;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }

        /**
         * Read-only: a shop code and two separate name fields, city_name and cty_name, which this
         * class never merges or falls back between.
         */
        public static class ShopDataBean implements Serializable {

            private String shopCode;
            private String city_name;
            private String cty_name;

            public String getShopCode() {
                return shopCode;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getCty_name() {
                return cty_name;
            }
        }

        /**
         * Fully settable. pseries_type is an int here, unlike the String pseries_type in
         * SelectPseriesSeriesBean.ListBean.
         */
        public static class PseriesBean implements Serializable {

            private String psid;
            private String psname;
            private int pseries_type;

            public String getPsid() {
                return psid;
            }

            public void setPsid(String psid) {
                this.psid = psid;
            }

            public String getPsname() {
                return psname;
            }

            public void setPsname(String psname) {
                this.psname = psname;
            }

            public int getPseries_type() {
                return pseries_type;
            }

            public void setPseries_type(int pseries_type) {
                this.pseries_type = pseries_type;
            }
        }

        /**
         * minPrice is a String, so any price comparison needs parsing first; the other five fields
         * are plain text or addresses.
         */
        public static class VideoCardDetailVO implements Serializable {

            public String shopCode;
            public String shopUrl;
            public String imagUrl;
            public String brandName;
            public String seriesName;
            public String minPrice;
        }
    }
}
