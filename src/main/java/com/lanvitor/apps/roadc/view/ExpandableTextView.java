package com.lanvitor.apps.roadc.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text shown in at most three lines with "展开" under it when it is longer; a tap on that shows
 * all of it ("收起" folds it again). The fold state belongs to the item bound with bind: binding
 * another item folds the text.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private final TextView contentView;
    private final TextView toggleView;
    private Object boundItem;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()), 1f);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextColor(Color.parseColor("#3D7EFF"));
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(v -> {
            expanded = !expanded;
            update();
        });
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The item whose text is shown; a different item starts folded.
     */
    public void bind(Object item) {
        if (item != boundItem) {
            boundItem = item;
            expanded = false;
        }
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
        update();
    }

    private void update() {
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        // The line count is known once the text is laid out.
        contentView.post(() -> {
            boolean folds = expanded || contentView.getLineCount() > COLLAPSED_LINES;
            toggleView.setVisibility(folds ? VISIBLE : GONE);
            toggleView.setText(expanded ? "收起" : "展开");
        });
    }
}
