package com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of an IndexableLayout: setDatas hands over the list, which the layout files under
 * index letters, each letter with a title row. The subclass makes and binds the title and content
 * rows; a tap on a content row goes to the OnItemContentClickListener.
 */
public abstract class IndexableAdapter<T> {

    private List<T> mDatas = new ArrayList<>();
    private OnItemContentClickListener<T> mOnItemContentClickListener;
    private final List<Runnable> mObservers = new ArrayList<>();

    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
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

    void unregisterObserver(Runnable observer) {
        mObservers.remove(observer);
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mOnItemContentClickListener = listener;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return mOnItemContentClickListener;
    }

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public interface OnItemContentClickListener<T> {
        /**
         * originalPosition is the item's index in the list given to setDatas, currentPosition its
         * row in the layout.
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
