/*
 * Binds each string of the list to the tv_tag text of one item_help_select_car_tag layout, with no
 * click handling and no other state.
 */
package com.lanvitor.apps.roadc.fragment.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;

import java.util.List;

/**
 * The signs of a user's shop, one chip each.
 */
public class MineTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MineTagAdapter(List<String> data) {
        super(R.layout.item_help_select_car_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);
    }
}
