/*
 * Supplies a header block for an indexable list: the index key, index label and data list go to
 * the superclass, and this class inflates area_item_header as the header's content view and tags
 * it with view type 1. It keeps the creating context, casting it to AreaActivity only when it is
 * one, and holds the hot-city list handed in by the caller.
 */
package com.lanvitor.apps.roadc.adapter.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.detail.AreaActivity;
import com.lanvitor.apps.roadc.bean.area.AllAddressBean;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;

import java.util.List;

public class AreaHeaderAdapter extends IndexableHeaderAdapter {
    private AreaActivity activity;


    private List<AllAddressBean.HotBean> hotList;

    private LayoutInflater mInflater;
    private static final int TYPE = 1;
    private Context mContext;

    public AreaHeaderAdapter(Context context, String index, String indexString, List data, List<AllAddressBean.HotBean> hotList) {
        super(index, indexString, data);
        mContext = context;
        this.hotList = hotList;
        // activity stays null when the context is not an AreaActivity, so any use of it needs a
        // null check.
        if (mContext instanceof AreaActivity) {
            activity = (AreaActivity) mContext;
        }
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false lets the layout's params apply while RecyclerView
        // does the attaching itself.
        return new VH(mInflater.inflate(R.layout.area_item_header, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        VH vh = (VH) holder;
    }

    @Override
    public int getItemViewType() {
        // The same constant is returned for every row this header produces.
        return TYPE;
    }


    /**
     * Caches the lookups into area_item_header; an id absent from that layout leaves its field
     * null.
     */
    private class VH extends RecyclerView.ViewHolder {

        TextView tv_index;
        TextView myTitleTextView;
        RelativeLayout dingWeiLayout;
        RecyclerView moneyRecyclerView;

        VH(View itemView) {
            super(itemView);
            tv_index = (TextView) itemView.findViewById(R.id.tv_index);
            myTitleTextView = (TextView) itemView.findViewById(R.id.myTitleTextView);
            moneyRecyclerView = (RecyclerView) itemView.findViewById(R.id.money_recycler_view);

            dingWeiLayout = (RelativeLayout) itemView.findViewById(R.id.dingWeiLayout);
        }
    }
}
