package com.lanvitor.towerwebview;

import com.jockey.Jockey;

/**
 * Tells the kinds of url that the web view handles apart.
 */
public class Util {

    /**
     * A message of the page's Jockey bridge ("jockey://type/id?payload").
     */
    public static boolean isJockeySchemeUri(String url) {
        return startsWithIgnoreCase(url, Jockey.SCHEME + ":");
    }

    public static boolean isHttp(String url) {
        return startsWithIgnoreCase(url, "http://") || startsWithIgnoreCase(url, "https://");
    }

    /**
     * An "intent:" uri, as Intent.parseUri with URI_INTENT_SCHEME reads it.
     */
    public static boolean isIntentSchemeUri(String url) {
        return startsWithIgnoreCase(url, "intent:");
    }

    /**
     * An "android-app:" uri, as Intent.parseUri with URI_ANDROID_APP_SCHEME reads it.
     */
    public static boolean isAppSchemeUri(String url) {
        return startsWithIgnoreCase(url, "android-app:");
    }

    private static boolean startsWithIgnoreCase(String url, String prefix) {
        return url != null && url.regionMatches(true, 0, prefix, 0, prefix.length());
    }
}
