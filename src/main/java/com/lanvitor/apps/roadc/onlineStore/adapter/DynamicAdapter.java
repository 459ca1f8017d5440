/*
 * List adapter for dynamic-feed items that draws each item as a cover image with a title, and
 * shows a play icon over video items. Image sizes are worked out once from the screen width on the
 * first bind, cached in fields with 0 meaning not yet computed, and then applied to every recycled
 * view. A private helper builds a big and small URL list from media items and opens a photo viewer
 * at the tapped image.
 */
package com.lanvitor.apps.roadc.onlineStore.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.ShopDynamicBean;
import com.lanvitor.apps.roadc.onlineStore.bean.DynamicBeanResult;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicAdapter extends BaseQuickAdapter<DynamicBeanResult.ListBean, BaseViewHolder> {
    public final String TYPE_VIDEO = "6001";
    private final String TYPE_PHOTO = "6102";
    private int screenWidth, imageWidth12, imageHeight12, imageWidth17, imageHeight17;//屏幕宽度、两种图片的宽高

    public DynamicAdapter(List<DynamicBeanResult.ListBean> data) {
        super(R.layout.item_dynamic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBeanResult.ListBean item) {
        // The screen width is read only once per adapter, so later changes such as rotation do not
        // resize items.
        if (screenWidth == 0) {
            screenWidth = ScreenUtils.getScreenWidth();
        }
        //宽高4:5的尺寸
        if (imageHeight12 == 0) {
            // Half the screen minus 24dp of spacing, with height 1.25 times the width: on a 1080px
            // screen at density 3, (1080 - 72) / 2 = 504 wide and (int)(504 * 1.25) = 630 high.
            imageWidth12 = (screenWidth - QMUIDisplayHelper.dp2px(mContext, 24)) / 2;
            imageHeight12 = (int) (imageWidth12 * 1.25f);
            LogUtils.d("图片高度-------宽高4：3的图片----" + imageWidth12 + "----" + imageHeight12);
        }
        //宽高4:5的尺寸
        if (imageHeight17 == 0) {
            imageWidth17 = (screenWidth - QMUIDisplayHelper.dp2px(mContext, 24)) / 2;
            imageHeight17 = (int) (imageWidth17 * 1.25f);
            LogUtils.d("图片高度-------宽高4：5的图片----" + imageWidth17 + "----" + imageHeight17);
        }
        ImageView imageView = helper.getView(R.id.img);
        ImageView imgPlay = helper.getView(R.id.play);
        //12的图
        if (TYPE_VIDEO.equals(item.getContentSourceType())) {
            // Size and play-icon visibility are set on every bind because recycled holders keep
            // whatever the previous item left there.
            setImageParams(imageView, imageWidth12, imageHeight12);
            imgPlay.setVisibility(View.VISIBLE);
        } else {
            //17的图
            setImageParams(imageView, imageWidth17, imageHeight17);
            imgPlay.setVisibility(View.GONE);
        }
        // The cover loads with a corner radius of 8.
        GlideImageUtils.loadImageCorner(mContext, item.getCover(), imageView,8);
        helper.setText(R.id.title, item.getTitle());
    }

    /**
     * Changes the view's existing LayoutParams in place, so the view must already have params (as
     * it does once inflated into a parent); setLayoutParams then applies them.
     */
    private void setImageParams(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * Builds one map per media item with "bigUrl" and "url" and opens the photo viewer at the item
     * whose bigUrl equals the tapped bean's url. The loop doesn't break, so the last match wins:
     * urls [a, b, a] with a tapped start at index 2; no match starts at 0. The tapped bean's url
     * must be non-null.
     */
    private void showImages(ShopDynamicBean.ShopDynamicListBean.MediaDataBean mediaDataBean, List<ShopDynamicBean.ShopDynamicListBean.MediaDataBean> mediaData, ImageView sortIv) {
        int firstShowPosition = 0;
        List<Map<String, String>> paths = new ArrayList();
        for (int i = 0; i < mediaData.size(); i++) {
            ShopDynamicBean.ShopDynamicListBean.MediaDataBean item = mediaData.get(i);
            Map<String, String> urls = new HashMap<>();
            urls.put("bigUrl", item.getUrl());
            urls.put("url", item.getUrl1());
            paths.add(urls);
        }
        for (int i = 0; i < paths.size(); i++) {
            if (mediaDataBean.getUrl().equals(paths.get(i).get("bigUrl"))) {
                firstShowPosition = i;
            }
        }
        DialogUtils.showPhotoViewDialogMap(mContext, sortIv, firstShowPosition, paths);
    }
}
