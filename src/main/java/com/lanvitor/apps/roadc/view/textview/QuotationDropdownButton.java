/*
 * Builds its two children in code, a single-line label and an arrow glyph, placed side by side and
 * centred. setTextColor paints both the same, so the arrow always matches the label's state. Every
 * constructor runs into the three-argument one, so both children exist whichever way the view is
 * made.
 */
package com.lanvitor.apps.roadc.view.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A filter button: its text and a small down arrow. The selected style (a value is chosen) is red,
 * the unselected one dark grey.
 */
public class QuotationDropdownButton extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#FF434F");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private TextView textView;
    private TextView arrowView;

    public QuotationDropdownButton(Context context) {
        this(context, null);
    }

    public QuotationDropdownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuotationDropdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Long text is cut to one line with an ellipsis at the end rather than wrapping.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        arrowView = new TextView(context);
        arrowView.setText("▼");
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 4dp gap is turned into pixels for the screen's density: on a density of 2.0 it is 8
        // px.
        arrowParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        addView(arrowView, arrowParams);
        // Every new button starts in the unselected colour.
        setTextColor(false);
    }

    /**
     * Only the label changes; the arrow glyph stays.
     */
    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /**
     * @param selected true for the style of a chosen value
     */
    public void setTextColor(boolean selected) {
        // One colour goes to both views, so label and arrow never differ.
        int color = selected ? COLOR_SELECTED : COLOR_NORMAL;
        textView.setTextColor(color);
        arrowView.setTextColor(color);
    }
}
