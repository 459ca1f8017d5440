package com.lanvitor.apps.roadc.utils.x5;

/**
 * What an X5WebView's clients report to its screen.
 */
public interface InterWebListener {

    /** The page has finished loading. */
    void hindProgressBar();

    /** The page failed: X5WebViewClient.ERROR_NETWORK without a connection, else ERROR_LOAD. */
    void showErrorView(int type);

    /** Loading progress, 0 to 100. */
    void startProgress(int newProgress);
}
