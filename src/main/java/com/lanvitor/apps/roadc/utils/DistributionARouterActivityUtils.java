package com.lanvitor.apps.roadc.utils;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the ARouter path that a link carries as its path (scheme://host/group/name?query), with
 * each query parameter as a String extra. A link without such a path opens nothing.
 */
public class DistributionARouterActivityUtils {

    public static void distribution(String url, Activity activity) {
        distribution(Uri.parse(url), activity);
    }

    public static void distribution(Uri uri, Activity activity) {
        String path = uri == null ? null : uri.getPath();
        // ARouter takes the group from the first segment and rejects a path without one
        if (path == null || !path.startsWith("/") || path.indexOf('/', 1) < 2) {
            return;
        }
        Postcard postcard = ARouter.getInstance().build(uri);
        for (String name : uri.getQueryParameterNames()) {
            postcard.withString(name, uri.getQueryParameter(name));
        }
        postcard.navigation(activity);
    }
}
