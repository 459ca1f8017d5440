/*
 * Hosts a TowerWebView in a fragment and connects it to native code through the web view's Jockey
 * events. getTowerWebView builds the web view, its progress bar and the root frame on first use,
 * and at that point registers the title bar handlers and every logic bridge subscribed so far. UI
 * bridges are plain fields that the handlers read when an event arrives, so they may be set before
 * or after the build. Page load events go to the PageBridge, title bar events go to the bound
 * BasicWebViewTitleBar, and postBridge lets native code send an event and collect the page's reply
 * under the same name.
 */
package com.lanvitor.fengche.android.sdk.basicwebview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.jockey.Jockey;
import com.lanvitor.android.webview.Tower;
import com.lanvitor.android.webview.bean.MenuItem;
import com.lanvitor.android.webview.helper.Callback;
import com.lanvitor.android.webview.helper.utils.MapUtil;
import com.lanvitor.fengche.android.sdk.basicwebview.bridge.LogicBridge;
import com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui.LoadImageBridge;
import com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui.PageBridge;
import com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui.SetCloseBarBridge;
import com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui.SetLeftBarBridge;
import com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui.SetRightBarBridge;
import com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui.SetRightSubBarBridge;
import com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui.SetWebViewTitleBridge;
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicWebViewTitleBar;
import com.lanvitor.towerwebview.TowerWebView;
import com.lanvitor.towerwebview.callback.IPageCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A TowerWebView with a thin progress bar, whose page talks to the host over Jockey bridges: the
 * host's logic bridges by their names, and the title bar bridges "setTitle", "setLeftBar",
 * "setCloseBar", "setRightBar" and "setRightSubBar" (payload {show: 1|0, title, iconUrl}). Clicks
 * on the right items are sent back to the page as "clickRightBar" and "clickRightSubBar".
 */
public class BasicWebViewFragment extends Fragment {

    public static final String BRIDGE_SET_TITLE = "setTitle";
    public static final String BRIDGE_SET_LEFT_BAR = "setLeftBar";
    public static final String BRIDGE_SET_CLOSE_BAR = "setCloseBar";
    public static final String BRIDGE_SET_RIGHT_BAR = "setRightBar";
    public static final String BRIDGE_SET_RIGHT_SUB_BAR = "setRightSubBar";
    public static final String EVENT_CLICK_RIGHT_BAR = "clickRightBar";
    public static final String EVENT_CLICK_RIGHT_SUB_BAR = "clickRightSubBar";

    /**
     * One shared Gson, used only to turn a bridge payload map into a MenuItem.
     */
    private static final Gson GSON = new Gson();

    /**
     * Null until getTowerWebView first runs, and null again after onDestroy; the lifecycle methods
     * check it before use.
     */
    private TowerWebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Root view returned from onCreateView: the web view at full size, with the 2 dp progress bar
     * over its top edge.
     */
    private FrameLayout mRootView;
    /**
     * Last url passed to loadUrl, the fallback for getLoadUrl before the page reports a url of its
     * own.
     */
    private String mUrl;
    private BasicWebViewTitleBar mTitleBar;

    private PageBridge mPageBridge;
    private LoadImageBridge mLoadImageBridge;
    private SetCloseBarBridge mSetCloseBarBridge;
    private SetLeftBarBridge mSetLeftBarBridge;
    private SetRightBarBridge mSetRightBarBridge;
    private SetRightSubBarBridge mSetRightSubBarBridge;
    private SetWebViewTitleBridge mSetWebViewTitleBridge;
    /**
     * Kept so that bridges subscribed before the web view exists are registered when it is built,
     * and again if it is rebuilt.
     */
    private final List<LogicBridge> mLogicBridges = new ArrayList<>();
    /**
     * Callbacks of postBridge waiting for the page's answer, by event name.
     */
    private final Map<String, List<Callback>> mPendingPosts = new HashMap<>();

