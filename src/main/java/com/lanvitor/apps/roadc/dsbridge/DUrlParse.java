package com.lanvitor.apps.roadc.dsbridge;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query parameters of a URL.
 */
public class DUrlParse {

    /**
     * The query parameters of url, decoded, the first value winning for a repeated name; an empty
     * map for a URL without a query and null for a null URL.
     */
    public static Map<String, String> getUrlParams(String url) {
        if (url == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
