/*
 * A LinearLayoutManager whose smoothScrollToPosition builds its own LinearSmoothScroller, so
 * scroll speed comes from a fixed time per inch. All other layout behaviour is inherited
 * unchanged.
 */
package com.lanvitor.apps.destiny.imageviwer.helper;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Milliseconds spent scrolling one inch of screen; dividing by densityDpi turns it into time
     * per pixel.
     */
    private static final float MILLISECONDS_PER_INCH = 50f;

    public SpeedyLinearLayoutManager(Context context) {
        super(context);
    }

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()){
            //返回 : 滑过1px时经历的时间(ms)
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Example: at densityDpi 480 this gives 50/480 ≈ 0.104 ms per pixel, so 1000 px of
                // travel takes about 104 ms.
                return MILLISECONDS_PER_INCH/displayMetrics.densityDpi;
            }

            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to this layout manager so the scroller learns which way the target
                // lies from the current orientation and layout.
                return SpeedyLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
