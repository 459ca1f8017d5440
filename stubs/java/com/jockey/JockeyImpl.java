// Stand-in for the JockeyJS copy (com.jockey): the Jockey bridge, one per web view.
package com.jockey;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JockeyImpl implements Jockey {

    private static final Gson GSON = new Gson();

    private final Map<String, List<JockeyHandler>> mHandlers = new HashMap<>();
    private WebViewClient mClient = new WebViewClient();
    private int mNextId = 1;

    public static Jockey getDefault() {
        return new JockeyImpl();
    }

    @Override
    public void on(String type, JockeyHandler handler) {
        List<JockeyHandler> list = mHandlers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            mHandlers.put(type, list);
        }
        list.add(handler);
    }

    @Override
    public void send(String type, WebView toWebView) {
        send(type, toWebView, null);
    }

    @Override
    public void send(String type, WebView toWebView, Object withPayload) {
        String js = "window.Jockey && Jockey.trigger(" + GSON.toJson(type) + ", " + (mNextId++) + ", "
                + (withPayload == null ? "{}" : GSON.toJson(withPayload)) + ")";
        toWebView.evaluateJavascript(js, null);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        mClient = client != null ? client : new WebViewClient();
    }

    @Override
    public void configure(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BridgeClient());
    }

    /** Takes the jockey:// messages and hands every other event on to the client. */
    @SuppressWarnings("unchecked")
    private boolean receive(String url) {
        Uri uri = Uri.parse(url);
        if (!SCHEME.equals(uri.getScheme())) {
            return false;
        }
        String query = uri.getQuery();
        Map<Object, Object> payload = null;
        try {
            payload = query == null || query.isEmpty() ? null : GSON.fromJson(query, Map.class);
        } catch (JsonParseException e) {
            // not a JSON object: the handlers get an empty payload
        }
        // Unlike JockeyJS, which calls back into the page after the handlers finish so that the
        // sender's completion callback runs, this stub sends nothing back and ignores the message
        // id in the path.
        List<JockeyHandler> list = mHandlers.get(uri.getHost());
        if (list != null) {
            for (JockeyHandler handler : new ArrayList<>(list)) {
                handler.perform(payload != null ? payload : new HashMap<>());
            }
        }
        return true;
    }

    private class BridgeClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return receive(url) || mClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mClient.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mClient.onPageFinished(view, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mClient.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            mClient.onReceivedSslError(view, handler, error);
        }

        @Override
        @SuppressWarnings("deprecation")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return mClient.shouldInterceptRequest(view, url);
        }
    }
}
