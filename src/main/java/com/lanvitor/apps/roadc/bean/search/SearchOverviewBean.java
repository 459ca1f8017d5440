/*
 * Holds a combined search result that groups several result kinds in one object: a
 * ShortVideoDetailBean of videos, a ChooseMessageBean of news, a SearchCarShop of dealers, two
 * lists of IndexIndexNewBean.ListBean, and a list of PsInfo entries. Every field is read and
 * written through a plain accessor with no checks, so any of them may be null.
 * SearchOverviewTypeBean reuses PsInfo as the element type of its own psInfos list.
 */
package com.lanvitor.apps.roadc.bean.search;

import com.google.gson.annotations.SerializedName;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.choose.ChooseMessageBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;

import java.util.List;

public class SearchOverviewBean {

    /**
     * These fields are public as well as having accessors, so callers may read or replace them
     * directly without going through the setters.
     */
    public ShortVideoDetailBean videos;
    public ChooseMessageBean news;
    public SearchCarShop dealers;
    /**
     * list and newsV5 share the same element type but are separate fields, each mapped from its
     * own key by name.
     */
    private List<IndexIndexNewBean.ListBean> list;
    private List<IndexIndexNewBean.ListBean> newsV5;
    public List<PsInfo> psInfos;

    public List<PsInfo> getPsInfos() {
        return psInfos;
    }

    public void setPsInfos(List<PsInfo> psInfos) {
        this.psInfos = psInfos;
    }

    public ChooseMessageBean getNews() {
        return news;
    }

    public void setNews(ChooseMessageBean news) {
        this.news = news;
    }


    public ShortVideoDetailBean getVideos() {
        return videos;
    }

    public void setVideos(ShortVideoDetailBean videos) {
        this.videos = videos;
    }

    public SearchCarShop getDealers() {
        return dealers;
    }

    public void setDealers(SearchCarShop dealers) {
        this.dealers = dealers;
    }

    public List<IndexIndexNewBean.ListBean> getList() {
        return list;
    }

    public void setList(List<IndexIndexNewBean.ListBean> list) {
        this.list = list;
    }

    public List<IndexIndexNewBean.ListBean> getNewsV5() {
        return newsV5;
    }

    public void setNewsV5(List<IndexIndexNewBean.ListBean> newsV5) {
        this.newsV5 = newsV5;
    }

    /**
     * Being a non-static inner class, each PsInfo holds a reference to an enclosing
     * SearchOverviewBean, and code outside the class creates one only as outer.new PsInfo().
     */
    public class PsInfo {
        private String psid;
        /**
         * Prices are kept as strings, so any numeric comparison or sort needs parsing first.
         */
        private String min_price;
        private String max_price;
        private String psname;
        private String leadPic;
        private int pbid;
        private String pbname;
        @SerializedName("import")
        private int importX;
        private int level;
        private int pseries_type;

        public String getPsid() {
            return psid;
        }

        public void setPsid(String psid) {
            this.psid = psid;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public String getPsname() {
            return psname;
        }

        public void setPsname(String psname) {
            this.psname = psname;
        }

        public String getLeadPic() {
            return leadPic;
        }

        public void setLeadPic(String leadPic) {
            this.leadPic = leadPic;
        }

        public int getPbid() {
            return pbid;
        }

        public void setPbid(int pbid) {
            this.pbid = pbid;
        }

        public String getPbname() {
            return pbname;
        }

        public void setPbname(String pbname) {
            this.pbname = pbname;
        }

        public int getImportX() {
            return importX;
        }

        public void setImportX(int importX) {
            this.importX = importX;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getPseries_type() {
            return pseries_type;
        }

        public void setPseries_type(int pseries_type) {
            this.pseries_type = pseries_type;
        }
    }
}
