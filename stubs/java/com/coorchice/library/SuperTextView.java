// Stand-in for SuperTextView's com.coorchice.library.SuperTextView: a TextView whose setSolid() fills
// its background with a colour.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {
    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SuperTextView setSolid(int color) {
        // A shape background from the layout keeps its corners.
        Drawable current = getBackground();
        GradientDrawable background = current instanceof GradientDrawable
                ? (GradientDrawable) current.mutate() : new GradientDrawable();
        background.setColor(color);
        setBackground(background);
        return this;
    }
}
