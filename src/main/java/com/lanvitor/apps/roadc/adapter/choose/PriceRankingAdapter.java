/*
 * Binds price-ranking rows with just a title and a car picture. The title goes through
 * StringNullUtils.getString, and the picture is loaded from getPic through the shared Glide helper
 * with false as its last argument.
 */
package com.lanvitor.apps.roadc.adapter.choose;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.PriceRankingBean;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class PriceRankingAdapter extends BaseQuickAdapter<PriceRankingBean.PriceRankList, BaseViewHolder> {


    public PriceRankingAdapter(int layoutResId, List<PriceRankingBean.PriceRankList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceRankingBean.PriceRankList item) {
        ImageView ivCar = helper.getView(R.id.iv_car);
        TextView tvTitle = helper.getView(R.id.tv_quotation_title);
        tvTitle.setText(StringNullUtils.getString(item.getTitle()));
        GlideImageUtils.loadImageNet(mContext, item.getPic(), ivCar, false);

    }

}
