/*
 * Draws an image in a text centred on the middle of the text's ascent to descent range. getSize
 * sets the line metrics to the drawable's height around that middle, and draw shifts the drawable
 * by the same centre; both take the paint's font metrics, so the reserved space and the drawn
 * image agree.
 */
package com.lanvitor.apps.roadc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image in a text, centred on the line's text rather than sitting on its baseline.
 */
public class VerticalCenterImageSpan extends ImageSpan {

    public VerticalCenterImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        // fm is null when only the width is asked for, and the line metrics are changed only when
        // it is given.
        if (fm != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int fontHeight = fontMetrics.descent - fontMetrics.ascent;
            // The ascent is negative: an ascent of -30 and a descent of 8 give a height of 38 and
            // a centre of -11, so a 20px image spans -21 to -1 from the baseline.
            int center = fontMetrics.ascent + fontHeight / 2;
            fm.ascent = center - rect.height() / 2;
            fm.top = fm.ascent;
            fm.descent = center + rect.height() / 2;
            fm.bottom = fm.descent;
        }
        // The width taken in the line is the drawable's right bound.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // The middle of the text: the baseline plus the middle of ascent and descent.
        int transY = y + (fontMetrics.descent + fontMetrics.ascent) / 2 - drawable.getBounds().height() / 2;
        // With a baseline of 100, an ascent of -30, a descent of 8 and a 20px image, transY is 100
        // - 11 - 10 = 79, so the image spans 79 to 99 around the text's middle at 89.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
