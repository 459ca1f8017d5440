/*
 * Draws one rounded bar near the bottom of the view, placed from the PositionData list the
 * navigator supplies. onPageScrolled and onPageSelected store the current page and the scroll
 * fraction, and onDraw interpolates the bar's left and right edges between the current and the
 * next title. The mode chooses which edges of a title are used: the whole title, its text, or a
 * fixed width around its centre. Nothing is drawn until onPositionDataProvide delivers a non-empty
 * list.
 */
package com.lanvitor.apps.roadc.view.PagerTitleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Rounded line under the selected home tab that follows the pager's scrolling.
 */
public class IndexPagerIndicatorView extends View implements IPagerIndicator {

    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has the width given by setLineWidth, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<PositionData> positions;
    /**
     * Any value other than MODE_WRAP_CONTENT or MODE_EXACTLY is drawn like MODE_MATCH_EDGE by left
     * and right.
     */
    private int mode = MODE_MATCH_EDGE;
    private float yOffset;
    /**
     * Used only in MODE_EXACTLY, where it stays 0 until set, giving a bar of no width.
     */
    private float lineWidth;
    /**
     * 3dp in pixels; half of it is the corner radius, so the bar's ends are fully round.
     */
    private float lineHeight;
    private int position;
    /**
     * Fraction from 0 to 1 of the way from position to position + 1.
     */
    private float offset;

    public IndexPagerIndicatorView(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        paint.setColor(Color.parseColor("#FF434F"));
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** Distance of the line from the bottom edge, in pixels. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // Clearing the offset lets the bar rest fully under the selected title when no scroll
        // callback follows.
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        int last = positions.size() - 1;
        // Both indexes are clamped, so on the last page the next title is the current one and the
        // bar does not move past it.
        PositionData current = positions.get(Math.max(0, Math.min(position, last)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, last)));
        // With a current left of 100, a next left of 300 and an offset of 0.25, the left edge is
        // 150.
        float left = left(current) + (left(next) - left(current)) * offset;
        float right = right(current) + (right(next) - right(current)) * offset;
        // The bar's bottom is yOffset above the view's bottom, and its top is lineHeight higher.
        rect.set(left, getHeight() - yOffset - lineHeight, right, getHeight() - yOffset);
        canvas.drawRoundRect(rect, lineHeight / 2, lineHeight / 2, paint);
    }

    private float left(PositionData data) {
        if (mode == MODE_EXACTLY) {
            // A title centred at 200 with a lineWidth of 40 gives a bar from 180 to 220.
            return data.horizontalCenter() - lineWidth / 2;
        }
        return mode == MODE_WRAP_CONTENT ? data.mContentLeft : data.mLeft;
    }

    private float right(PositionData data) {
        if (mode == MODE_EXACTLY) {
            return data.horizontalCenter() + lineWidth / 2;
        }
        return mode == MODE_WRAP_CONTENT ? data.mContentRight : data.mRight;
    }
}
