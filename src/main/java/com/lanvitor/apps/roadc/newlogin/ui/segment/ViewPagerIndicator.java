/*
 * Draws a row of dots for a ViewPager, with the dot count fixed by setUpWithViewPager. The
 * highlighted dot follows the selected page modulo the count, so a pager with more pages than dots
 * wraps around the dots. After setup the view measures exactly to fit the dots. Before setup it
 * uses default measurement and draws nothing.
 */
package com.lanvitor.apps.roadc.newlogin.ui.segment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanvitor.apps.destiny.utils.DensityUtil;

/**
 * 轮播Indicator
 */
public class ViewPagerIndicator extends View {

    private Paint mSelectPaint;
    private Paint mNormalPaint;
    /**
     * Dot radius (4 dp) and the gap between dots (6 dp), in pixels.
     */
    private int mRadius;
    private int mRightMargin;
    private int mCount;
    private ViewPager mViewPager;

    /**
     * Stays 0 until a page is selected, so the first dot starts highlighted.
     */
    private int mCurrentPosition;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectPaint.setColor(Color.parseColor("#F01D24"));
        mSelectPaint.setStyle(Paint.Style.FILL);
        mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNormalPaint.setColor(Color.parseColor("#B0B1B8"));
        mNormalPaint.setStyle(Paint.Style.FILL);

        mRadius = DensityUtil.dip2px(getContext(), 4);
        mRightMargin = DensityUtil.dip2px(getContext(), 6);

    }

    public void setUpWithViewPager(ViewPager viewPager, final int count) {
        // A null pager leaves the indicator unchanged.
        if (viewPager == null) {
            return;
        }
        mViewPager = viewPager;
        mCount = count;
        // Each call adds another listener to the pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For count 3 and position 7 the highlighted dot is 1; a count of 0 makes the
                // modulo throw ArithmeticException.
                mCurrentPosition = position % count;
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The dot count changes the measured width, so a new layout is requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mCount > 0) {
            // The measure specs are ignored. With count 3, radius 8 and margin 12 the size is 3·16
            // + 2·12 = 72 by 16.
            setMeasuredDimension(
                    mCount * mRadius * 2 + mRightMargin * (mCount - 1),
                    mRadius * 2);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mCount; i++) {
            // For i=2, radius 8 and margin 12: 8 + 2·28 = 64, so the last dot's right edge lands
            // at 72, the measured width.
            final int centerX = mRadius + (i * (mRadius * 2 + mRightMargin));
            canvas.drawCircle(centerX, mRadius,
                    mRadius, mCurrentPosition == i ? mSelectPaint : mNormalPaint);
        }
    }
}
