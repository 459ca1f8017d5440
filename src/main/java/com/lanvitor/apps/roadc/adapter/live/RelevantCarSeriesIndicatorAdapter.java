/*
 * Binds each dot's selected state from its bean's flag on every bind, so a recycled dot never
 * keeps another dot's state. Which dot is marked depends only on how the beans' flags are set.
 */
package com.lanvitor.apps.roadc.adapter.live;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.live.IndicatorSelectBean;

import java.util.List;

/**
 * One dot per related-series card; the dot of the card in view is marked.
 */
public class RelevantCarSeriesIndicatorAdapter extends BaseQuickAdapter<IndicatorSelectBean, BaseViewHolder> {

    public RelevantCarSeriesIndicatorAdapter(List<IndicatorSelectBean> data) {
        super(R.layout.item_relevant_indicator, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndicatorSelectBean item) {
        helper.getView(R.id.v_indicator).setSelected(item.isSelect());
    }
}
