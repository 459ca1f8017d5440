/*
 * Shows recorded protocol strings in a RecyclerView and filters them by search text. It keeps two
 * lists: mTemp holds every entry, and mData holds the entries on screen. Both start as the very
 * list passed in, so with no filter they are one object. The filter builds a matching subset off
 * the main thread, and publishResults swaps that subset into mData. addData and clear keep both
 * lists in step under a lock on mTemp.
 */
package com.lanvitor.library.routeplugin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.library.routeplugin.R;
import com.lanvitor.library.routeplugin.data.RouterInfoVO;

import java.util.ArrayList;
import java.util.List;

public class RouterInfoAdapter extends RecyclerView.Adapter<RouterInfoAdapter.VH> implements Filterable {

    private Context mContext;
    private List<RouterInfoVO> mData = new ArrayList<>();
    private List<RouterInfoVO> mTemp = new ArrayList<>();

    /**
     * A null list leaves the two separate empty lists in place. A given list is used as is, not
     * copied, so adds and clears here also change the caller's list.
     */
    public RouterInfoAdapter(Context context, List<RouterInfoVO> data) {
        mContext = context;
        if (data != null) {
            mData = data;
            mTemp = data;
        }
    }

    public void addData(RouterInfoVO data) {
        synchronized (mTemp) {
            // With no filter active, the two lists are the same object, and adding to both would
            // store the entry twice. While filtered, a new entry is shown even if it does not
            // match the filter text.
            if (mData != mTemp) {
                mData.add(data);
            }
            mTemp.add(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        synchronized (mTemp) {
            mData.clear();
            mTemp.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.route_plugin_item_card, parent, false);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        RouterInfoVO vo = mData.get(position);
        holder.tvTitle.setText(vo.protocol);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class VH extends RecyclerView.ViewHolder {

        private TextView tvTitle;

        VH(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tv_title);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // An empty query shows the full list again, and it makes mData and mTemp one
                // object once more after publishResults.
                if (TextUtils.isEmpty(constraint)) {
                    results.values = mTemp;
                    results.count = mTemp.size();
                } else {
                    List<RouterInfoVO> result = new ArrayList<>();
                    List<RouterInfoVO> source;
                    synchronized (mTemp) {
                        // Filtering runs on a worker thread, so it scans a snapshot taken under
                        // the same lock that addData and clear use.
                        source = new ArrayList<>(mTemp);
                    }
                    for (RouterInfoVO vo : source) {
                        if (vo.protocol.toUpperCase().contains(constraint.toString().toUpperCase())
                                || vo.protocol.toUpperCase().startsWith(constraint.toString().toUpperCase())) {
                            result.add(vo);
                        }
                    }
                    results.count = result.size();
                    results.values = result;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // After a non-empty query, mData becomes a new list apart from mTemp until an
                // empty query is published.
                mData = (ArrayList<RouterInfoVO>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
