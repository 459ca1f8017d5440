package com.lanvitor.towerwebview.callback;

/**
 * The loading state of the page shown in a TowerWebView.
 */
public interface IPageCallback {
    void onPageStarted(String url);

    void onPageFinished(String url);

    void onPageError(int errorCode, String description, String failingUrl);

    /**
     * The page's title, "" when it has none or the title is only its url.
     */
    void onPageTitle(String title);

    void onPageProgress(int progress);
}
