package com.lanvitor.towerwebview;

import android.webkit.WebView;

/**
 * Lets the web view's owner handle a link itself.
 */
public interface OnShouldOverrideUrlLoadingListener {
    /**
     * @return true when the owner handled the url and the web view must not load it
     */
    boolean intercept(WebView view, String url);
}
