// Stand-in for the JockeyJS copy (com.jockey): a JS bridge over an android.webkit.WebView.
package com.jockey;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The page sends an event by loading {@code jockey://<type>/<id>?<JSON payload>}; native code sends one by
 * calling Jockey.trigger(type, id, payload) in the page.
 */
public interface Jockey {

    String SCHEME = "jockey";

    /** Handles the page's events of this type. */
    void on(String type, JockeyHandler handler);

    void send(String type, WebView toWebView);

    void send(String type, WebView toWebView, Object withPayload);

    /** The client that gets every page event that is not a Jockey message. */
    void setWebViewClient(WebViewClient client);

    /** Installs the bridge on the web view. */
    void configure(WebView webView);
}
