/*
 * Binds each found place to a row of two texts, its title and its address text, showing a null
 * value as empty. The constructor supplies only the row layout, no data.
 */
package com.lanvitor.apps.roadc.adapter.poisearch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.address.AddressBean;

/**
 * Places found by the place search: name and address.
 */
public class PoiSearchAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public PoiSearchAdapter() {
        super(R.layout.item_poi_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.tv_poi_title, item.getTitle() == null ? "" : item.getTitle());
        helper.setText(R.id.tv_poi_text, item.getText() == null ? "" : item.getText());
    }
}
