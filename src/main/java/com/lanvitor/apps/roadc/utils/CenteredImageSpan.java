/*
 * Draws its image vertically centred on the text's font box instead of using ImageSpan's own
 * alignment; the space it takes is still measured by ImageSpan.
 */
package com.lanvitor.apps.roadc.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Takes the midpoint of ascent and descent around baseline y, minus half the image height:
        // y=100, ascent=-30 and descent=8 give a centre of 89, so a 20-pixel-high image is drawn
        // from 79.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);

        canvas.save();
        //画布平移绘制图片
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
