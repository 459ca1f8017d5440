// Stand-in for ultra-pull-to-refresh (in.srain.cube.views.ptr2): the pull-to-refresh frame.
package in.srain.cube.views.ptr2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Its content (the last child) is pulled down; released past the header's height (or 64dp) it calls
 * PtrHandler.onRefreshBegin and holds there until refreshComplete(). A first child, if any, is the
 * header shown above the content.
 */
public class PtrFrameLayout extends FrameLayout {

    private PtrHandler mPtrHandler;
    private boolean mRefreshing;
    private boolean mPulling;
    private float mDownX;
    private float mDownY;
    private float mOffset;
    private final int mTouchSlop;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    /** Ends a refresh: the content goes back to the top. */
    public void refreshComplete() {
        mRefreshing = false;
        scrollContentTo(0, true);
    }

    private View getContent() {
        // The last child is the content whatever the child count, whereas ultra-pull-to-refresh
        // accepts at most two children and throws on more.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getHeader() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private float getRefreshOffset() {
        View header = getHeader();
        if (header != null && header.getHeight() > 0) {
            return header.getHeight();
        }
        // Without a header this stub still pulls and refreshes at 64dp, whereas
        // ultra-pull-to-refresh passes every touch through when it has no header; with a header,
        // the library's default threshold is 1.2 times its height, not the height itself.
        return 64 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (!isEnabled() || mRefreshing || mPtrHandler == null || content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mPulling && dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX)
                        && mPtrHandler.checkCanDoRefresh(this, content, getHeader())) {
                    mPulling = true;
                    mDownY = ev.getY();
                    // the content stops seeing this gesture
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    // Half the finger's travel moves the content here, whereas the library's
                    // default resistance divides it by 1.7.
                    scrollContentTo(Math.max(0, ev.getY() - mDownY) / 2, false);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (mOffset >= getRefreshOffset()) {
                        mRefreshing = true;
                        scrollContentTo(getRefreshOffset(), true);
                        mPtrHandler.onRefreshBegin(this);
                    } else {
                        scrollContentTo(0, true);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void scrollContentTo(float offset, boolean animate) {
        mOffset = offset;
        View content = getContent();
        View header = getHeader();
        if (content != null) {
            if (animate) {
                content.animate().translationY(offset).setDuration(200).start();
            } else {
                content.animate().cancel();
                content.setTranslationY(offset);
            }
        }
        if (header != null) {
            float headerY = offset - header.getHeight();
            if (animate) {
                header.animate().translationY(headerY).setDuration(200).start();
            } else {
                header.animate().cancel();
                header.setTranslationY(headerY);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View header = getHeader();
        if (header != null && !mPulling) {
            header.setTranslationY(mOffset - header.getHeight());
        }
    }
}
