/*
 * Adds nothing to IndexableLayout: each constructor hands its arguments to the matching super
 * constructor, so list, index bar and compare modes behave exactly as there.
 */
package com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The IndexableLayout of the live city picker.
 */
public class IndexableForLiveLayout extends IndexableLayout {

    public IndexableForLiveLayout(Context context) {
        super(context);
    }

    public IndexableForLiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexableForLiveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
