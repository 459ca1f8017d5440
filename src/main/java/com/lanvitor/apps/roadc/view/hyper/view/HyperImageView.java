/*
 * An image view that carries the path of the image it shows. HyperTextView sets the path when it
 * adds the block and reads it back in buildEditData.
 */
package com.lanvitor.apps.roadc.view.hyper.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image block of HyperTextView; it keeps the path of its image.
 */
public class HyperImageView extends AppCompatImageView {

    /**
     * Null until setAbsolutePath is called.
     */
    private String absolutePath;

    public HyperImageView(Context context) {
        super(context);
    }

    public HyperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HyperImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }
}
