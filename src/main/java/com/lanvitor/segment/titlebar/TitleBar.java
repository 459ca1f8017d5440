/*
 * Inflates its layout into itself and keeps the four children it finds; each setter changes one of
 * them. The navigation button's default click finishes the hosting activity when the context is
 * one. setNavigationOnClickListener replaces that default. The setters here only make the
 * navigation button and right bar visible; nothing here hides them again.
 */
package com.lanvitor.segment.titlebar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;

/**
 * Screen title bar: navigation button on the left (hidden until setNavigationIcon; by default it
 * finishes the activity), centred title, an optional text button on the right and a bottom
 * divider.
 */
public class TitleBar extends RelativeLayout {

    private final TextView mNavigation;
    private final TextView mTitle;
    private final TextView mRightBar;
    private final View mDivider;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true places the layout's views under this RelativeLayout, which the lookups
        // below rely on.
        LayoutInflater.from(context).inflate(R.layout.segment_title_bar, this, true);
        mNavigation = findViewById(R.id.segment_title_navigation);
        mTitle = findViewById(R.id.segment_title_text);
        mRightBar = findViewById(R.id.segment_title_right);
        mDivider = findViewById(R.id.segment_title_divider);
        // When the view was built with a wrapper context that isn't an Activity, the default click
        // does nothing.
        mNavigation.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * resId must be a string resource.
     */
    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    /**
     * Shows the navigation button with the default back icon.
     */
    public void setNavigationIcon() {
        setNavigationIcon(R.drawable.segment_ic_back);
    }

    public void setNavigationIcon(int resId) {
        // Puts the icon at the text's left at its intrinsic size and clears the other three sides.
        // resId 0 removes the icon but still shows the button.
        mNavigation.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        mNavigation.setVisibility(VISIBLE);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        // Replaces the default finish() handler. null leaves the button with no click handling.
        mNavigation.setOnClickListener(listener);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setDividerVisibility(int visibility) {
        mDivider.setVisibility(visibility);
    }

    public void showRightBar(CharSequence text) {
        mRightBar.setText(text);
        mRightBar.setVisibility(VISIBLE);
    }

    public TextView getRightBar() {
        // Callers attach click handling and styling to the right bar through this view.
        return mRightBar;
    }
}
