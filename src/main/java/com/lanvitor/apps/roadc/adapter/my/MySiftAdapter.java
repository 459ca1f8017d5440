/*
 * Binds car quote entries into item_me_sift cards: cover image, promotion tag, series name, a
 * model line, a coupon icon and a price string. The numeric type field picks single-model text,
 * while other types show a model count and a price marked "起" (starting from). Taps on btnDi go to
 * the adapter's child click listener rather than being handled here.
 */
package com.lanvitor.apps.roadc.adapter.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.my.MySiftBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

public class MySiftAdapter extends BaseQuickAdapter<MySiftBean.QuoteListBean, BaseViewHolder> {
    public MySiftAdapter() {
        super(R.layout.item_me_sift);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySiftBean.QuoteListBean item) {
        ImageView image = helper.getView(R.id.img);
        ImageView ivTag = helper.getView(R.id.tag);
        TextView tvTag = helper.getView(R.id.tag_title);
        TextView title = helper.getView(R.id.title);
        TextView desc = helper.getView(R.id.desc);
        TextView desc2 = helper.getView(R.id.desc2);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        ImageView tagIcon = helper.getView(R.id.tagv);


        // Loads the cover with a corner value of 0.
        GlideImageUtils.loadImageCorner(mContext, item.getCover(), image, 0);

        // The tag icon and its text appear together, only when a promotion label is set.
        if (!TextUtils.isEmpty(item.getPromotion_label())) {
            tvTag.setText(item.getPromotion_label());
            ivTag.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.VISIBLE);
        } else {
            ivTag.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);
        }

        title.setText(item.getSeries_name());
        // Type 1 shows the formatted model name. Any other type shows the model count, for example
        // 12 becomes "共12款车型".
        if (item.getType() == 1) {
            desc.setVisibility(View.GONE);
            desc2.setVisibility(View.VISIBLE);
            desc2.setText(item.getModel_name_format());
        } else {
            desc.setVisibility(View.VISIBLE);
            desc2.setVisibility(View.GONE);
            desc.setText("共" + item.getModel_count() + "款车型");
        }

        // The coupon icon shows for any non-zero coupon value.
        tagIcon.setVisibility(item.getCoupon() == 0 ? View.GONE : View.VISIBLE);
        tvPrice.setText(getPrice(item));
        // Registers btnDi so taps on it reach the adapter's item child click listener.
        helper.addOnClickListener(R.id.btnDi);
    }

    /**
     * Quote type 1 shows the discount in 元. Any other quote type shows the price in 万 (ten
     * thousand). Types other than 1 get "起" appended, for example quote type 1, type 2 and a
     * reduce price of 3000 give "优惠3000元起".
     */
    public String getPrice(MySiftBean.QuoteListBean item) {
        if (item.getQuote_type() == 1) {
            if (item.getType() == 1) {
                return "优惠" + item.getReduce_price() + "元";
            } else {
                return "优惠" + item.getReduce_price() + "元起";
            }
        } else {
            if (item.getType() == 1) {
                return item.getPrice() + "万";
            } else {
                return item.getPrice() + "万起";
            }
        }
    }
}
