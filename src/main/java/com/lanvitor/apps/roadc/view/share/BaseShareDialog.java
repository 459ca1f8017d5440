/*
 * Fills the board's first row with four share targets in a fixed order, then adds second-row
 * actions according to the mode. Every tap dismisses the board before anything else runs. Share
 * taps go through shareTo, which tells whichever listeners are set and then hands type and id to
 * ShareHelper. Weibo and poster first build a bitmap asynchronously behind a loading view.
 * Listeners may be set after construction, because the click lambdas read the fields at tap time.
 */
package com.lanvitor.apps.roadc.view.share;

import android.content.Context;
import android.os.Bundle;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.utils.ModelStorage;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;
import com.umeng.socialize.media.UMImage;

/**
 * Share board of one piece of content (type and id of ShareHelper): WeChat, moments, Weibo and a
 * poster, and by mode a second row: MODE_SHIELD_REPORT (shield and report), MODE_REPORT (report)
 * or MODE_EDIT (edit and delete, for the author's own content).
 */
public class BaseShareDialog extends ShareBoardDialog {

    /**
     * The constructor only checks for 1, 3 and 5, so MODE_SHARE and any other value give the share
     * row alone.
     */
    public static final int MODE_SHARE = 0;
    public static final int MODE_SHIELD_REPORT = 1;
    public static final int MODE_REPORT = 3;
    public static final int MODE_EDIT = 5;

    /** Share targets as reported to share(int). */
    public static final int SHARE_WEIXIN = 1;
    public static final int SHARE_WEIXIN_CIRCLE = 2;
    public static final int SHARE_WEIBO = 3;
    public static final int SHARE_POSTER = 4;

    private final String type;
    private final String id;
    /**
     * Null at tap time means shield and report taps only dismiss, while share taps still share.
     */
    private OnShidldReportListener shieldReportListener;
    private EditLinsenter editListener;

    public BaseShareDialog(Context context, String type, String id) {
        this(context, type, id, MODE_SHARE);
    }

    public BaseShareDialog(Context context, String type, String id, int mode) {
        super(context);
        this.type = type;
        this.id = id;
        // The order of these calls is the column order of the first row.
        addTarget("微信", R.drawable.share_icon_wechat, v -> shareTo(SHARE_WEIXIN));
        addTarget("朋友圈", R.drawable.share_icon_circle, v -> shareTo(SHARE_WEIXIN_CIRCLE));
        addTarget("微博", R.drawable.share_icon_weibo, v -> shareTo(SHARE_WEIBO));
        addTarget("海报", R.drawable.share_icon_poster, v -> shareTo(SHARE_POSTER));
        if (mode == MODE_SHIELD_REPORT) {
            addAction("屏蔽", R.drawable.share_icon_action, v -> {
                dismiss();
                if (shieldReportListener != null) {
                    // Always false here, because this board keeps no shielded state and so only
                    // offers to shield.
                    shieldReportListener.shield(false);
                }
            });
        }
        // MODE_SHIELD_REPORT passes both checks, giving shield then report; MODE_REPORT skips the
        // shield.
        if (mode == MODE_SHIELD_REPORT || mode == MODE_REPORT) {
            addAction("举报", R.drawable.share_icon_action, v -> {
                dismiss();
                if (shieldReportListener != null) {
                    shieldReportListener.report();
                }
            });
        } else if (mode == MODE_EDIT) {
            addAction("编辑", R.drawable.share_icon_action, v -> {
                dismiss();
                if (editListener != null) {
                    editListener.edit();
                }
            });
            addAction("删除", R.drawable.share_icon_action, v -> {
                dismiss();
                if (editListener != null) {
                    editListener.delete();
                }
            });
        }
    }

    /**
     * Returns this so it can be chained after the constructor; a second call replaces the first
     * listener.
     */
    public BaseShareDialog setOnShidldReportListener(OnShidldReportListener listener) {
        this.shieldReportListener = listener;
        return this;
    }

    public BaseShareDialog setEditLinsenter(EditLinsenter listener) {
        this.editListener = listener;
        return this;
    }

    /**
     * Both listeners hear the tap when both are set, and they hear it even when activity is null
     * and nothing is shared.
     */
    private void shareTo(int target) {
        dismiss();
        if (shieldReportListener != null) {
            shieldReportListener.share(target);
        }
        if (editListener != null) {
            editListener.share(target);
        }
        if (activity == null) {
            return;
        }
        switch (target) {
            case SHARE_WEIXIN:
                ShareHelper.getInstance().shareWxApp(activity, type, id);
                break;
            case SHARE_WEIXIN_CIRCLE:
                ShareHelper.getInstance().shareWebPage(activity, type, id, ShareHelper.PLATFORM_WEIXIN_CIRCLE);
                break;
            case SHARE_WEIBO:
                // Shown before the bitmap request and dismissed in its callback whatever the
                // result; a null bitmap silently skips the share.
                ViewLoading.show(activity, "图片生成中....", true, true);
                ShareHelper.getInstance().getBitmapFromView(activity, type, id, bitmap -> {
                    ViewLoading.dismiss(activity);
                    if (bitmap != null) {
                        ShareHelper.getInstance().ShareActionSina(activity, new UMImage(activity, bitmap));
                    }
                });
                break;
            case SHARE_POSTER:
                ViewLoading.show(activity, "图片生成中....", true, true);
                ShareHelper.getInstance().getBitmapFromView(activity, type, id, bitmap -> {
                    ViewLoading.dismiss(activity);
                    if (bitmap != null) {
                        // The bitmap travels through ModelStorage, not the Bundle, which stays
                        // empty.
                        ModelStorage.getInstance().setBitmap(bitmap);
                        ARouterUtils.navigation("/share/activity_poster", new Bundle());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Only shield and report must be implemented; share defaults to doing nothing.
     */
    public interface OnShidldReportListener {
        /**
         * @param isCancelShield true when the content was shielded and is to be shown again
         */
        void shield(boolean isCancelShield);

        void report();

        /** A share target was tapped (SHARE_WEIXIN ... SHARE_POSTER). */
        default void share(int type) {
        }
    }

    /**
     * Unlike OnShidldReportListener, share here has no default, so implementers must handle it.
     */
    public interface EditLinsenter {
        void delete();

        void edit();

        /** A share target was tapped (SHARE_WEIXIN ... SHARE_POSTER). */
        void share(int type);
    }
}
