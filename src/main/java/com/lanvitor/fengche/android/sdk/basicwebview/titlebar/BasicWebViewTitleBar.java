/*
 * A frame that takes a caller-built title bar view, finds its back, close, more, share and title
 * views by id, and then shows, hides and retitles them on request. setCustomTitleBar must run
 * before any other use. Until then the item getters return null, and the show, hide and
 * changeTitle methods do nothing. Back and close clicks go to a SimpleTitleBarOnClickListener.
 */
package com.lanvitor.fengche.android.sdk.basicwebview.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvitor.apps.roadc.R;

/**
 * The title bar of a web page. Its content comes from setCustomTitleBar: a view holding the back,
 * close, more and share items and the title (the saas_basic_webview_titlebar_* ids). Only the
 * back item shows at first; the page shows the others through its bridges.
 */
public class BasicWebViewTitleBar extends FrameLayout {

    private BasicTitleBarItem mLeftItem;
    private BasicTitleBarItem mCloseItem;
    private BasicTitleBarItem mRightItem;
    private BasicTitleBarItem mRightSubItem;
    private TextView mTitle;
    /**
     * A default listener, so clicks work before setOnTitleBarOnClickListener is called; close then
     * finishes the activity and back does nothing.
     */
    private SimpleTitleBarOnClickListener mListener = new SimpleTitleBarOnClickListener();

    public BasicWebViewTitleBar(Context context) {
        super(context);
    }

    public BasicWebViewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicWebViewTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCustomTitleBar(View content) {
        // Replaces any earlier content, so calling again swaps the whole bar and finds its items
        // anew.
        removeAllViews();
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The back and close views must exist in the content with these ids and be
        // BasicTitleBarItems, since click listeners are set on them right away below.
        mLeftItem = content.findViewById(R.id.saas_basic_webview_titlebar_back_item);
        mCloseItem = content.findViewById(R.id.saas_basic_webview_titlebar_close_item);
        mRightItem = content.findViewById(R.id.saas_basic_webview_titlebar_more_item);
        mRightSubItem = content.findViewById(R.id.saas_basic_webview_titlebar_share_item);
        mTitle = content.findViewById(R.id.saas_basic_webview_titlebar_title_item);
        hideItem(mCloseItem);
        hideItem(mRightItem);
        hideItem(mRightSubItem);
        // The handlers read mListener at click time rather than holding one listener, so a
        // listener set later still takes effect.
        mLeftItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickBack();
            }
        });
        mCloseItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickClose(v);
            }
        });
    }

    public void setOnTitleBarOnClickListener(SimpleTitleBarOnClickListener listener) {
        // Null falls back to a new default listener, which keeps mListener non-null for the click
        // handlers.
        mListener = listener != null ? listener : new SimpleTitleBarOnClickListener();
    }

    public BasicTitleBarItem getLeftItem() {
        return mLeftItem;
    }

    public BasicTitleBarItem getCloseItem() {
        return mCloseItem;
    }

    public BasicTitleBarItem getRightItem() {
        return mRightItem;
    }

    public BasicTitleBarItem getRightSubItem() {
        return mRightSubItem;
    }

    public void showItem(BasicTitleBarItem item, int iconRes) {
        // ContextCompat.getDrawable loads the icon resource; the Drawable overload then skips a
        // null item.
        showItem(item, ContextCompat.getDrawable(getContext(), iconRes));
    }

    public void showItem(BasicTitleBarItem item, Drawable icon) {
        if (item != null) {
            item.showIcon(icon);
        }
    }

    public void showItem(BasicTitleBarItem item, String text) {
        if (item != null) {
            item.showText(text);
        }
    }

    public void hideItem(BasicTitleBarItem item) {
        if (item != null) {
            // GONE, not INVISIBLE, so a hidden item frees its space in the bar.
            item.setVisibility(GONE);
        }
    }

    public void changeTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }
}
