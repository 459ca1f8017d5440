package com.lanvitor.apps.destiny.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.lanvitor.android.router.core.Router;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class RouterUtil {

    /**
     * Opens a router protocol; an http(s) link opens in the app's web view.
     */
    public static void goActivity(Context context, String link) {
        if (link.startsWith("http://") || link.startsWith("https://")) {
            link = "road://open/webv?url=" + encode(link);
        }
        Router.start(context, link);
    }

    /**
     * The protocol with the params appended to its query.
     */
    public static String getRouter(String protocol, Map<?, ?> params) {
        String query = getRouterParams(params);
        if (query.isEmpty()) {
            return protocol;
        }
        return protocol + (protocol.contains("?") ? "&" : "?") + query;
    }

    /**
     * The params as a URL-encoded query string. A value that is not a string goes as its JSON
     * text, which the router turns back into the parameter's type; null values are left out.
     */
    public static String getRouterParams(Map<?, ?> params) {
        StringBuilder sb = new StringBuilder();
        Gson gson = new Gson();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (entry.getKey() == null || value == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            String text = value instanceof String ? (String) value : gson.toJson(value);
            sb.append(encode(String.valueOf(entry.getKey()))).append('=').append(encode(text));
        }
        return sb.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
