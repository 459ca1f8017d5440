package com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows shown above the letters of an IndexableLayout, one for each item of its list, under the
 * index entry index (and a title row indexTitle, unless it is null). getItemViewType tells its rows
 * from the layout's other rows.
 */
public abstract class IndexableHeaderAdapter<T> {

    private final String mIndex;
    private final String mIndexTitle;
    private final List<T> mDatas;
    private OnItemHeaderClickListener<T> mOnItemHeaderClickListener;
    private final List<Runnable> mObservers = new ArrayList<>();

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        mIndex = index;
        mIndexTitle = indexTitle;
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    String getIndex() {
        return mIndex;
    }

    String getIndexTitle() {
        return mIndexTitle;
    }

    List<T> getItems() {
        return mDatas;
    }

    public void notifyDataSetChanged() {
        for (Runnable observer : mObservers) {
            observer.run();
        }
    }

    void registerObserver(Runnable observer) {
        mObservers.add(observer);
    }

    public void setOnItemHeaderClickListener(OnItemHeaderClickListener<T> listener) {
        mOnItemHeaderClickListener = listener;
    }

    OnItemHeaderClickListener<T> getOnItemHeaderClickListener() {
        return mOnItemHeaderClickListener;
    }

    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public interface OnItemHeaderClickListener<T> {
        void onItemClick(View v, int currentPosition, T entity);
    }
}
