/*
 * Holds a menu entry's title and its icon, given as a resource id or an image URL.
 */
package com.lanvitor.android.webview.bean;

public class MenuItem {
    private String title;
    private int iconRes;
    private String iconUrl;

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
