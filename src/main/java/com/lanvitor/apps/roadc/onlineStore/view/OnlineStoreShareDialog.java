package com.lanvitor.apps.roadc.onlineStore.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.onlineStore.bean.StoreShareBean;
import com.lanvitor.apps.roadc.utils.ModelStorage;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;
import com.lanvitor.apps.roadc.view.share.BaseShareDialog;

/**
 * The share board of an online store. Besides the usual targets it offers the store's own poster
 * (its name, address and up to three cars) once setStoreShareBean has handed it the poster data;
 * the first row holds four, so the poster takes the second.
 */
public class OnlineStoreShareDialog extends BaseShareDialog {

    public interface OnShidldReportListener extends BaseShareDialog.OnShidldReportListener {
    }

    public OnlineStoreShareDialog(Context context, String type, String id, int mode) {
        super(context, type, id, mode);
    }

    public void setStoreShareBean(StoreShareBean bean) {
        if (bean == null || bean.getSharePoster() == null) {
            return;
        }
        StoreShareBean.SharePosterBean poster = bean.getSharePoster();
        addAction("店铺海报", R.drawable.share_icon_poster, v -> sharePoster(poster));
        bindItems();
    }

    /**
     * Draws the poster off screen and opens the poster page with it.
     */
    private void sharePoster(StoreShareBean.SharePosterBean poster) {
        dismiss();
        if (activity == null) {
            return;
        }
        ViewLoading.show(activity, "图片生成中....", true, true);
        ShareOnlineShopView posterView = new ShareOnlineShopView(activity);
        posterView.setVisibility(View.INVISIBLE);
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(posterView);
        posterView.setDataChange(poster, bitmap -> {
            ViewLoading.dismiss(activity);
            root.removeView(posterView);
            if (bitmap != null) {
                ModelStorage.getInstance().setBitmap(bitmap);
                ARouterUtils.navigation("/share/activity_poster", new Bundle());
            }
        });
    }
}
