/*
 * Reads the selection straight from the hosting SelectCarResultActivity's mTagPriceBean2 on every
 * bind, so notifying the adapter after that field changes moves the mark.
 */
package com.lanvitor.apps.roadc.adapter.select;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.select.SelectCarResultActivity;
import com.lanvitor.apps.roadc.bean.select.LBean;

import java.util.List;

/**
 * The price ranges of the price popup; the one equal to the result screen's current price is
 * marked.
 */
public class HelpSelectPopPriceTagAdapter extends BaseQuickAdapter<LBean, BaseViewHolder> {

    public HelpSelectPopPriceTagAdapter(int layoutResId, List<LBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LBean item) {
        TextView tag = helper.getView(R.id.tv_tag);
        tag.setText(item.getN());
        // Nothing is marked when the context is another activity or the current price bean is
        // null. TextUtils.equals also counts two null values as equal.
        boolean selected = mContext instanceof SelectCarResultActivity
                && ((SelectCarResultActivity) mContext).mTagPriceBean2 != null
                && TextUtils.equals(item.getV(), ((SelectCarResultActivity) mContext).mTagPriceBean2.getV());
        // Selected state and text colour are set on every bind, so a recycled tag loses an earlier
        // mark.
        tag.setSelected(selected);
        tag.setTextColor(selected ? Color.parseColor("#FF434F") : Color.parseColor("#333333"));
    }
}
