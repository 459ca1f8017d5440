// Stand-in for SmartRefreshLayout 1.1.0 (not served): a frame around the content that starts a refresh on a pull
// down or autoRefresh(), and a load-more on a pull up or when its list is scrolled to the end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * No header or footer is drawn in this stub; pulling only shifts the children, while
 * SmartRefreshLayout shows its header and footer views while pulling, refreshing and loading.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    private boolean mDragging;
    private RecyclerView mList;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)
                    && (dy > 0 || recyclerView.canScrollVertically(-1))) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    /**
     * true stops load-more until it is set back to false.
     */
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
    }

    /**
     * Starts a refresh as if the user had pulled: the refresh listener is called next.
     */
    public void autoRefresh() {
        if (mEnableRefresh && !mRefreshing) {
            mRefreshing = true;
            post(this::notifyRefresh);
        }
    }

    public void finishRefresh() {
        mRefreshing = false;
    }

    public void finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, delayed);
    }

    public void finishLoadMore() {
        mLoading = false;
    }

    /**
     * The success flag is ignored in this stub; SmartRefreshLayout passes it on so its footer can
     * show a failed load.
     */
    public void finishLoadMore(boolean success) {
        finishLoadMore();
    }

    public void finishLoadMore(int delayed) {
        postDelayed(this::finishLoadMore, delayed);
    }

    public void finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
    }

    private void notifyRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startRefresh() {
        if (mEnableRefresh && !mRefreshing) {
            mRefreshing = true;
            notifyRefresh();
        }
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && !mLoading && !mRefreshing && mLoadMoreListener != null;
    }

    private void startLoadMore() {
        if (canLoadMore()) {
            mLoading = true;
            // Posted: the listener usually changes the list, which must not happen in a scroll callback.
            post(() -> mLoadMoreListener.onLoadMore(this));
        }
    }

    // ---- the list whose end starts a load-more

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchList();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        watchList();
    }

    private void watchList() {
        RecyclerView list = findList(this);
        if (list != mList) {
            if (mList != null) {
                mList.removeOnScrollListener(mScrollListener);
            }
            mList = list;
            if (list != null) {
                list.addOnScrollListener(mScrollListener);
            }
        }
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canContentScroll(int direction) {
        View content = mList != null ? mList : getChildAt(0);
        return content != null && content.canScrollVertically(direction);
    }

    // ---- pull down to refresh, pull up to load more

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && !mRefreshing && !mLoading
                        && (dy > mTouchSlop && mEnableRefresh && !canContentScroll(-1)
                        || dy < -mTouchSlop && canLoadMore() && !canContentScroll(1))) {
                    mDragging = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    setContentOffset(dy / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    float offset = (ev.getY() - mDownY) / 2;
                    setContentOffset(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= mTriggerDistance) {
                        startRefresh();
                    } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset <= -mTriggerDistance) {
                        startLoadMore();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setContentOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
