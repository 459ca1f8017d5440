package com.lanvitor.apps.roadc.view.share;

import android.content.Context;

import com.lanvitor.apps.roadc.R;

import java.util.List;
import java.util.Map;

/**
 * Share board with the items the caller lists: ITEM_WEIXIN and ITEM_WEIXIN_CIRCLE share the
 * content (type and id of ShareHelper, with the extra request parameters); ITEM_SHIELD and
 * ITEM_REPORT go to the listener.
 */
public class CommonShareDialog extends ShareBoardDialog {

    public static final int ITEM_WEIXIN = 1;
    public static final int ITEM_WEIXIN_CIRCLE = 2;
    public static final int ITEM_SHIELD = 5;
    public static final int ITEM_REPORT = 6;

    private final String type;
    private final String id;
    private final List<Integer> items;
    private final Map<String, String> params;
    private boolean shielded;
    private OnShieldReportListener listener;

    public CommonShareDialog(Context context, String type, String id, List<Integer> items, Map<String, String> params) {
        super(context);
        this.type = type;
        this.id = id;
        this.items = items;
        this.params = params;
        buildItems();
    }

    public void setShieldReportListener(OnShieldReportListener listener) {
        this.listener = listener;
    }

    /** Whether the content is shielded now: the shield item then offers to show it again. */
    public void setShielded(boolean shielded) {
        this.shielded = shielded;
        buildItems();
    }

    private void buildItems() {
        clearItems();
        for (Integer item : items) {
            switch (item) {
                case ITEM_WEIXIN:
                    addTarget("微信", R.drawable.share_icon_wechat, v -> {
                        dismiss();
                        if (activity != null) {
                            ShareHelper.getInstance().shareWxApp(activity, type, id, params);
                        }
                    });
                    break;
                case ITEM_WEIXIN_CIRCLE:
                    addTarget("朋友圈", R.drawable.share_icon_circle, v -> {
                        dismiss();
                        if (activity != null) {
                            ShareHelper.getInstance().shareWebPage(activity, type, id, ShareHelper.PLATFORM_WEIXIN_CIRCLE, params);
                        }
                    });
                    break;
                case ITEM_SHIELD:
                    addAction(shielded ? "取消屏蔽" : "屏蔽", R.drawable.share_icon_action, v -> {
                        dismiss();
                        if (listener != null) {
                            listener.shield(shielded);
                        }
                    });
                    break;
                case ITEM_REPORT:
                    addAction("举报", R.drawable.share_icon_action, v -> {
                        dismiss();
                        if (listener != null) {
                            listener.report();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        bindItems();
    }

    public interface OnShieldReportListener {
        /**
         * @param cancel true when the content is shielded and is to be shown again
         */
        void shield(boolean cancel);

        void report();
    }
}
