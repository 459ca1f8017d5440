/*
 * Draws a single header row above an indexed brand list, whose body is one vertical RecyclerView
 * driven by a HeaderNewCarAdapter. That inner adapter and its list are made once with this object.
 * setHeaderData refills the list in place and notifies both adapters, and the first bind of a
 * header view attaches the inner adapter to it.
 */
package com.lanvitor.apps.roadc.adapter.quotedprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.baojia.HistoryBean;
import com.lanvitor.apps.roadc.bean.baojia.NewCarHeaderEntity;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of the new-car brand index: one row holding a list of HeaderNewCarAdapter sections
 * (hot brands, price range, privilege, hot series, history).
 */
public class BaoJiaNewCarAdapter extends IndexableHeaderAdapter {

    private static final int TYPE = 1;

    private Context mContext;
    private final List<NewCarHeaderEntity> headerList = new ArrayList<>();
    /**
     * Created once with headerList. setHeaderData keeps that same list object and refills it
     * rather than creating a new one.
     */
    private final HeaderNewCarAdapter headerAdapter = new HeaderNewCarAdapter(headerList);

    public BaoJiaNewCarAdapter(Context context, String index, String indexTitle, List datas) {
        super(index, indexTitle, datas);
        mContext = context;
    }

    /**
     * Replaces the sections and redraws them.
     */
    public void setHeaderData(List<NewCarHeaderEntity> list) {
        headerList.clear();
        if (list != null) {
            headerList.addAll(list);
        }
        headerAdapter.notifyDataSetChanged();
        notifyDataSetChanged();
    }

    /**
     * Refreshes only the history section.
     */
    public void setHistoryAndNotify(List<HistoryBean> list) {
        // A null list is ignored, so the history section keeps what it showed before.
        if (list != null) {
            headerAdapter.setHistoryAndNotify(list);
        }
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bao_jia_new_car_header, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        VH vh = (VH) holder;
        // The inner adapter is attached only when the view does not already hold it, so rebinding
        // a header row keeps its layout manager and adapter instead of setting them again.
        if (vh.recyclerView.getAdapter() != headerAdapter) {
            vh.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            vh.recyclerView.setNestedScrollingEnabled(false);
            vh.recyclerView.setAdapter(headerAdapter);
        }
    }

    private static class VH extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        VH(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.header_recycler_view);
        }
    }
}
