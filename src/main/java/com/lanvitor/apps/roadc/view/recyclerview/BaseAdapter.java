/*
 * Shows a list in a RecyclerView with a single row layout. onCreateViewHolder inflates that layout
 * and sets a click listener on each row. onBindViewHolder hands the item at each position to the
 * subclass's convert. A click passes the listener the item that is at the row's position when the
 * click happens. The list reference is the caller's own, so changes to it show after a notify
 * call.
 */
package com.lanvitor.apps.roadc.view.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter with one row layout: each item of the list is bound by convert, and a tap on a
 * row is handed to the OnItemClickListeners with the row's item.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private OnItemClickListeners<T> mOnItemClickListener;

    public BaseAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at creation, because one holder
                // is reused for many positions; it is NO_POSITION while the row has no current
                // adapter position.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // The item is fetched from mDatas now, so the listener gets whatever list is
                    // current.
                    mOnItemClickListener.onItemClick(holder, mDatas.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder and the click handler are never reached
        // without one.
        return mDatas == null ? 0 : mDatas.size();
    }

    protected abstract void convert(ViewHolder holder, T t);

    public void setOnItemClickListener(OnItemClickListeners<T> onItemClickListener) {
        // Replaces any earlier listener; null stops click delivery, since onClick checks for it.
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListeners<T> {
        void onItemClick(RecyclerView.ViewHolder holder, T data, int position);
    }
}
