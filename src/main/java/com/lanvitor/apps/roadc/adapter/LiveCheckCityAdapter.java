/*
 * Fills an indexed city list with two kinds of rows: index headings and city names. Both kinds use
 * the same holder, TextVH, which is built around one text view looked up by the id the create
 * method passes in. Each bind method therefore only sets that view's text, and shows null as an
 * empty string.
 */
package com.lanvitor.apps.roadc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.LiveUserCityListBean;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableAdapter;

/**
 * The cities that have live shows, filed under the initials of their names.
 */
public class LiveCheckCityAdapter extends IndexableAdapter<LiveUserCityListBean.ListBean.CitysBean> {

    private final LayoutInflater mInflater;

    public LiveCheckCityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Heading rows inflate the index layout and bind their letter into tv_index.
        return new TextVH(mInflater.inflate(R.layout.common_item_index_contact, parent, false), R.id.tv_index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new TextVH(mInflater.inflate(R.layout.area_item_list, parent, false), R.id.myTitleTextView);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextVH) holder).text.setText(indexTitle == null ? "" : indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, LiveUserCityListBean.ListBean.CitysBean entity) {
        ((TextVH) holder).text.setText(entity.getCity_name() == null ? "" : entity.getCity_name());
    }

    /**
     * One holder type serves both row kinds; the casts in both bind methods rely on both create
     * methods returning it.
     */
    private static class TextVH extends RecyclerView.ViewHolder {
        TextView text;

        TextVH(View itemView, int textId) {
            super(itemView);
            text = itemView.findViewById(textId);
        }
    }
}
