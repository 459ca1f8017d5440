package com.lanvitor.apps.roadc.utils.x5;

import com.blankj.utilcode.util.NetworkUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Reports the end of a page load and load errors to the screen's InterWebListener.
 */
public class X5WebViewClient extends WebViewClient {
    /** The page failed because there is no network connection. */
    public static final int ERROR_NETWORK = 1001;
    /** The page failed for another reason. */
    public static final int ERROR_LOAD = 1002;

    private InterWebListener webListener;

    public void setWebListener(InterWebListener webListener) {
        this.webListener = webListener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webListener != null) {
            webListener.hindProgressBar();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (webListener != null) {
            webListener.showErrorView(NetworkUtils.isConnected() ? ERROR_LOAD : ERROR_NETWORK);
        }
    }
}
