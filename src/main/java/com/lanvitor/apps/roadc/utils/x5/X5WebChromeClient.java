/*
 * Keeps one black container that fills the activity's decor view, added on the first full-screen
 * video and reused after that. onShowCustomView puts the page's video view in it, and
 * onHideCustomView takes it out and tells the page through the saved callback. While customView is
 * non-null a video is showing, so any second show request is turned down at once. Progress changes
 * go straight to the listener set with setWebListener, if there is one. removeVideoView takes the
 * container off the decor view, and the next video builds a new one.
 */
package com.lanvitor.apps.roadc.utils.x5;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Reports loading progress to the screen's InterWebListener and shows a page's full-screen video
 * over the activity.
 */
public class X5WebChromeClient extends WebChromeClient {
    private final Activity activity;
    private InterWebListener webListener;
    private FrameLayout videoContainer;
    private View customView;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    public X5WebChromeClient(Activity activity) {
        this.activity = activity;
    }

    public void setWebListener(InterWebListener webListener) {
        this.webListener = webListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (webListener != null) {
            webListener.startProgress(newProgress);
        }
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // With no activity there is nowhere to attach the container, and while one video is
        // showing a second is refused; calling onCustomViewHidden at once tells the page that its
        // view will not be shown.
        if (activity == null || customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The container is built only once and stays in the decor view between videos, hidden
        // rather than removed.
        if (videoContainer == null) {
            videoContainer = new FrameLayout(activity);
            videoContainer.setBackgroundColor(Color.BLACK);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(videoContainer,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        videoContainer.addView(view);
        videoContainer.setVisibility(View.VISIBLE);
        customView = view;
        customViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        // The view comes out before the callback runs, and the callback is cleared so the page is
        // told only once.
        videoContainer.removeView(customView);
        videoContainer.setVisibility(View.GONE);
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    /** Whether a full-screen video is showing. */
    public boolean inCustomView() {
        return customView != null;
    }

    public void hideCustomView() {
        onHideCustomView();
    }

    /** Takes the video container off the activity, as when the screen closes. */
    public void removeVideoView() {
        onHideCustomView();
        // The container may already have no parent; only a parent ViewGroup can remove it.
        if (videoContainer != null && videoContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoContainer.getParent()).removeView(videoContainer);
        }
        // With the field cleared, the next onShowCustomView builds and attaches a new container.
        videoContainer = null;
    }
}
