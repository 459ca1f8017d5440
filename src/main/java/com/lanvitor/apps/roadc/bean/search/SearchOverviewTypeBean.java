/*
 * Describes one row of a search overview list: an itemType value alongside separate fields for
 * news, videos, car shops, PsInfo entries and newsV5 lists. The ITEM_TYPE constants 0 to 3 are the
 * values offered for itemType, though setItemType accepts any int.
 */
package com.lanvitor.apps.roadc.bean.search;

import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.common.ListBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;

import java.util.ArrayList;
import java.util.List;

public class SearchOverviewTypeBean {
    /**
     * This class ties none of these four values to a particular list field, and does not check
     * that only the matching list is filled.
     */
    public static final int ITEM_TYPE_0 = 0;
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;
    public static final int ITEM_TYPE_3 = 3;

    public List<SearchOverviewBean.PsInfo> psInfos;
    private int itemType;
    public List<ListBean> news;// 资讯
    /**
     * Declared as ArrayList rather than List, unlike the other list fields, so setVideos accepts
     * only an ArrayList.
     */
    public ArrayList<ShortVideoDetailBean.ListBean> videos;// 视频
    public List<SearchCarShop.ListBean> carShops;//经销商
    private List<IndexIndexNewBean.ListBean> newsV5;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<SearchOverviewBean.PsInfo> getPsInfos() {
        return psInfos;
    }

    public void setPsInfos(List<SearchOverviewBean.PsInfo> psInfos) {
        this.psInfos = psInfos;
    }

    public List<ListBean> getNews() {
        return news;
    }

    public void setNews(List<ListBean> news) {
        this.news = news;
    }

    public ArrayList<ShortVideoDetailBean.ListBean> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<ShortVideoDetailBean.ListBean> videos) {
        this.videos = videos;
    }

    public List<SearchCarShop.ListBean> getCarShops() {
        return carShops;
    }

    public void setCarShops(List<SearchCarShop.ListBean> carShops) {
        this.carShops = carShops;
    }

    public List<IndexIndexNewBean.ListBean> getNewsV5() {
        return newsV5;
    }

    public void setNewsV5(List<IndexIndexNewBean.ListBean> newsV5) {
        this.newsV5 = newsV5;
    }
}
