/*
 * Holds one navigation bar button's text, icon, index and click value, with no setters;
 * NavigationInstruction copies them into the bar's config map.
 */
package com.lanvitor.android.jarvis.webview.bridge.model.navigation;

/**
 * One navigation bar button; index counts from 1 on its side.
 */
public class TitleBarButtonItem {

    private String text;
    private String icon;
    /**
     * Kept as text: digits-only values become a 0-based position, and anything else appends the
     * button after the others.
     */
    private String index;
    private String click;

    public TitleBarButtonItem(String text, String icon, String index, String click) {
        this.text = text;
        this.icon = icon;
        this.index = index;
        this.click = click;
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    public String getIndex() {
        return index;
    }

    public String getClick() {
        return click;
    }
}
