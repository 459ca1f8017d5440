/*
 * Clips everything the layout draws, children included, to a rounded rectangle, then strokes that
 * outline once the stroke colour has some alpha. draw() rebuilds the path on every frame from the
 * current size and radii. The setters only store values and call invalidate(), so a new radius or
 * colour shows on the next frame.
 */
package com.lanvitor.apps.roadc.view.gcssloop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose content is cut to rounded corners (each corner's radius set on its own)
 * and outlined by a 1dp stroke once a stroke colour is set.
 */
public class RCRelativeLayout extends RelativeLayout {

    /**
     * Eight values, an x and a y radius for each corner, in the order Path.addRoundRect reads
     * them: top-left, top-right, bottom-right, bottom-left. Only the first four are ever set, so
     * the bottom corners stay square at 0.
     */
    private final float[] mRadii = new float[8];
    private final Path mClipPath = new Path();
    private final RectF mBounds = new RectF();
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        // One density unit is 1dp; on a density 3 screen the stroke is 3px wide.
        mStrokePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        mStrokePaint.setColor(Color.TRANSPARENT);
        // A ViewGroup skips its own draw pass by default; without this flag the overridden draw
        // would not apply the clip or the stroke.
        setWillNotDraw(false);
    }

    public void setTopLeftRadius(int radius) {
        // The x and y radius take the same value, so the corner is a circular arc.
        mRadii[0] = radius;
        mRadii[1] = radius;
        invalidate();
    }

    public void setTopRightRadius(int radius) {
        mRadii[2] = radius;
        mRadii[3] = radius;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        mStrokePaint.setColor(strokeColor);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        mBounds.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mBounds, mRadii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
        if (Color.alpha(mStrokePaint.getColor()) != 0) {
            // A stroke is centred on its path, so its outer half would fall outside the view;
            // insetting by half the width keeps the whole line visible (3px width, 1.5px inset).
            float half = mStrokePaint.getStrokeWidth() / 2;
            mBounds.inset(half, half);
            mClipPath.reset();
            mClipPath.addRoundRect(mBounds, mRadii, Path.Direction.CW);
            canvas.drawPath(mClipPath, mStrokePaint);
        }
    }
}
