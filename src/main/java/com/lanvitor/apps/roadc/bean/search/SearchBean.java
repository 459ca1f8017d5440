/*
 * Holds a search response: a list of strings read from the JSON key data, plus an ad entry and an
 * ad search text.
 */
package com.lanvitor.apps.roadc.bean.search;

import com.google.gson.annotations.SerializedName;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;

import java.util.List;

public class SearchBean{

    @SerializedName("data")
    public List<String> data2;

    private ShortVideoDetailBean.ListBean.AdDicBean ad;
    private String adSearchText;

    public SearchBean() {
    }

    public List<String> getData2() {
        return data2;
    }

    public void setData2(List<String> data2) {
        this.data2 = data2;
    }

    public ShortVideoDetailBean.ListBean.AdDicBean getAd() {
        return ad;
    }

    public void setAd(ShortVideoDetailBean.ListBean.AdDicBean ad) {
        this.ad = ad;
    }

    public String getAdSearchText() {
        return adSearchText;
    }

    public void setAdSearchText(String adSearchText) {
        this.adSearchText = adSearchText;
    }
}
