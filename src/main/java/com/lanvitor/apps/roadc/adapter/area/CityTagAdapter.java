/*
 * Shows each string, such as an index letter, as one item_city_tag cell; the header adapter places
 * these in 7 columns and handles the clicks.
 */
package com.lanvitor.apps.roadc.adapter.area;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;

import java.util.List;

public class CityTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CityTagAdapter(List<String> data) {
        super(R.layout.item_city_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown as given, with no formatting.
        helper.setText(R.id.tvName, item);
    }
}
