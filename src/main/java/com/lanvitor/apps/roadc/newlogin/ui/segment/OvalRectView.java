/*
 * Fills the view with a solid shape whose top edge bows downward in a curve from the top-left
 * corner to the top-right corner, then runs straight down the sides and along the bottom. The path
 * is rebuilt from the current width and height on every draw.
 */
package com.lanvitor.apps.roadc.newlogin.ui.segment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lanvitor.apps.destiny.utils.DensityUtil;

public class OvalRectView extends View {

    private Paint mPaint;
    private Path mPath;
    private int mAcrHeight;

    public OvalRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor creates the path, and the other two delegate to it, so mPath is
        // always set before drawing.
        mPath = new Path();
        init();
    }

    public OvalRectView(Context context) {
        this(context, null);
    }

    public OvalRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#FFDC00"));
        mPaint.setStyle(Paint.Style.FILL);
        // Controls how deep the top curve goes; 14 dp converted to pixels.
        mAcrHeight = DensityUtil.dip2px(getContext(), 14);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Resetting keeps this frame's outline from being added to the previous one.
        mPath.reset();
        mPath.moveTo(0, 0);
        // The control points (0,0) and (w/2, 2·mAcrHeight) put the lowest point at t=2/3. That
        // point has depth 8/9·mAcrHeight at about 0.52·w; for mAcrHeight 14 px it is about 12.4
        // px.
        mPath.cubicTo(0, 0, w / 2f, mAcrHeight * 2, w, 0);
        mPath.lineTo(w, h);
        mPath.lineTo(0, h);
        mPath.close();

        canvas.drawPath(mPath, mPaint);
    }
}
