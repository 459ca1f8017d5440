package com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui;

import android.widget.ProgressBar;

/**
 * The loading state of the page, with the fragment's progress bar to show it.
 */
public interface PageBridge {
    void onPageStarted(ProgressBar progressBar, String url);

    void onPageFinished(ProgressBar progressBar, String url);

    void onPageProgress(ProgressBar progressBar, int progress);

    void onPageError(ProgressBar progressBar, String url, int errorCode, String description);
}
