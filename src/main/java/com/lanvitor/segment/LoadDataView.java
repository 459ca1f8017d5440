/*
 * A cover view whose inflated children are an image, a spinner, a text and a button. The show
 * methods switch it between states and make it visible; hide makes it gone. mLoading records
 * whether the loading state is on screen, so setLoadingGif can redraw it at once; every other
 * state clears it. The gif is loaded through Glide with the application context. showState clears
 * that load before setting a static icon, so a gif still loading cannot replace the icon.
 */
package com.lanvitor.segment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvitor.apps.roadc.R;

/**
 * Covers a screen while its data loads: a loading state (the loading GIF if one is set, a spinner
 * otherwise), a no-data state, an error and a network-error state, the last three with a retry
 * button. It starts in the loading state.
 */
public class LoadDataView extends FrameLayout {

    /**
     * The listener receives the retry button as v.
     */
    public interface OnRetryClickListener {
        void onClick(View v);
    }

    private final ImageView mImage;
    private final ProgressBar mProgress;
    private final TextView mText;
    private final Button mButton;
    /**
     * 0 means no gif is set, so loading shows the spinner.
     */
    private int mLoadingGif;
    private boolean mLoading;

    public LoadDataView(Context context) {
        this(context, null);
    }

    public LoadDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this view before the findViewById
        // lookups.
        LayoutInflater.from(context).inflate(R.layout.segment_load_data_view, this, true);
        mImage = findViewById(R.id.segment_load_image);
        mProgress = findViewById(R.id.segment_load_progress);
        mText = findViewById(R.id.segment_load_text);
        mButton = findViewById(R.id.segment_load_button);
        // the cover takes the touches of the screen below it
        setClickable(true);
        showLoding();
    }

    /**
     * The constructor calls this, so every new view starts in loading with the spinner, because no
     * gif can be set yet.
     */
    public void showLoding() {
        mLoading = true;
        setVisibility(VISIBLE);
        mButton.setVisibility(GONE);
        mText.setText(R.string.segment_loading);
        if (mLoadingGif != 0) {
            mProgress.setVisibility(GONE);
            mImage.setVisibility(VISIBLE);
            // The application context ties the load to the app rather than to an activity. It runs
            // until showState clears it.
            Glide.with(getContext().getApplicationContext()).load(mLoadingGif).into(mImage);
        } else {
            mImage.setVisibility(GONE);
            mProgress.setVisibility(VISIBLE);
        }
    }

    /**
     * The image shown while loading, from now on.
     */
    public void setLoadingGif(int resId) {
        mLoadingGif = resId;
        // When another state is showing, the new gif is used at the next showLoding.
        if (mLoading) {
            showLoding();
        }
    }

    public void showNoData(String msg, int iconRes) {
        showState(msg, iconRes);
    }

    public void showError(String msg) {
        showState(msg, R.drawable.segment_ic_load_error);
    }

    public void showNetError() {
        // Uses the same icon as showError, with a fixed message from resources.
        showState(getContext().getString(R.string.segment_net_error), R.drawable.segment_ic_load_error);
    }

    private void showState(String msg, int iconRes) {
        mLoading = false;
        setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        Glide.with(getContext().getApplicationContext()).clear(mImage);
        mImage.setImageResource(iconRes);
        mImage.setVisibility(VISIBLE);
        mText.setText(msg);
        mButton.setVisibility(VISIBLE);
    }

    public void hide() {
        // The children keep their current settings. Each show call sets them all again.
        mLoading = false;
        setVisibility(GONE);
    }

    public boolean isVisiable() {
        // Checks only this view's own visibility flag. The result is true even when a hidden
        // parent keeps it off screen.
        return getVisibility() == VISIBLE;
    }

    public Button getButton() {
        return mButton;
    }

    public void setOnRetryListener(final OnRetryClickListener listener) {
        // Adapts the listener to View.OnClickListener. null clears the click listener.
        mButton.setOnClickListener(listener == null ? null : listener::onClick);
    }
}
