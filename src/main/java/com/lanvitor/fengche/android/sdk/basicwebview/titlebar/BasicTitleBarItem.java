/*
 * A TextView used as a title bar item that switches between an icon-only look and a text-only
 * look; its two package-private show methods are reached through BasicWebViewTitleBar.showItem.
 */
package com.lanvitor.fengche.android.sdk.basicwebview.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One item of the web title bar; it shows either an icon or a short text.
 */
public class BasicTitleBarItem extends TextView {

    public BasicTitleBarItem(Context context) {
        super(context);
    }

    public BasicTitleBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicTitleBarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void showIcon(Drawable icon) {
        // Clearing the text keeps an earlier text from showing next to the icon; the icon goes in
        // the left drawable slot at its own size.
        setText("");
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        setVisibility(VISIBLE);
    }

    void showText(String text) {
        // Removes any icon left by an earlier showIcon before the text is set.
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        setText(text);
        setVisibility(VISIBLE);
    }
}
