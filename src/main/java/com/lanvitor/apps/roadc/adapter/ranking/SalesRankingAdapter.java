/*
 * Fills sales-ranking rows, each with picture, name, price, national sales count and a rank badge.
 * The first three rows get medal images, later rows a number in the ranking.otf asset font.
 * mContext and TAG come from BaseQuickAdapter. Taps on the ask-price button reach the host through
 * the library's child-click listener instead of being handled here.
 */
package com.lanvitor.apps.roadc.adapter.ranking;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.ranking.TopSalesBean;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class SalesRankingAdapter extends BaseQuickAdapter<TopSalesBean.ListBean,BaseViewHolder> {

    public SalesRankingAdapter(int layoutResId, List<TopSalesBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopSalesBean.ListBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvAskPrice = helper.getView(R.id.tv_ask_price);
        TextView tvLogo = helper.getView(R.id.tv_logo);

        // Rounded-corner load, using the generic placeholder both while loading and on error.
        GlideImageUtils.loadImageCorner(mContext,item.getPic(), ivImage, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
        tvTitle.setText(StringNullUtils.getString(item.getName()));
        tvPrice.setText(StringNullUtils.getString(item.getPrice()));
        // The count is concatenated as is, e.g. 1200 gives 全国销量：1200台.
        tvNumber.setText("全国销量：" + item.getSales_num() + "台");

        // The first three places show a medal icon, the rest show the rank number
        int position = helper.getLayoutPosition();
        // Every branch resets visibility, width and background, so a recycled medal row loses its
        // icon and a number row loses its font text. The medal rows use 32dp and empty text, the
        // number rows 40dp and no background.
        ViewGroup.LayoutParams params ;
        // getLayoutPosition is 0-based, so case 0 is first place and position 3 is shown as rank
        // 4.
        switch (position){
            case 0:
                tvLogo.setVisibility(View.VISIBLE);
                params = tvLogo.getLayoutParams();
                params.width = SizeUtils.dp2px(32);
                tvLogo.setLayoutParams(params);
                tvLogo.setBackgroundResource(R.drawable.icon_ranking_first);
                tvLogo.setText("");
                break;
            case 1:
                tvLogo.setVisibility(View.VISIBLE);
                params = tvLogo.getLayoutParams();
                params.width = SizeUtils.dp2px(32);
                tvLogo.setLayoutParams(params);
                tvLogo.setBackgroundResource(R.drawable.icon_ranking_second);
                tvLogo.setText("");
                break;
            case 2:
                tvLogo.setVisibility(View.VISIBLE);
                params = tvLogo.getLayoutParams();
                params.width = SizeUtils.dp2px(32);
                tvLogo.setLayoutParams(params);
                tvLogo.setBackgroundResource(R.drawable.icon_ranking_third);
                tvLogo.setText("");
                break;
            default:
                tvLogo.setVisibility(View.VISIBLE);
                tvLogo.setBackgroundResource(0);
                params = tvLogo.getLayoutParams();
                params.width = SizeUtils.dp2px(40);
                tvLogo.setLayoutParams(params);
                // position+1 turns the 0-based position into the printed rank, e.g. position 9
                // prints "10".
                applyFont(mContext, tvLogo, (position+1)+"");
                break;
        }

        // Registers the button so a tap is delivered to the adapter's item-child click listener
        // set by the host.
        helper.addOnClickListener(R.id.tv_ask_price);

    }

    /**
     * Loads the typeface from assets again on every call. If anything fails, it logs and still
     * sets the text in the current typeface, so the rank number always appears.
     */
    private void applyFont(Context context, TextView tv, String text) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "ranking.otf");
            tv.setTypeface(typeface);
            tv.setText(text);
        } catch (Exception e) {
            LogUtils.e(TAG, String.format("Error occured when trying to apply %s font for %s view", "ranking.otf", tv));
            e.printStackTrace();
            tv.setText(text);
        }
    }
}
