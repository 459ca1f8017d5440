/*
 * Binds each list item to a rounded image that either plays a video or opens a photo viewer. The
 * type given at construction sets the mode for the whole adapter: 1 reads the shop-head bean from
 * each wrapper, and any other value reads the give-car bean. Video items show a play icon and
 * route both the icon and the image to the video player with the item's video path. Picture items
 * collect the list's pictures of the same kind and open the viewer at the tapped one.
 */
package com.lanvitor.apps.roadc.activity.picture;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.picture.ShopHeadAndGiveCarImgsWrapperBean;
import com.lanvitor.apps.roadc.bean.picture.ShopHeadImgsBean;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车商首张图
 */
public class ShopHeadAndGiveCarPhotoAdapter extends BaseQuickAdapter<ShopHeadAndGiveCarImgsWrapperBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime, so every wrapper in the data must carry the bean that
     * matches it; convert and the click handlers read only that bean.
     */
    private int type;

    public ShopHeadAndGiveCarPhotoAdapter(List<ShopHeadAndGiveCarImgsWrapperBean> data, int type) {
        super(R.layout.shop_head_and_give_car_photo_item_layout, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopHeadAndGiveCarImgsWrapperBean wrapperBean) {
        ImageView imgIv = holder.getView(R.id.iv_img);
        ImageView playIv = holder.getView(R.id.iv_play);
        if (type == 1) {
            ShopHeadImgsBean.ListBean shopHeadImgsItemBean = wrapperBean.getShopHeadImgsItemBean();
            if (TextUtils.equals("video", shopHeadImgsItemBean.getIsPicVideo())) {
                // The cover prefers url1 and falls back to the video image when url1 is empty; its
                // corners are rounded by 8.
                GlideImageUtils.loadImageCorner(mContext, TextUtils.isEmpty(shopHeadImgsItemBean.getUrl1()) ? shopHeadImgsItemBean.getVideoImg() : shopHeadImgsItemBean.getUrl1(), imgIv, 8);
                playIv.setVisibility(View.VISIBLE);
                // The play icon and the cover open the same player route, so either tap plays the
                // video.
                playIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/baojia/videourlplay").withString("url", shopHeadImgsItemBean.getVideoPath()).navigation();
                    }
                });
                imgIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/baojia/videourlplay").withString("url", shopHeadImgsItemBean.getVideoPath()).navigation();
                    }
                });
            } else {
                GlideImageUtils.loadImageCorner(mContext, shopHeadImgsItemBean.getUrl1(), imgIv, 8);
                // Item views are recycled, so the play icon is hidden explicitly for pictures in
                // case a video item showed it earlier.
                playIv.setVisibility(View.GONE);
                imgIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any exception in building the list, such as a null URL in the comparison
                        // below, is swallowed, and the viewer does not open.
                        try {
                            // Only items marked "pic" enter the viewer list, so the viewer
                            // position counts pictures alone. For items video, A, B, tapping B
                            // gives the list A, B and position 1. A later URL match overrides an
                            // earlier one, and position 0 is used when nothing matches.
                            if (null != mData && mData.size() > 0) {
                                List<Map<String, String>> picList = new ArrayList<>();
                                for (int i = 0; i < mData.size(); i++) {
                                    ShopHeadAndGiveCarImgsWrapperBean bean = mData.get(i);
                                    if (TextUtils.equals("pic", bean.getShopHeadImgsItemBean().getIsPicVideo())) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("bigUrl", bean.getShopHeadImgsItemBean().getUrl());
                                        map.put("url", bean.getShopHeadImgsItemBean().getUrl1());
                                        picList.add(map);
                                    }
                                }
                                int pos = 0;
                                for (int i = 0; i < picList.size(); i++) {
                                    if (shopHeadImgsItemBean.getUrl().equals(picList.get(i).get("bigUrl"))) {
                                        pos = i;
                                    }
                                }
                                DialogUtils.showPhotoViewDialogMap(mContext, imgIv, pos, picList);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        } else {
            ShopHeadAndGiveCarImgsWrapperBean.GiveCarImgsWrapperBean giveCarImgsWrapperItemBean = wrapperBean.getGiveCarImgsWrapperItemBean();
            // Type 2 marks a video. Every other type is drawn as a picture, but only type 1 items
            // join the viewer list built on click.
            if (giveCarImgsWrapperItemBean.getType() == 2) {
                GlideImageUtils.loadImageCorner(mContext, giveCarImgsWrapperItemBean.getVideoImg(), imgIv, 8);
                playIv.setVisibility(View.VISIBLE);
                playIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/baojia/videourlplay").withString("url", giveCarImgsWrapperItemBean.getVideoPath()).navigation();
                    }
                });
                imgIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/baojia/videourlplay").withString("url", giveCarImgsWrapperItemBean.getVideoPath()).navigation();
                    }
                });
            } else {
                GlideImageUtils.loadImageCorner(mContext, giveCarImgsWrapperItemBean.getUrl1(), imgIv, 8);
                // The play icon is hidden here as well, because a recycled view may still show it
                // from a video item.
                playIv.setVisibility(View.GONE);
                imgIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (null != mData && mData.size() > 0) {
                                List<Map<String, String>> picList = new ArrayList<>();
                                for (int i = 0; i < mData.size(); i++) {
                                    ShopHeadAndGiveCarImgsWrapperBean bean = mData.get(i);
                                    // The same picture-only filtering and last-match position rule
                                    // as the shop-head branch applies, keyed on type 1 instead of
                                    // "pic".
                                    if (bean.getGiveCarImgsWrapperItemBean().getType() == 1) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("bigUrl", bean.getGiveCarImgsWrapperItemBean().getUrl());
                                        map.put("url", bean.getGiveCarImgsWrapperItemBean().getUrl1());
                                        picList.add(map);
                                    }
                                }
                                int pos = 0;
                                for (int i = 0; i < picList.size(); i++) {
                                    if (giveCarImgsWrapperItemBean.getUrl().equals(picList.get(i).get("bigUrl"))) {
                                        pos = i;
                                    }
                                }
                                DialogUtils.showPhotoViewDialogMap(mContext, imgIv, pos, picList);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        }
    }
}
