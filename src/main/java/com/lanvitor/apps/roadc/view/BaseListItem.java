/*
 * Builds a horizontal settings row in code: it reads android:src and android:text from the layout
 * attributes, then adds an optional icon, a title that takes the free width, a right-hand text
 * that stays hidden until setRightTextView gives it text, and a fixed arrow glyph. The constructor
 * also applies default side padding and a minimum height.
 */
package com.lanvitor.apps.roadc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of a settings list: its icon (android:src) and title (android:text) from the layout, a
 * text on the right and an arrow.
 */
public class BaseListItem extends LinearLayout {

    /**
     * The indexes passed to getDrawable and getText follow this array's order: 0 for src and 1 for
     * text.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private final TextView rightTextView;

    public BaseListItem(Context context) {
        this(context, null);
    }

    public BaseListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 16dp padding applies only when the layout set neither side; if either side is set,
        // the layout's padding stays as given.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(16), 0, dp(16), 0);
        }
        // Keeps rows at least 50dp high even when the title is a single short line.
        setMinimumHeight(dp(50));
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // A missing src gives null, so no icon view is added and the title starts at the padding.
        Drawable icon = a.getDrawable(0);
        CharSequence title = a.getText(1);
        // Both values are read before recycling, since the TypedArray must not be used afterwards.
        a.recycle();

        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            LayoutParams params = new LayoutParams(dp(20), dp(20));
            params.rightMargin = dp(12);
            addView(iconView, params);
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Zero width with weight 1 makes the title take all the width left over, pushing the right
        // text and the arrow to the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightTextView = new TextView(context);
        // Hidden until setRightTextView is called with a non-empty text.
        rightTextView.setVisibility(GONE);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextColor(Color.parseColor("#BBBBBB"));
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(6);
        addView(arrow, arrowParams);
    }

    /**
     * The text on the right, its size in sp and its colour; an empty text hides it.
     */
    public void setRightTextView(String text, int textSizeSp, int textColor) {
        rightTextView.setText(text);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        rightTextView.setTextColor(textColor);
        // Size and colour are applied even when the text is empty, so they take effect when a
        // later call shows a text.
        rightTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private int dp(float value) {
        // At a density of 3.0, dp(16) gives 48 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
