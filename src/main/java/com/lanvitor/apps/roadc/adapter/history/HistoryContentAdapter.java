/*
 * Adapter over HistoryContentBean items using the layout given to its constructor; convert writes
 * nothing, so each row shows the layout exactly as inflated.
 */
package com.lanvitor.apps.roadc.adapter.history;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.bean.history.HistoryContentBean;

import java.util.List;

public class HistoryContentAdapter extends BaseQuickAdapter<HistoryContentBean, BaseViewHolder> {
    public HistoryContentAdapter(int layoutResId, List<HistoryContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryContentBean item) {

    }
}
