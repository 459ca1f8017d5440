/*
 * Shows small read-only tags from a fixed tag layout. Each TagBean supplies its name and a type
 * that picks between two colour schemes.
 */
package com.lanvitor.apps.roadc.adapter.choose;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.choose.TagBean;

import java.util.List;

public class ChooseNewTagAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {


    public ChooseNewTagAdapter(List<TagBean> data) {
        // The layout is fixed here, so callers pass only the tag list; ChooseShopAdapter builds a
        // new one for each row it binds.
        super(R.layout.view_choosenew_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagBean item) {
        TextView tvTag = helper.getView(R.id.tag);
        tvTag.setText(item.getName());
        // type 1: orange tag, otherwise gray
        if (item.getType() == 1) {
            tvTag.setTextColor(tvTag.getContext().getResources().getColor(R.color.tag_orange_color));
            tvTag.setBackgroundColor(tvTag.getContext().getResources().getColor(R.color.tag_orange_background));
        } else {
            tvTag.setTextColor(tvTag.getContext().getResources().getColor(R.color.base_text_body));
            tvTag.setBackgroundColor(tvTag.getContext().getResources().getColor(R.color.tag_gray_background));
        }
    }
}
