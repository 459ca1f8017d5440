/*
 * Keeps every state view as a child of one FrameLayout and shows at most one of them at a time.
 * The Builder collects the layout ids, the ids of the icon and text views inside those layouts,
 * and the click listeners. build creates the root and inflates the content view at once. Each show
 * method inflates its state view on first use through inflate, fills its icon and texts through
 * fill and setText, then calls show, which walks every child. A layout id of 0 means that state
 * has no view, and showing such a state hides every child.
 */
package com.lanvitor.apps.roadc.view.state;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Switches a screen between its content and the loading, empty, error and network error views,
 * all held in one root layout. The state views are inflated the first time they show; a tap on
 * the error view asks for a reload, one on the network error view for a network check.
 */
public class StateLayoutManager {

    private final Context context;
    private final FrameLayout rootLayout;
    private final Builder builder;
    /**
     * Null when no content layout was given; showContent then hides every child.
     */
    private View contentView;
    private View loadingView;
    private View emptyDataView;
    private View errorView;
    private View netWorkErrorView;

    private StateLayoutManager(Builder builder) {
        this.builder = builder;
        this.context = builder.context;
        rootLayout = new FrameLayout(context);
        // MATCH_PARENT, so the root fills the container the screen adds getRootLayout to.
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.contentLayoutId != 0) {
            // Inflated against the root with attachToRoot false, so its layout_ attributes become
            // FrameLayout params; it is then added by hand.
            contentView = LayoutInflater.from(context).inflate(builder.contentLayoutId, rootLayout, false);
            rootLayout.addView(contentView);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public void showContent() {
        show(contentView);
    }

    public void showLoading() {
        loadingView = inflate(loadingView, builder.loadingLayoutId);
        show(loadingView);
    }

    /** Hides the loading view; the content shows in its place unless another state already did. */
    public void goneLoading() {
        // Acts only while loading is what shows; if showError or showEmptyData already replaced
        // it, goneLoading leaves that state on screen.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            show(contentView);
        }
    }

    public void showEmptyData() {
        showEmptyData(-1, null, null);
    }

    public void showEmptyData(int iconImage, String textTip) {
        showEmptyData(iconImage, textTip, null);
    }

    /**
     * @param iconImage the icon, 0 for none and -1 for the layout's own
     * @param textTip   the tip, or null for the layout's own
     * @param msg       the message under the tip, or null for the layout's own
     */
    public void showEmptyData(int iconImage, String textTip, String msg) {
        // After the first call inflate returns the existing view, so texts set earlier stay unless
        // this call passes new ones.
        emptyDataView = inflate(emptyDataView, builder.emptyDataLayoutId);
        fill(emptyDataView, builder.emptyDataIconImageId, iconImage, builder.emptyDataTextTipId, textTip);
        setText(emptyDataView, builder.emptyDataMsgId, msg);
        show(emptyDataView);
    }

    public void showError() {
        showError(-1, null);
    }

    /**
     * @param iconImage the icon, 0 for none and -1 for the layout's own
     * @param textTip   the tip, or null for the layout's own
     */
    public void showError(int iconImage, String textTip) {
        // The click listener is attached only when the view is first made; the builder's listener
        // is read at click time, so a null one makes the tap do nothing.
        if (errorView == null) {
            errorView = inflate(null, builder.errorLayoutId);
            if (errorView != null) {
                errorView.setOnClickListener(v -> {
                    if (builder.onRetryListener != null) {
                        builder.onRetryListener.onRetry();
                    }
                });
            }
        }
        fill(errorView, builder.errorIconImageId, iconImage, builder.errorTextTipId, textTip);
        show(errorView);
    }

    public void showNetWorkError() {
        if (netWorkErrorView == null) {
            netWorkErrorView = inflate(null, builder.netWorkErrorLayoutId);
            if (netWorkErrorView != null) {
                netWorkErrorView.setOnClickListener(v -> {
                    if (builder.onNetworkListener != null) {
                        builder.onNetworkListener.onNetwork();
                    }
                });
            }
        }
        show(netWorkErrorView);
    }

    private View inflate(View view, int layoutId) {
        // Returns the existing view, or null for a layout id of 0; fill and setText then return at
        // once and show hides every child.
        if (view != null || layoutId == 0) {
            return view;
        }
        view = LayoutInflater.from(context).inflate(layoutId, rootLayout, false);
        // Added hidden, so it appears only once show picks it.
        view.setVisibility(View.GONE);
        rootLayout.addView(view);
        return view;
    }

    private void show(View shown) {
        // Every child of the root is switched, so anything else added to getRootLayout is hidden
        // as well.
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            View child = rootLayout.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    private static void fill(View stateView, int iconId, int iconImage, int tipId, String tip) {
        if (stateView == null) {
            return;
        }
        // iconImage -1 keeps the layout's icon, 0 hides it, and any other value is set as the
        // image resource; e.g. showEmptyData(0, "No data") removes the icon and sets the tip.
        if (iconId != 0 && iconImage != -1) {
            View icon = stateView.findViewById(iconId);
            if (icon instanceof ImageView) {
                if (iconImage == 0) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setVisibility(View.VISIBLE);
                    ((ImageView) icon).setImageResource(iconImage);
                }
            }
        }
        setText(stateView, tipId, tip);
    }

    private static void setText(View stateView, int textId, String text) {
        // null keeps the layout's text, while an empty string is set and hides the view:
        // showEmptyData(-1, "", null) keeps the icon and message but hides the tip.
        if (stateView == null || textId == 0 || text == null) {
            return;
        }
        View view = stateView.findViewById(textId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public interface OnRetryListener {
        void onRetry();
    }

    public interface OnNetworkListener {
        void onNetwork();
    }

    /**
     * Every id defaults to 0, meaning not set: no view for a layout id and no lookup for an icon
     * or text id.
     */
    public static class Builder {
        private final Context context;
        private int contentLayoutId;
        private int emptyDataLayoutId;
        private int errorLayoutId;
        private int loadingLayoutId;
        private int netWorkErrorLayoutId;
        private int emptyDataIconImageId;
        private int emptyDataTextTipId;
        private int emptyDataMsgId;
        private int errorIconImageId;
        private int errorTextTipId;
        private OnRetryListener onRetryListener;
        private OnNetworkListener onNetworkListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutId) {
            contentLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataView(int layoutId) {
            emptyDataLayoutId = layoutId;
            return this;
        }

        public Builder errorView(int layoutId) {
            errorLayoutId = layoutId;
            return this;
        }

        public Builder loadingView(int layoutId) {
            loadingLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorView(int layoutId) {
            netWorkErrorLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataIconImageId(int id) {
            emptyDataIconImageId = id;
            return this;
        }

        public Builder emptyDataTextTipId(int id) {
            emptyDataTextTipId = id;
            return this;
        }

        public Builder emptyDataMsgId(int id) {
            emptyDataMsgId = id;
            return this;
        }

        public Builder errorIconImageId(int id) {
            errorIconImageId = id;
            return this;
        }

        public Builder errorTextTipId(int id) {
            errorTextTipId = id;
            return this;
        }

        public Builder onRetryListener(OnRetryListener listener) {
            onRetryListener = listener;
            return this;
        }

        public Builder onNetworkListener(OnNetworkListener listener) {
            onNetworkListener = listener;
            return this;
        }

        public StateLayoutManager build() {
            return new StateLayoutManager(this);
        }
    }
}
