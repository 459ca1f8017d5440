package com.lanvitor.apps.roadc.utils.x5;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.lanvitor.apps.roadc.view.bocaiwebview.WVJBWebView;
import com.tencent.smtt.sdk.WebSettings;

/**
 * The app's X5 web view with the JS bridge of WVJBWebView, set up with its own clients, which
 * report progress, errors and full-screen video to the screen through InterWebListener.
 */
public class X5WebView extends WVJBWebView {
    private X5WebChromeClient x5WebChromeClient;
    private X5WebViewClient x5WebViewClient;

    public X5WebView(Context context) {
        super(context);
        init(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        x5WebChromeClient = new X5WebChromeClient(context instanceof Activity ? (Activity) context : null);
        x5WebViewClient = new X5WebViewClient();
        setWebChromeClient(x5WebChromeClient);
        setWebViewClient(x5WebViewClient);
    }

    public X5WebChromeClient getX5WebChromeClient() {
        return x5WebChromeClient;
    }

    public X5WebViewClient getX5WebViewClient() {
        return x5WebViewClient;
    }
}
