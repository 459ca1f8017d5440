package com.lanvitor.plugincenter.nativeueplugin.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets up the layout (ViewHolder) of RecyclerView items and binds data items to it.
 *
 * <p>Implementations provide {@link #onCreateViewHolder(LayoutInflater, ViewGroup, RecyclerView.Adapter)} to create the layout of the item,
 * and {@link #onBindViewHolder(RecyclerView.ViewHolder, Object)} to bind the data.</p>
 */
public interface ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {
    /**
     * Called once per new holder; onBindViewHolder then fills that holder each time an item is
     * bound to it.
     */
    VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, RecyclerView.Adapter adapter);

    void onBindViewHolder(VH holder, T item);
}