    /**
     * Gives the host a back handler that behaves like onBackPressedSupport; its boolean answer is
     * dropped here.
     */
    private final BackDelegate mBackDelegate = new BackDelegate() {
        @Override
        public void onBackPressed() {
            onBackPressedSupport();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the views on the first call; later calls reuse the same root.
        getTowerWebView(inflater.getContext());
        // A kept root may still be attached to the container of an earlier onCreateView. It is
        // detached first because a view can have only one parent, and adding it while still
        // attached would throw.
        if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * The fragment's web view, made (with its progress bar) on the first call.
     */
    public TowerWebView getTowerWebView(Context context) {
        // Once the web view is built, the context argument is ignored, so the first caller's
        // context (the inflater's or the activity) stays the web view's context.
        if (mWebView == null) {
            mWebView = new TowerWebView(context);
            // Horizontal style with a max of 100 fits the 0 to 100 values passed to
            // PageBridge.onPageProgress; the bar stays hidden unless a PageBridge changes it.
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            mProgressBar.setMax(100);
            mProgressBar.setVisibility(View.GONE);
            mRootView = new FrameLayout(context);
            mRootView.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // 2 dp rounded to pixels: at density 3 this is 6 + 0.5, cast to 6 px.
            int height = (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f);
            mRootView.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            mWebView.addPageCallback(new PageCallback());
            // UI handlers are registered once here and read their bridge fields on each event, so
            // those bridges can be subscribed at any time.
            registerUIBridges(mWebView.getJockey());
            // Registers logic bridges subscribed before the web view existed; ones added later are
            // registered in subscribeBridge.
            for (LogicBridge bridge : mLogicBridges) {
                registerLogicBridge(bridge);
            }
        }
        return mWebView;
    }

    /**
     * Without a bound title bar, every title bar event and the document title are ignored.
     */
    public void bindUIBridge(BasicWebViewTitleBar titleBar) {
        mTitleBar = titleBar;
    }

    public void subscribeBridge(LogicBridge bridge) {
        // The bridge is always kept in the list so a web view rebuilt after onDestroy gets it too.
        // It is registered now only if a web view already exists, because the build loop registers
        // the listed ones.
        mLogicBridges.add(bridge);
        if (mWebView != null) {
            registerLogicBridge(bridge);
        }
    }

    public void subscribeBridge(PageBridge bridge) {
        // Each UI bridge only fills a field; a later subscription of the same kind replaces the
        // earlier one.
        mPageBridge = bridge;
    }

    public void subscribeBridge(LoadImageBridge bridge) {
        mLoadImageBridge = bridge;
    }

    public void subscribeBridge(SetCloseBarBridge bridge) {
        mSetCloseBarBridge = bridge;
    }

    public void subscribeBridge(SetLeftBarBridge bridge) {
        mSetLeftBarBridge = bridge;
    }

    public void subscribeBridge(SetRightBarBridge bridge) {
        mSetRightBarBridge = bridge;
    }

    public void subscribeBridge(SetRightSubBarBridge bridge) {
        mSetRightSubBarBridge = bridge;
    }

    public void subscribeBridge(SetWebViewTitleBridge bridge) {
        mSetWebViewTitleBridge = bridge;
    }

    /**
     * Sends the event to the page; the callback gets what the page sends back under the same name.
     */
    @SuppressWarnings("unchecked")
    public <T> void postBridge(final String name, Callback<T> callback) {
        // Builds the web view if needed, with the activity as context; requireActivity throws when
        // the fragment is not attached.
        TowerWebView webView = getTowerWebView(requireActivity());
        List<Callback> pending = mPendingPosts.get(name);
        // The Jockey handler for a name is registered only once, when the first post under that
        // name creates its pending list; later posts only add callbacks.
        if (pending == null) {
            pending = new ArrayList<>();
            mPendingPosts.put(name, pending);
            webView.getJockey().on(name, payload -> {
                // On each reply, every waiting callback is copied out and the list is emptied
                // before any is called. A callback that posts the same name again therefore waits
                // for the next reply instead of getting this one, and adding to the list cannot
                // disturb the loop.
                List<Callback> callbacks = mPendingPosts.get(name);
                if (callbacks == null) {
                    return;
                }
                List<Callback> answered = new ArrayList<>(callbacks);
                callbacks.clear();
                for (Callback c : answered) {
                    c.call(new Tower<>(payload));
                }
            });
        }
        // With a null callback the event is still sent, and nothing waits for the answer.
        if (callback != null) {
            pending.add(callback);
        }
        // Sent with no payload; the second argument is the web view that receives the event.
        webView.getJockey().send(name, webView);
    }

    public void loadUrl(String url) {
        // Stored first so getLoadUrl has an answer even before the web view reports a url.
        mUrl = url;
        getTowerWebView(requireActivity()).loadUrl(url);
    }

    public void reload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * The url shown now, or the one last loaded while the page has none yet.
     */
    public String getLoadUrl(Context context) {
        // getUrl can be null or empty before the first page is committed, hence the fallback; the
        // result is still null if loadUrl was never called.
        String url = getTowerWebView(context).getUrl();
        return TextUtils.isEmpty(url) ? mUrl : url;
    }

    /**
     * Goes back in the page's history, or closes the activity at its start.
     */
    public boolean onBackPressedSupport() {
        // True means web history took the key. False means it did not, and by then the activity
        // has already been finished when one is attached.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        return false;
    }

    public BackDelegate getBackDelegate() {
        return mBackDelegate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are passed to the web view so the page's processing follows the
        // fragment; both are skipped when the view is not built.
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The web view is detached from the root before it is destroyed, and the field is
            // cleared so a later getTowerWebView builds a fresh one.
            mRootView.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private void registerLogicBridge(final LogicBridge bridge) {
        // The callback is fetched on each event rather than once, so a bridge can change it after
        // registration; a null callback drops the event.
        mWebView.getJockey().on(bridge.nameOfBridge(), payload -> {
            Callback callback = bridge.bridgeCallback();
            if (callback != null) {
                callback.call(new Tower<>(payload));
            }
        });
    }

    private void registerUIBridges(final Jockey jockey) {
        // The title is read as a string with "" as the default, so a payload without a title
        // passes an empty string on.
        jockey.on(BRIDGE_SET_TITLE, payload -> {
            if (mSetWebViewTitleBridge != null && mTitleBar != null) {
                mSetWebViewTitleBridge.onSetTitle(mTitleBar, MapUtil.optString(payload, "title", ""));
            }
        });
        jockey.on(BRIDGE_SET_LEFT_BAR, payload -> {
            if (mSetLeftBarBridge == null || mTitleBar == null) {
                return;
            }
            // show defaults to 1, so a payload without it shows the item; any other value hides
            // it.
            if (isShow(payload)) {
                // The bridge returns the view it showed, and the fragment attaches the click, so
                // back goes through web history first.
                View item = mSetLeftBarBridge.onShowBack(mTitleBar, toMenuItem(payload));
                if (item != null) {
                    item.setOnClickListener(v -> onBackPressedSupport());
                }
            } else {
                mSetLeftBarBridge.onHideBack(mTitleBar);
            }
        });
        jockey.on(BRIDGE_SET_CLOSE_BAR, payload -> {
            if (mSetCloseBarBridge == null || mTitleBar == null) {
                return;
            }
            if (isShow(payload)) {
                View item = mSetCloseBarBridge.onShowClose(mTitleBar);
                if (item != null) {
                    // Close finishes the activity directly and skips the web history.
                    item.setOnClickListener(v -> {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    });
                }
            } else {
                mSetCloseBarBridge.onHideClose(mTitleBar);
            }
        });
        jockey.on(BRIDGE_SET_RIGHT_BAR, payload -> {
            if (mSetRightBarBridge == null || mTitleBar == null) {
                return;
            }
            if (isShow(payload)) {
                View item = mSetRightBarBridge.onShowRight(mTitleBar, toMenuItem(payload));
                if (item != null) {
                    // The click is only reported to the page, with no payload; the page decides
                    // what follows.
                    item.setOnClickListener(v -> jockey.send(EVENT_CLICK_RIGHT_BAR, mWebView));
                }
            } else {
                mSetRightBarBridge.onHideRight(mTitleBar);
            }
        });
        jockey.on(BRIDGE_SET_RIGHT_SUB_BAR, payload -> {
            if (mSetRightSubBarBridge == null || mTitleBar == null) {
                return;
            }
            if (isShow(payload)) {
                View item = mSetRightSubBarBridge.onShowSubRight(mTitleBar, toMenuItem(payload));
                if (item != null) {
                    item.setOnClickListener(v -> jockey.send(EVENT_CLICK_RIGHT_SUB_BAR, mWebView));
                }
            } else {
                mSetRightSubBarBridge.onHideSubRight(mTitleBar);
            }
        });
    }

    /**
     * Reads "show" with 1 as the default: {show: 0} hides and {} shows.
     */
    private static boolean isShow(Map<Object, Object> payload) {
        return MapUtil.optInt(payload, "show", 1) == 1;
    }

    private static MenuItem toMenuItem(Map<Object, Object> payload) {
        // Goes through a JSON tree so that Gson fills MenuItem from the map keys that match its
        // fields; keys with no matching field, such as show, are skipped.
        return GSON.fromJson(GSON.toJsonTree(payload), MenuItem.class);
    }

    /**
     * Passes page load events to the PageBridge together with the fragment's progress bar, which
     * the bridge shows, moves and hides; with no PageBridge the bar stays hidden.
     */
    private class PageCallback implements IPageCallback {
        @Override
        public void onPageStarted(String url) {
            if (mPageBridge != null) {
                mPageBridge.onPageStarted(mProgressBar, url);
            }
        }

        @Override
        public void onPageFinished(String url) {
            if (mPageBridge != null) {
                mPageBridge.onPageFinished(mProgressBar, url);
            }
        }

        @Override
        public void onPageError(int errorCode, String description, String failingUrl) {
            if (mPageBridge != null) {
                // The order changes here: the PageBridge takes the url before the error code and
                // description.
                mPageBridge.onPageError(mProgressBar, failingUrl, errorCode, description);
            }
        }

        @Override
        public void onPageTitle(String title) {
            // The document title uses the same bridge as the page's setTitle event; an empty title
            // is skipped and does not replace the one shown.
            if (!TextUtils.isEmpty(title) && mSetWebViewTitleBridge != null && mTitleBar != null) {
                mSetWebViewTitleBridge.onSetTitle(mTitleBar, title);
            }
        }

        @Override
        public void onPageProgress(int progress) {
            if (mPageBridge != null) {
                mPageBridge.onPageProgress(mProgressBar, progress);
            }
        }
    }

    /**
     * What the host's back key does on this page.
     */
    public interface BackDelegate {
        void onBackPressed();
    }
}
