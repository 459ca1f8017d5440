package com.lanvitor.android.jarvis.webview.core.widget.webview.callback;

import com.lanvitor.towerwebview.callback.IPageCallback;

/**
 * The loading state of the page in a JarvisWebviewFragment's web view (started, progress, title,
 * error, finished).
 */
public interface JarvisWebviewPageCallback extends IPageCallback {
}
