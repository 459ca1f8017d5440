package com.lanvitor.android.jarvis.webview.core;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the web view fragments that are alive, oldest first, and takes the navigation bar's
 * default clicks.
 */
public final class JarvisWebviewManager {

    /**
     * The Jockey event that tells the page its #More button was clicked.
     */
    public static final String MORE_CLICK_EVENT = "moreClick";

    private static final List<JarvisWebviewFragment> FRAGMENTS = new ArrayList<>();

    private JarvisWebviewManager() {
    }

    public static Activity getActivity(Fragment fragment) {
        return fragment == null ? null : fragment.getActivity();
    }

    public static List<JarvisWebviewFragment> getFragments() {
        return new ArrayList<>(FRAGMENTS);
    }

    static void add(JarvisWebviewFragment fragment) {
        FRAGMENTS.add(fragment);
    }

    static void remove(JarvisWebviewFragment fragment) {
        FRAGMENTS.remove(fragment);
    }

    /**
     * #Back without a click route; extraData is the bar's fragment.
     */
    public static void backOldClick(Context context, Object extraData) {
        if (extraData instanceof JarvisWebviewFragment) {
            ((JarvisWebviewFragment) extraData).onClickBackNative();
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * #Close without a click route: the page's activity closes.
     */
    public static void closeClick(Context context, Object extraData) {
        Activity activity = extraData instanceof JarvisWebviewFragment ? ((JarvisWebviewFragment) extraData).getActivity() : null;
        if (activity == null && context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * #More without a click route: the page gets the Jockey event moreClick.
     */
    public static void moreClick(Context context, Object extraData) {
        if (extraData instanceof JarvisWebviewFragment && ((JarvisWebviewFragment) extraData).getWebView() != null) {
            JarvisWebviewFragment fragment = (JarvisWebviewFragment) extraData;
            fragment.getJockey().send(MORE_CLICK_EVENT, fragment.getWebView());
        }
    }
}
