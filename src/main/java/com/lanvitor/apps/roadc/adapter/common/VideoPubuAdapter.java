package com.lanvitor.apps.roadc.adapter.common;

import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;

import java.util.List;

/**
 * The short-video waterfall of search results, in two columns.
 */
public class VideoPubuAdapter extends CommonVideoAdapter {

    public VideoPubuAdapter(int layoutResId, List<ShortVideoDetailBean.ListBean> data) {
        super(layoutResId, data);
    }
}
