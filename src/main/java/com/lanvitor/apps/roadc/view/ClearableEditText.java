/*
 * Adds a clear icon as the right compound drawable of an edit text and removes it again, deciding
 * after every text change and every focus change. A touch released over the icon's strip empties
 * the text, and that change hides the icon through the text watcher. The left, top and bottom
 * compound drawables are kept each time.
 */
package com.lanvitor.apps.roadc.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.lanvitor.apps.roadc.R;

/**
 * An edit text with a clear button at its right end while it has focus and text.
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Loaded once; the bounds are set here because setCompoundDrawables draws with a
        // drawable's existing bounds.
        clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_edit_clear);
        if (clearDrawable != null) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        // Sets the starting state, so a field created with text but without focus shows no icon.
        updateClearButton();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Calling super first lets hasFocus in updateClearButton report the new focus state.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    private void updateClearButton() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Only the right drawable changes; the array is ordered left, top, right, bottom.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reads the drawable currently shown, so a tap clears only while the icon is visible.
        Drawable right = getCompoundDrawables()[2];
        // For a 600px view with 24px right padding and a 48px icon, any release at x 528 or more
        // clears.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            setText("");
            // Returning true keeps super.onTouchEvent from handling this release.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
