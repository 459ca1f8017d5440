/*
 * A horizontal LinearLayout whose children are TextViews, one per option. init rebuilds them and
 * picks the chosen index, and select restyles each child with the normal or selected size and
 * colour. dispatchDraw then paints a short line under the chosen child, after the children. Text
 * sizes and colours must be set before init, because only select reads them; setFootLineColor
 * repaints at once. A click restyles the tabs first and then notifies the listener.
 */
package com.lanvitor.android.jarvis.webview.navigation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitor.android.jarvis.webview.navigation.parser.model.NavigationConfig;
import com.lanvitor.android.jarvis.webview.navigation.util.ScreenUtil;

import java.util.List;

/**
 * Tabs of the navigation bar: a row of titles with a line under the chosen one.
 */
public class LineTabLayout extends LinearLayout {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTextSizeNormal = 15;
    private float mTextSizeSelected = 15;
    private int mTextColorNormal = 0xFF666666;
    private int mTextColorSelected = 0xFF1A1A1A;
    private int mSelected;
    private OnIndiacatorClickListener mListener;

    public LineTabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setWillNotDraw(false);
        // The line starts in the selected text colour. Only setFootLineColor changes it later;
        // setTextColorSelected does not.
        mLinePaint.setColor(mTextColorSelected);
    }

    public void setFootLineColor(int color) {
        mLinePaint.setColor(color);
        invalidate();
    }

    /**
     * Sizes are in dp, because select applies them with COMPLEX_UNIT_DIP. Tabs that already exist
     * keep their old size until the next select.
     */
    public void setTextSizeNormal(float size) {
        mTextSizeNormal = size;
    }

    public void setTextColorNormal(int color) {
        mTextColorNormal = color;
    }

    public void setTextSizeSelected(float size) {
        mTextSizeSelected = size;
    }

    public void setTextColorSelected(int color) {
        mTextColorSelected = color;
    }

    public void setIndicatorListener(OnIndiacatorClickListener listener) {
        mListener = listener;
    }

    /**
     * Builds one tab per option; the first option marked as chosen wins over selected.
     */
    public void init(int selected, List<NavigationConfig.CenterMode.Option> options) {
        removeAllViews();
        mSelected = selected;
        // An option marked select overrides the argument. With selected 0 and only option 2
        // marked, tab 2 is chosen, and only the first marked option counts.
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isSelect()) {
                mSelected = i;
                break;
            }
        }
        int padding = ScreenUtil.dp2pxInt(10);
        for (int i = 0; i < options.size(); i++) {
            // Copied to a final local so each click listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(options.get(i).getText());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (mListener != null) {
                        mListener.onClick(position);
                    }
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // With no options there are no children, so select styles nothing and dispatchDraw finds
        // no child and draws no line.
        select(mSelected);
    }

    private void select(int position) {
        mSelected = position;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because init adds only TextViews.
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selected ? mTextSizeSelected : mTextSizeNormal);
            tab.setTextColor(selected ? mTextColorSelected : mTextColorNormal);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(mSelected);
        if (tab == null) {
            return;
        }
        int lineWidth = ScreenUtil.dp2pxInt(16);
        int lineHeight = ScreenUtil.dp2pxInt(2);
        // Centres a 16 dp line under the tab. At density 2, a tab at left 100 px and 80 px wide
        // gets a 32 px line starting at 100 + (80 - 32) / 2 = 124.
        float left = tab.getLeft() + (tab.getWidth() - lineWidth) / 2f;
        // The 2 dp line ends 6 dp above the layout's bottom edge.
        float bottom = getHeight() - ScreenUtil.dp2pxInt(6);
        canvas.drawRect(left, bottom - lineHeight, left + lineWidth, bottom, mLinePaint);
    }

    public interface OnIndiacatorClickListener {
        void onClick(int position);
    }
}
