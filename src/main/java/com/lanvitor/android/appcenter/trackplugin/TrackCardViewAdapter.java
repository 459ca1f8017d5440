/*
 * Drives the list of captured tracking events shown as cards. Each card shows an event's typeId as
 * its title and one key/value row per parameter. mList holds the rows currently displayed, while
 * mTemp keeps the full set for the filter to search. addData, setData and clear update both lists
 * and refresh the view, and publishResults swaps mList for the filtered result.
 */
package com.lanvitor.android.appcenter.trackplugin;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackCardViewAdapter extends RecyclerView.Adapter<TrackCardViewAdapter.CardViewHolder> implements Filterable {
    private Context mContext;
    /**
     * Rows displayed right now; after a filter has run, this is the filtered list rather than the
     * full one.
     */
    private List<TrackVO> mList = new ArrayList<>();
    /**
     * Full unfiltered set that the filter reads; being copy-on-write, it can be iterated on the
     * filter's worker thread while the UI thread adds to it.
     */
    private List<TrackVO> mTemp = new CopyOnWriteArrayList<>();

    public TrackCardViewAdapter(Context context, List<TrackVO> list) {
        mContext = context;
        if (list != null) {
            // The caller's list is kept as-is rather than copied, so later add and clear calls
            // change that list too.
            mList = list;
            mTemp = new CopyOnWriteArrayList<>(list);
        }
    }

    public void addData(TrackVO trackVO) {
        mList.add(trackVO);
        mTemp.add(trackVO);
        notifyDataSetChanged();
    }

    public void setData(List<TrackVO> list) {
        mList.clear();
        mTemp.clear();
        mList.addAll(list);
        mTemp.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        mTemp.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View card_view = LayoutInflater.from(mContext).inflate(R.layout.trackcenter_item_card, viewGroup, false);
        return new CardViewHolder(card_view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder viewHolder, int i) {
        TrackVO data = mList.get(i);
        viewHolder.tvTitle.setText(data.typeId);

        //参数的布局
        viewHolder.ll_container.removeAllViews();
        // The container was emptied just above because holders are recycled; otherwise rows from a
        // previously bound card would remain. Each map entry gets its own inflated row, with the
        // key shown followed by a colon, e.g. "page:".
        if (data.params != null && !data.params.isEmpty()) {
            for (String key : data.params.keySet()) {
                // itemView is passed only to resolve layout params; attachToRoot is false because
                // addView below attaches the row to the container.
                View childView = LayoutInflater.from(mContext).inflate(R.layout.trackcenter_layout_params, (ViewGroup) viewHolder.itemView, false);
                TextView tvKey = childView.findViewById(R.id.tv_key);
                TextView tvValue = childView.findViewById(R.id.tv_value);
                tvKey.setText(key + ":");
                tvValue.setText(data.params.get(key));
                viewHolder.ll_container.addView(childView);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private LinearLayout ll_container;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ll_container = itemView.findViewById(R.id.ll_container);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Runs on the Filter's worker thread; a null or empty query returns a copy of
                // every stored event.
                if (TextUtils.isEmpty(constraint)) {
                    List<TrackVO> all = new ArrayList<TrackVO>(mTemp);
                    results.values = all;
                    results.count = all.size();
                    return results;
                } else {
                    List<TrackVO> tempList = new ArrayList<TrackVO>();
                    for (TrackVO trackVO : mTemp) {
                        // The query is uppercased but typeId is not, so only typeIds containing
                        // the uppercased text match: typing "click" becomes "CLICK", which matches
                        // "BTN_CLICK" but not "btn_click".
                        if (trackVO.typeId.contains(constraint.toString().toUpperCase())
                                || trackVO.typeId.startsWith(constraint.toString().toUpperCase())) {
                            tempList.add(trackVO);
                        }
                    }
                    results.count = tempList.size();
                    results.values = tempList;
                    return results;
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; the result list replaces mList, so getItemCount and
                // binding now use the filtered rows while mTemp still holds them all.
                mList = (ArrayList<TrackVO>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
