/*
 * Binds header and delivered-car media items: each shows its cover with rounded corners, and video
 * items (type "6001") show a play icon. Tapping a video's icon or image routes to
 * "/baojia/videourlplay" with the video URL. Tapping a photo opens a viewer over every item in the
 * adapter, starting at the tapped one. The URL list is built from mData when the tap happens, so
 * it reflects the list at that moment.
 */
package com.lanvitor.apps.roadc.onlineStore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.onlineStore.bean.HeadGiveCarBean;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadAndGiveCarPhotoAdapter extends BaseQuickAdapter<HeadGiveCarBean, BaseViewHolder> {
    private int type;

    public HeadAndGiveCarPhotoAdapter(List<HeadGiveCarBean> data, int type) {
        super(R.layout.shop_head_and_give_car_photo_item_layout, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadGiveCarBean item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        ImageView imgPlay = helper.getView(R.id.iv_play);
        // Click listeners are set anew on each bind, so a recycled holder's listeners always match
        // the item it now shows.
        if (TextUtils.equals("6001", item.getContentSourceType())) {
            GlideImageUtils.loadImageCorner(mContext, item.getCover(), imageView,8);
            imgPlay.setVisibility(View.VISIBLE);
            imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/baojia/videourlplay")
                            .withString("url", item.getVideoUrl())
                            .navigation();
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/baojia/videourlplay")
                            .withString("url", item.getVideoUrl())
                            .navigation();
                }
            });
        } else {
            GlideImageUtils.loadImageCorner(mContext, item.getCover(), imageView,8);
            imgPlay.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An empty list has nothing to show, so the tap is ignored.
                        if (mData == null || mData.size() <= 0) {
                            return;
                        }
                        int firstShowPosition = 0;

                        List<Map<String, String>> paths = new ArrayList();
                        for (int i = 0; i < mData.size(); i++) {
                            HeadGiveCarBean item = mData.get(i);
                            Map<String, String> urls = new HashMap<>();
                            // Uses the large cover when present and otherwise falls back to the
                            // normal cover; an empty or null coverBig gives bigUrl equal to cover.
                            urls.put("bigUrl", TextUtils.isEmpty(item.getCoverBig()) ? item.getCover() : item.getCoverBig());
                            urls.put("url", item.getCover());
                            paths.add(urls);
                        }
                        for (int i = 0; i < paths.size(); i++) {
                            // The loop-local item ended with the first loop, so item here is the
                            // tapped row's item captured from convert; the last matching cover
                            // wins, and no match leaves the viewer at position 0.
                            if (item.getCover().equals(paths.get(i).get("url"))) {
                                firstShowPosition = i;
                            }
                        }
                        // Any exception thrown in this block is caught and dropped, so a failed
                        // tap just does nothing.
                        DialogUtils.showPhotoViewDialogMap(mContext, imageView, firstShowPosition, paths);
                    }catch (Exception e){

                    }
                }
            });
        }


    }


}
