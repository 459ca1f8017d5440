/*
 * Holds at most one MeasureLayer in a static field. The layer is a transparent view stretched over
 * the top activity's decor view, and open and close swap it in and out. The layer takes every
 * touch. On each finger-up it searches the decor view tree for the smallest visible view that
 * contains the raw screen point and stores it as an Element. onDraw shifts the canvas by the
 * layer's own screen position, so Element rects are drawn as screen coordinates. It then frames
 * the picked views and labels them: one pick gets its info, two get their gaps, in dp.
 */
package com.lanvitor.plugincenter.nativeueplugin.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.lanvitor.plugincenter.nativeueplugin.base.DimenUtil;
import com.lanvitor.plugincenter.nativeueplugin.base.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * UI measuring on the top activity. open(TYPE_CATCH) lays a layer over it where a tap picks the
 * view under the finger and shows its class, id, size and position; open(TYPE_RELATIVE) keeps the
 * last two picked views and shows the gaps between them. Opening the open type again closes it.
 */
public class UETool {

    public static final int TYPE_CATCH = 1;
    public static final int TYPE_RELATIVE = 3;

    /**
     * null whenever nothing is open. open reads its mType to decide whether to toggle.
     */
    private static MeasureLayer sLayer;

    /**
     * Only detaches any layer left from earlier, so the tool starts closed.
     */
    public static void init() {
        close();
    }

    public static void open(int type) {
        // Toggle rule. open(TYPE_CATCH) twice leaves nothing open. open(TYPE_CATCH) then
        // open(TYPE_RELATIVE) closes the catch layer and opens a relative one, with no picks
        // carried over.
        boolean wasOpen = sLayer != null && sLayer.mType == type;
        close();
        if (wasOpen) {
            return;
        }
        // With no top activity, nothing opens and sLayer stays null after close().
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        // The layer is added as the decor view's last child, so it draws above the activity's
        // content and gets touches first.
        sLayer = new MeasureLayer(activity, type);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(sLayer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The reference is cleared even when the layer no longer has a ViewGroup parent.
     */
    private static void close() {
        if (sLayer != null && sLayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) sLayer.getParent()).removeView(sLayer);
        }
        sLayer = null;
    }

    @SuppressLint("ViewConstructor")
    private static class MeasureLayer extends View {
        private final int mType;
        /**
         * Catch mode holds one Element. Relative mode holds up to two, in pick order.
         */
        private final List<Element> mPicked = new ArrayList<>();
        private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextBackground = new Paint();
        /**
         * Reused screen-position buffer. onDraw fills it and drawText reads it during the same
         * draw.
         */
        private final int[] mLocation = new int[2];

        MeasureLayer(Context context, int type) {
            super(context);
            mType = type;
            mFramePaint.setStyle(Paint.Style.STROKE);
            mFramePaint.setStrokeWidth(DimenUtil.dip2px(1));
            mFramePaint.setColor(Color.RED);
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTextSize(DimenUtil.dip2px(12));
            mTextBackground.setColor(0xCC000000);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only the finger-up position picks. Returning true for every action keeps the whole
            // gesture in this layer, so views below get no touches.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The search starts at the decor view (the layer's parent) with raw screen
                // coordinates. A tap that hits no view leaves the picks unchanged.
                Element element = find((View) getParent(), (int) event.getRawX(), (int) event.getRawY());
                if (element != null) {
                    // Relative mode: picks A then B show the gap between them. A third pick C
                    // clears both and leaves C alone, so onDraw shows C's info. Catch mode
                    // replaces the pick every time.
                    if (mType != TYPE_RELATIVE || mPicked.size() == 2) {
                        mPicked.clear();
                    }
                    mPicked.add(element);
                    invalidate();
                }
            }
            return true;
        }

        /**
         * The smallest visible view under the point, this layer left out.
         */
        private Element find(View view, int x, int y) {
            // Skipping this layer keeps it from picking itself. An invisible or gone view is
            // pruned with its whole subtree.
            if (view == this || view.getVisibility() != VISIBLE) {
                return null;
            }
            Element element = new Element(view);
            // When a view's rect misses the point, its children are not searched either.
            if (!element.getRect().contains(x, y)) {
                return null;
            }
            Element best = element;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    Element child = find(group.getChildAt(i), x, y);
                    // Using <= lets a later or deeper view of equal area win. A child that exactly
                    // fills its parent beats the parent, and the last of equal-sized overlapping
                    // siblings wins.
                    if (child != null && child.getArea() <= best.getArea()) {
                        best = child;
                    }
                }
            }
            return best;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Subtracting the layer's screen position maps screen-space rects into layer space.
            // With the layer at screen (0, 63), a rect whose screen top is 100 is drawn at y 37.
            getLocationOnScreen(mLocation);
            canvas.translate(-mLocation[0], -mLocation[1]);
            for (Element element : mPicked) {
                canvas.drawRect(element.getRect(), mFramePaint);
            }
            if (mPicked.size() == 1) {
                drawInfo(canvas, mPicked.get(0));
            } else if (mPicked.size() == 2) {
                drawGap(canvas, mPicked.get(0).getRect(), mPicked.get(1).getRect());
            }
        }

        private void drawInfo(Canvas canvas, Element element) {
            View view = element.getView();
            Rect rect = element.getRect();
            // The id text stays blank for a view without an id. A failed resource name lookup
            // shows the raw number instead.
            String id = "";
            if (view.getId() != NO_ID) {
                try {
                    id = view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException e) {
                    id = String.valueOf(view.getId());
                }
            }
            // The label gives class, id, size and left-top position in dp, anchored at the rect's
            // bottom-left corner.
            drawText(canvas, view.getClass().getSimpleName() + " " + id + "  "
                    + DimenUtil.px2dip(rect.width()) + "x" + DimenUtil.px2dip(rect.height()) + "dp  ("
                    + DimenUtil.px2dip(rect.left) + ", " + DimenUtil.px2dip(rect.top) + ")dp", rect.left, rect.bottom);
        }

        private void drawGap(Canvas canvas, Rect a, Rect b) {
            // Each axis takes the larger of the two orderings, so pick order doesn't matter. With
            // a.right 100 and b.left 130, the horizontal gap is 30 px. Overlap gives a negative
            // value, which the Math.max(0, …) calls show as 0.
            int horizontal = Math.max(b.left - a.right, a.left - b.right);
            int vertical = Math.max(b.top - a.bottom, a.top - b.bottom);
            String text = "水平间距 " + DimenUtil.px2dip(Math.max(0, horizontal)) + "dp  垂直间距 "
                    + DimenUtil.px2dip(Math.max(0, vertical)) + "dp";
            // The text sits under the lower of the two rects, at the leftmost of their left edges.
            drawText(canvas, text, Math.min(a.left, b.left), Math.max(a.bottom, b.bottom));
        }

        private void drawText(Canvas canvas, String text, int left, int top) {
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            float height = metrics.bottom - metrics.top;
            float width = mTextPaint.measureText(text);
            // Bounds are in screen space, like the canvas after the translate. x is kept between 0
            // and the layer's right edge minus the text width. y is moved up only when the text
            // would run past the bottom.
            float x = Math.max(0, Math.min(left, getWidth() + mLocation[0] - width));
            float y = Math.min(top, getHeight() + mLocation[1] - height);
            canvas.drawRect(x, y, x + width, y + height, mTextBackground);
            // drawText takes a baseline. metrics.top is negative, so y - metrics.top puts the top
            // of the text at y, over its background box.
            canvas.drawText(text, x, y - metrics.top, mTextPaint);
        }
    }
}
