/*
 * Binds a shop post with its text, time, a three-column picture grid and an ask-price button. The
 * grid shows each picture's url1 as a thumbnail. A parallel list of url maps, built in the same
 * order, feeds the full-screen viewer, so the tapped grid position picks the matching picture. A
 * new layout manager and picture adapter are set on every bind.
 */
package com.lanvitor.apps.roadc.adapter.homepage;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.ShopDynamicBean;
import com.lanvitor.apps.roadc.utils.AskPriceActivityActionStartUtils;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A shop's posts: text, time and pictures (a tap opens them full screen); a post about cars can
 * ask their price.
 */
public class ShopDynamicAdapter extends BaseQuickAdapter<ShopDynamicBean.ShopDynamicListBean, BaseViewHolder> {

    public ShopDynamicAdapter(List<ShopDynamicBean.ShopDynamicListBean> data) {
        super(R.layout.item_shop_dynamic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDynamicBean.ShopDynamicListBean item) {
        helper.setText(R.id.tv_dynamic_content, item.getContent() == null ? "" : item.getContent());
        helper.setText(R.id.tv_dynamic_time, item.getCreate_time() == null ? "" : item.getCreate_time());

        List<ShopDynamicBean.ShopDynamicListBean.MediaDataBean> media =
                item.getMediaData() == null ? new ArrayList<>() : item.getMediaData();
        // Each map holds "bigUrl" from url and "url" from url1, one map per media entry at the
        // same index.
        List<Map<String, String>> photos = new ArrayList<>();
        for (ShopDynamicBean.ShopDynamicListBean.MediaDataBean bean : media) {
            Map<String, String> urls = new HashMap<>();
            urls.put("bigUrl", bean.getUrl());
            urls.put("url", bean.getUrl1());
            photos.add(urls);
        }
        RecyclerView images = helper.getView(R.id.rv_dynamic_images);
        images.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Keeps the inner grid from scrolling on its own inside the outer list.
        images.setNestedScrollingEnabled(false);
        BaseQuickAdapter<ShopDynamicBean.ShopDynamicListBean.MediaDataBean, BaseViewHolder> imageAdapter =
                new BaseQuickAdapter<ShopDynamicBean.ShopDynamicListBean.MediaDataBean, BaseViewHolder>(R.layout.item_shop_dynamic_image, media) {
                    @Override
                    protected void convert(BaseViewHolder holder, ShopDynamicBean.ShopDynamicListBean.MediaDataBean bean) {
                        ImageView image = holder.getView(R.id.iv_dynamic_image);
                        GlideImageUtils.loadImageCorner(mContext, bean.getUrl1(), image, 4);
                    }
                };
        imageAdapter.setOnItemClickListener((adapter, view, position) ->
                DialogUtils.showPhotoViewDialogMap(mContext, view.findViewById(R.id.iv_dynamic_image), position, photos));
        images.setAdapter(imageAdapter);

        View ask = helper.getView(R.id.tv_dynamic_ask);
        List<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean> cars = item.getRelated_cars();
        // The button is gone for a null or empty list, so its click runs only for posts that list
        // related cars.
        ask.setVisibility(cars == null || cars.isEmpty() ? View.GONE : View.VISIBLE);
        // Passes a copy of the related cars to the ask-price page.
        ask.setOnClickListener(v -> AskPriceActivityActionStartUtils.fromShopDynamicMultiplePage(new ArrayList<>(cars)));
    }
}
