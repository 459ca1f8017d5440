// Stand-in for the app's copy of BaseRecyclerViewAdapterHelper (com.chad.library2, 1.x style; not served): a
// RecyclerView adapter over a list with item clicks and a load-more row that pages by a fixed page size.
package com.chad.library2.adapter.base2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library2.adapter.base2.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * View type of the load-more row; negative, so it never clashes with an item type.
     */
    public static final int LOADING_VIEW = -0x222;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private int mPageSize = -1;
    private boolean mNextLoadEnable;
    private boolean mLoadingMore;
    private boolean mLoadFailed;

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        mContext = context;
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this(null, layoutResId, data);
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Replaces the data. A full first page (at least the page size) opens loading of the next.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadingMore = false;
        mLoadFailed = false;
        mNextLoadEnable = mPageSize > 0 && mData.size() >= mPageSize;
        notifyDataSetChanged();
    }

    /**
     * Appends a loaded page; a page shorter than the page size was the last one.
     */
    public void addData(List<T> data) {
        mData.addAll(data);
        mLoadingMore = false;
        mLoadFailed = false;
        if (data.size() < mPageSize) {
            mNextLoadEnable = false;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
        notifyDataSetChanged();
    }

    /**
     * Turns on load-more: when the row after the last item shows, the next page is requested.
     */
    public void openLoadMore(int pageSize) {
        mPageSize = pageSize;
        mNextLoadEnable = mData.size() >= pageSize;
        notifyDataSetChanged();
    }

    /**
     * No more data will come: the load-more row goes away.
     */
    public void loadComplete() {
        mNextLoadEnable = false;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * The load-more row offers a retry.
     */
    public void showLoadMoreFailedView() {
        mLoadingMore = false;
        mLoadFailed = true;
        if (isLoadMoreShown()) {
            notifyItemChanged(mData.size());
        }
    }

    private boolean isLoadMoreShown() {
        return mNextLoadEnable && mRequestLoadMoreListener != null && mPageSize > 0;
    }

    @Override
    public int getItemCount() {
        return mData.size() + (isLoadMoreShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() && isLoadMoreShown() ? LOADING_VIEW : getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == LOADING_VIEW) {
            TextView row = new TextView(mContext);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                if (mLoadFailed) {
                    mLoadFailed = false;
                    notifyItemChanged(mData.size());
                }
            });
            return new BaseViewHolder(row);
        }
        final BaseViewHolder holder = onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() != LOADING_VIEW) {
            convert(holder, mData.get(position));
            return;
        }
        ((TextView) holder.itemView).setText(mLoadFailed ? "加载失败，点击重试" : "正在加载...");
        if (!mLoadFailed && !mLoadingMore) {
            mLoadingMore = true;
            // Posted: the listener changes the data, which must not happen while binding.
            holder.itemView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
        }
    }
}
