/*
 * Binds a shop row: cover image, name, distance and address, a pinned-shop icon, a VIP icon, price
 * description, an optional broker block, discount info and a nested horizontal tag list. isTop
 * drives three things together: the tag icon, the broker block rlUser, and that block's top
 * margin. On each bind, tags are rebuilt from storeYear (orange) and showTag (gray) into TagBean
 * objects and handed to a new ChooseNewTagAdapter. Clicks on the price, call-phone and broker
 * views go to the adapter's child-click listener.
 */
package com.lanvitor.apps.roadc.adapter.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.choose.ChooseShopBean;
import com.lanvitor.apps.roadc.bean.choose.TagBean;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ChooseShopAdapter extends BaseQuickAdapter<ChooseShopBean.ListBean, BaseViewHolder> {


    public ChooseShopAdapter(int layoutResId, List<ChooseShopBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseShopBean.ListBean item) {
        RoundImageView ivImage = helper.getView(R.id.iv_image);
        QMUIRadiusImageView ivUserAvatar = helper.getView(R.id.iv_user_avatar);
        ImageView ivShopCountry = helper.getView(R.id.ivTag);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivZuanshi = helper.getView(R.id.ivZuanshi);
        TextView tvGuidePrice = helper.getView(R.id.tvGuidePrice);
        TextView tvContent = helper.getView(R.id.tv_content);
        RelativeLayout rlUser = helper.getView(R.id.rlUser);
        SuperTextView tvPrice = helper.getView(R.id.tv_price);
        SuperTextView tvCallPhone = helper.getView(R.id.tv_call_phone);
        LinearLayout llYouhui = helper.getView(R.id.llYouhui);
        LinearLayout llTags = helper.getView(R.id.llTags);
        // The cover is drawn with a corner radius of 8 through the shared Glide helper.
        GlideImageUtils.loadImageCorner(mContext, item.getPic(), ivImage, 8);
        tvName.setText(StringNullUtils.getString(item.getTitle()));
        tvContent.setText(StringNullUtils.getString(item.getAddress()));
        // With a distance the line reads like "2.3km | address"; without one only the address
        // shows.
        if (item.getDistance() != null && item.getDistance().length() > 0) {
            tvContent.setText(item.getDistance() + " | " + StringNullUtils.getString(item.getAddress()));
        } else {
            tvContent.setText(StringNullUtils.getString(item.getAddress()));
        }
        if (item.getIsTop() == 1) {
            ivShopCountry.setVisibility(View.VISIBLE);
        } else {
            ivShopCountry.setVisibility(View.GONE);
        }
        showImage(item, ivZuanshi);
        tvGuidePrice.setText(item.getPriceDesc());
        // BaseViewHolder.setGone shows the view when passed true and sets it to GONE when passed
        // false. So the broker block and its avatar appear only for top shops.
        if (item.getIsTop() == 1) {
            helper.setGone(R.id.rlUser, true);
            GlideImageUtils.loadImageCorner(mContext, item.getBrokerAvatar(), ivUserAvatar);
        } else {
            helper.setGone(R.id.rlUser, false);
        }
        // The discount row shows when there is a draw or at least one coupon, and its two parts
        // below toggle separately. E.g. hasDraw 0 with two coupons shows only the coupon part.
        if (item.getHasDraw() == 1 || item.getCouponList().size() > 0) {
            llYouhui.setVisibility(View.VISIBLE);
        } else {
            llYouhui.setVisibility(View.GONE);
        }
        helper.setGone(R.id.rlHui, item.getHasDraw() == 1);
        helper.setGone(R.id.tvHui, item.getHasDraw() == 1);
        if (item.getCouponList().size() > 0) {
            helper.setGone(R.id.ivCoupon, true);
            helper.setGone(R.id.tvCoupon, true);
            // Only the first coupon's text is displayed.
            helper.setText(R.id.tvCoupon, item.getCouponList().get(0));
        } else {
            helper.setGone(R.id.ivCoupon, false);
            helper.setGone(R.id.tvCoupon, false);
        }

        // type 1: orange tag (store years), type 2: gray tag
        List<TagBean> tagBeans = new ArrayList<>();
        // A null or empty storeYear adds no tags. Store-year tags are added first, so they lead
        // the strip.
        if (item.getStoreYear() != null && item.getStoreYear().size() > 0) {
            for (int i = 0; i < item.getStoreYear().size(); i++) {
                TagBean tagBean = new TagBean();
                tagBean.setType(1);
                tagBean.setName(item.getStoreYear().get(i));
                tagBeans.add(tagBean);
            }
        }

        for (int i = 0; i < item.getShowTag().size(); i++) {
            TagBean tagBean = new TagBean();
            tagBean.setType(2);
            tagBean.setName(item.getShowTag().get(i));
            tagBeans.add(tagBean);
        }

        RecyclerView recyclerView = helper.getView(R.id.tagRecyclerView);
        // A fresh adapter and layout manager are set on each bind, replacing whatever a recycled
        // row held.
        ChooseNewTagAdapter chooseNewTagAdapter = new ChooseNewTagAdapter(tagBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(chooseNewTagAdapter);

        // These ids are delivered through the adapter's item-child click listener, so the hosting
        // screen tells them apart by view id.
        helper.addOnClickListener(R.id.tv_price);
        helper.addOnClickListener(R.id.tv_call_phone);
        helper.addOnClickListener(R.id.rlUser);
        // The broker block's top margin depends on whether anything sits above it: 10dp when there
        // are tags, a draw or coupons, and 20dp otherwise. Rows that are not top shops keep
        // whatever margin they already had.
        if (item.getIsTop() == 1) {
            if (tagBeans.size() > 0 || item.getHasDraw() == 1 || item.getCouponList().size() > 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlUser.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dp2px(10f);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlUser.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dp2px(20f);
            }
        }
    }

    /**
     * The icon is made visible first, so a view hidden by an earlier bind can reappear. VIP types
     * 9, 10 and 11 each pick their own icon; any other value, e.g. 0, hides it again.
     */
    public void showImage(ChooseShopBean.ListBean listBean, ImageView ivZuanshi) {
        ivZuanshi.setVisibility(View.VISIBLE);
        switch (listBean.getYilu_vip_type()) {
            case 9:
                ivZuanshi.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_online_vip_9));
                break;
            case 10:
                ivZuanshi.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_online_vip_10));
                break;
            case 11:
                ivZuanshi.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_online_vip_11));
                break;
            default:
                ivZuanshi.setVisibility(View.GONE);
                break;
        }
    }
}
