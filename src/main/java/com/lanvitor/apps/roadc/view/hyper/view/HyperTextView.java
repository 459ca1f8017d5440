/*
 * Builds and reads back an article body as a vertical stack of child views. The add methods insert
 * text or image blocks at a position, and buildEditData walks the children in order to turn them
 * back into HyperEditData. Images are drawn only by the ImageLoader held in HyperManager; with
 * none set, image blocks stay empty. Taps on an image reach the listener with that block's path.
 */
package com.lanvitor.apps.roadc.view.hyper.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitor.apps.roadc.view.hyper.inter.ImageLoader;
import com.lanvitor.apps.roadc.view.hyper.manager.HyperManager;
import com.lanvitor.apps.roadc.view.hyper.model.HyperEditData;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an article body as a column of text and image blocks. Images load through the loader of
 * HyperManager; a tap on one is reported with its path.
 */
public class HyperTextView extends LinearLayout {

    private OnHyperTextListener onHyperTextListener;

    public HyperTextView(Context context) {
        this(context, null);
    }

    public HyperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HyperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setOnHyperTextListener(OnHyperTextListener listener) {
        this.onHyperTextListener = listener;
    }

    /** The index after the last block. */
    public int getLastIndex() {
        // Passing this to an add method appends the block at the end.
        return getChildCount();
    }

    public void clearAllLayout() {
        removeAllViews();
    }

    public void addTextViewAtIndex(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Six dp of extra line spacing over normal spacing; each block sits 8dp below the one
        // before it.
        textView.setLineSpacing(dp(6), 1f);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(8);
        // The index must lie between 0 and the child count; ViewGroup also treats -1 as append.
        addView(textView, index, params);
    }

    public void addImageViewAtIndex(int index, final String path) {
        final HyperImageView imageView = new HyperImageView(getContext());
        imageView.setAbsolutePath(path);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> {
            if (onHyperTextListener != null) {
                onHyperTextListener.onImageClick(v, path);
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(8);
        addView(imageView, index, params);
        ImageLoader loader = HyperManager.getInstance().getImageLoader();
        if (loader != null) {
            // Before layout getWidth() is 0, so the screen width is used instead. After layout it
            // is the inner width: a 1080px view with 30px padding on each side gives 1020.
            int width = getWidth() > 0 ? getWidth() - getPaddingLeft() - getPaddingRight()
                    : getResources().getDisplayMetrics().widthPixels;
            loader.loadImage(path, imageView, width);
        }
    }

    /** The blocks shown, in order. */
    public List<HyperEditData> buildEditData() {
        List<HyperEditData> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            HyperEditData data = new HyperEditData();
            if (child instanceof HyperImageView) {
                data.setType(HyperEditData.TYPE_IMAGE);
                data.setPath(((HyperImageView) child).getAbsolutePath());
            } else if (child instanceof TextView) {
                data.setType(HyperEditData.TYPE_TEXT);
                // toString() keeps only the characters, so any spans in the text are not saved.
                data.setContent(((TextView) child).getText().toString());
            } else {
                // Children that are neither image blocks nor TextViews are left out of the list.
                continue;
            }
            list.add(data);
        }
        return list;
    }

    private int dp(float value) {
        // The cast truncates: 8dp at density 2.75 is 22px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnHyperTextListener {
        void onImageClick(View view, String path);
    }
}
