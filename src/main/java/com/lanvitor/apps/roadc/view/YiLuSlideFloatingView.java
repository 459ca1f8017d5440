package com.lanvitor.apps.roadc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A floating button at the screen's edge that slides mostly out of sight while the bound list
 * scrolls and comes back when it stops.
 */
public class YiLuSlideFloatingView extends FrameLayout {

    private static final long DURATION = 250;

    public YiLuSlideFloatingView(Context context) {
        super(context);
    }

    public YiLuSlideFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YiLuSlideFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    animate().translationX(0).setDuration(DURATION).start();
                } else {
                    animate().translationX(slideDistance()).setDuration(DURATION).start();
                }
            }
        });
    }

    /**
     * Towards the nearer edge of the parent, leaving a third of the button in sight.
     */
    private float slideDistance() {
        float distance = getWidth() * 2f / 3;
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            if (getLeft() + getWidth() / 2f < parent.getWidth() / 2f) {
                return -(getLeft() + distance);
            }
            return parent.getWidth() - getRight() + distance;
        }
        return distance;
    }
}
