package com.lanvitor.apps.roadc.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in the given colour, without the link underline.
 */
public abstract class MyClickableSpan extends ClickableSpan {
    private final int color;

    public MyClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
