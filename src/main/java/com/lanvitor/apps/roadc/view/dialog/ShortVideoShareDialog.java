package com.lanvitor.apps.roadc.view.dialog;

import android.content.Context;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.view.share.ShareBoardDialog;

/**
 * Share board of a short video. It only reports the tapped item to the listener, which shares:
 * SHARE_WEIXIN, SHARE_WEIXIN_CIRCLE, SHARE_WEIBO, SHARE_POSTER, COLLECT (the favourite flag flips
 * and is reported), REPORT (others' videos) and DELETE (one's own).
 */
public class ShortVideoShareDialog extends ShareBoardDialog {

    public static final int SHARE_WEIXIN = 0;
    public static final int SHARE_WEIXIN_CIRCLE = 1;
    public static final int SHARE_WEIBO = 2;
    public static final int COLLECT = 3;
    public static final int REPORT = 4;
    public static final int SHARE_POSTER = 5;
    public static final int DELETE = 6;

    private final boolean isMine;
    private int isFav;
    private OnCallBackListener listener;

    /**
     * @param isFav  1 when the video is in the user's favourites
     * @param isMine whether the video is the user's own
     */
    public ShortVideoShareDialog(Context context, int isFav, boolean isMine) {
        super(context);
        this.isFav = isFav;
        this.isMine = isMine;
        buildItems();
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.listener = listener;
    }

    private void buildItems() {
        clearItems();
        addTarget("微信", R.drawable.share_icon_wechat, v -> callBack(SHARE_WEIXIN));
        addTarget("朋友圈", R.drawable.share_icon_circle, v -> callBack(SHARE_WEIXIN_CIRCLE));
        addTarget("微博", R.drawable.share_icon_weibo, v -> callBack(SHARE_WEIBO));
        addTarget("海报", R.drawable.share_icon_poster, v -> callBack(SHARE_POSTER));
        addAction(isFav == 1 ? "取消收藏" : "收藏", isFav == 1 ? R.drawable.share_icon_collected : R.drawable.share_icon_collect, v -> {
            isFav = isFav == 1 ? 0 : 1;
            buildItems();
            callBack(COLLECT);
        });
        if (isMine) {
            addAction("删除", R.drawable.share_icon_action, v -> callBack(DELETE));
        } else {
            addAction("举报", R.drawable.share_icon_action, v -> callBack(REPORT));
        }
        bindItems();
    }

    private void callBack(int what) {
        if (listener != null) {
            listener.onCallBack(what, isFav);
        }
    }

    public interface OnCallBackListener {
        /**
         * @param what  the tapped item
         * @param isFav the favourite flag after the tap (1 in the favourites)
         */
        void onCallBack(int what, int isFav);
    }
}
