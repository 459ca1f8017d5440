/*
 * Adapter for String rows in a caller-chosen layout whose convert does nothing, so each row shows
 * its layout exactly as inflated; only this package can construct it.
 */
package com.lanvitor.apps.roadc.adapter.index;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndexSonFollowCarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    IndexSonFollowCarAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
