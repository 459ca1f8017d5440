/*
 * Binds import-car quotation rows. Each row shows a cover image with an optional caption, a price
 * built from a special price and a smaller unit, the dealer name, address, a 4S badge, the second
 * description and the time. A call-phone button is routed to the child-click listener.
 */
package com.lanvitor.apps.roadc.adapter.choose;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.choose.ChooseQuotationBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.commonlibs.appupdate.utils.DensityUtil;

import java.util.List;

public class ImportDetailAdapter extends BaseQuickAdapter<ChooseQuotationBean.ListBean, BaseViewHolder> {


    public ImportDetailAdapter(int layoutResId, List<ChooseQuotationBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseQuotationBean.ListBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvTitle = helper.getView(R.id.tv_quotation_title);
        TextView tvCount = helper.getView(R.id.tvCarCount);
        TextView tvPrice = helper.getView(R.id.tv_quotation_price);
        TextView tvConfig = helper.getView(R.id.tv_config_1);
        TextView tvCompanyName = helper.getView(R.id.tv_company_name);
        TextView tvCityName = helper.getView(R.id.tv_city_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tv4s = helper.getView(R.id.tv_4s);
        tvTitle.setText(item.getTitle());
        tvTitle.setText(item.getTitle());
        // Corner radius 4 through the shared Glide helper.
        GlideImageUtils.loadImageCorner(mContext, item.getCover(), ivCover, 4);

        // SpanUtils collects the pieces and writes them to tvPrice on create(). Each piece is
        // skipped when null or empty, so a price alone or a unit alone can show.
        SpanUtils spanUtils = SpanUtils.with(tvPrice);
        if (!TextUtils.isEmpty(item.getPrice_special())) {
            spanUtils.append(item.getPrice_special());
        }

        if (!TextUtils.isEmpty(item.getPrice_unit())) {
            // The unit's font size is 12dp converted to pixels, so it renders smaller than the
            // price.
            spanUtils.append(item.getPrice_unit()).setFontSize(DensityUtil.dip2px(mContext, 12f));
        }
        spanUtils.create();

        tvCompanyName.setText(item.getBottommsg());
        tvCityName.setText(item.getAddress());
        // is4s of 0 hides the badge; any other value shows it.
        if (item.getIs4s() == 0) {
            tv4s.setVisibility(View.GONE);
        } else {
            tv4s.setVisibility(View.VISIBLE);
        }
        tvConfig.setText(item.getDesc1());
        tvTime.setText(item.getTime());

        TextView tvCoverWord = helper.getView(R.id.tvCoverWord);
        // The caption over the cover shows only when cover_words has text, and collapses
        // otherwise.
        if (!TextUtils.isEmpty(item.getCover_words())) {
            tvCoverWord.setVisibility(View.VISIBLE);
            tvCoverWord.setText(item.getCover_words());
        } else {
            tvCoverWord.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tv_call_phone);

    }

}
