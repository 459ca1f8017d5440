/*
 * Shows one row per chapter, each with a three-column grid of its columns that can be opened and
 * closed. The open state lives in a list of flags kept at the same index and size as the chapter
 * list. setDataTrees rebuilds both lists together, and a title tap flips one flag and rebinds only
 * that row. Each bind builds a fresh column adapter whose taps report the chapter's current
 * position and the column's index to the listener.
 */
package com.lanvitor.apps.roadc.adapter.chapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.SelectChapterBean;
import com.lanvitor.apps.roadc.bean.SelectChapterRealBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chapters as a tree: a tap on a chapter opens or closes its columns, a tap on a column picks
 * it (chapter index, column index within the chapter's first list).
 */
public class SelectChapterAdapter extends RecyclerView.Adapter<SelectChapterAdapter.VH> {

    public interface OnItemClickListener {
        void onItemClick(int itemindex, int subItemIndex);
    }

    private final Context mContext;
    /**
     * Held by reference; a null list from the caller becomes an empty one.
     */
    private List<SelectChapterRealBean> mData;
    /**
     * One flag per chapter. Replacing or resizing the chapters other than through setDataTrees
     * leaves the flags out of step, and binding then reads a wrong or missing index.
     */
    private final List<Boolean> expanded = new ArrayList<>();
    private OnItemClickListener mListener;

    public SelectChapterAdapter(Context context, List<SelectChapterRealBean> data) {
        mContext = context;
        setDataTrees(data, false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Shows the chapters, all open or all closed.
     */
    public void setDataTrees(List<SelectChapterRealBean> data, boolean expandAll) {
        mData = data == null ? new ArrayList<>() : data;
        expanded.clear();
        // Example: three chapters with expandAll false give the flags [false, false, false].
        expanded.addAll(Collections.nCopies(mData.size(), expandAll));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = new VH(LayoutInflater.from(mContext).inflate(R.layout.item_select_chapter, parent, false));
        holder.columns.setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.title.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION is skipped; it occurs while the row is being removed or before the
            // layout has caught up with a data change.
            if (position != RecyclerView.NO_POSITION) {
                expanded.set(position, !expanded.get(position));
                // Only this row rebinds, so the other rows keep their open state.
                notifyItemChanged(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        SelectChapterRealBean group = mData.get(position);
        holder.title.setText(group.getTitle() == null ? "" : group.getTitle());
        // Takes the columns only from the chapter's first sub-list; a missing or empty list, or a
        // null inner list, leaves the grid empty rather than failing.
        List<SelectChapterBean.ListBean> columns = group.getList() == null || group.getList().isEmpty()
                || group.getList().get(0).getList() == null ? new ArrayList<>() : group.getList().get(0).getList();
        holder.columns.setVisibility(expanded.get(position) ? View.VISIBLE : View.GONE);
        // A new adapter on every bind keeps a recycled row from showing another chapter's columns.
        BaseQuickAdapter<SelectChapterBean.ListBean, BaseViewHolder> columnAdapter =
                new BaseQuickAdapter<SelectChapterBean.ListBean, BaseViewHolder>(R.layout.item_help_select_car_tag, columns) {
                    @Override
                    protected void convert(BaseViewHolder helper, SelectChapterBean.ListBean item) {
                        helper.setText(R.id.tv_tag, item.getColumnName() == null ? "" : item.getColumnName());
                    }
                };
        columnAdapter.setOnItemClickListener((adapter, view, sub) -> {
            // The chapter position is read when a column is tapped, not captured at bind time.
            int groupIndex = holder.getAdapterPosition();
            if (mListener != null && groupIndex != RecyclerView.NO_POSITION) {
                mListener.onItemClick(groupIndex, sub);
            }
        });
        holder.columns.setAdapter(columnAdapter);
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView columns;

        VH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_chapter_title);
            columns = itemView.findViewById(R.id.rv_chapter_columns);
        }
    }
}
