/*
 * Shows an author's works as rows of cover, title, time and status, and keeps an edit-mode flag
 * that the caller switches with slideOpen and slideClose. Each switch rebinds every row, and
 * binding reads the flag together with the adapter's type: the select mark appears only in edit
 * mode, and edit and delete appear only for type 1002 outside edit mode. Row, select, edit and
 * delete taps go to the three listeners with the row's current position; the adapter itself
 * changes selection only by clearing it in slideClose.
 */
package com.lanvitor.apps.roadc.adapter.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.article.WorksContentBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

/**
 * An author's articles or videos, drafts (type 1001) or published works (1002). While slid open
 * (edit mode) each row shows its select mark; published works offer edit and delete on each row.
 */
public class ItemSlideAdapter extends RecyclerView.Adapter<ItemSlideAdapter.VH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnSelectClickListener {
        void onSelectClick(View view, int position);
    }

    public interface OnChildClickListener {
        void onDelClick(View view, int position);

        void onEditClick(View view, int position);
    }

    private final Context mContext;
    /**
     * Work type chosen by the caller; only 1002 turns on the per-row edit and delete actions.
     */
    private final int type;
    /**
     * When true, the play mark shows over every cover.
     */
    private final boolean isVideo;
    /**
     * Held by reference, so the caller's list and its select flags are what the rows show; changes
     * to it need a notify call before they appear.
     */
    private final List<WorksContentBean.ListBean> mData;
    /**
     * Edit mode: true between slideOpen and slideClose.
     */
    private boolean slide;
    private OnItemClickListener mOnItemClickListener;
    private OnSelectClickListener mOnSelectClickListener;
    private OnChildClickListener mOnChildClickListener;

    public ItemSlideAdapter(Context context, int type, boolean isVideo, List<WorksContentBean.ListBean> data) {
        mContext = context;
        this.type = type;
        this.isVideo = isVideo;
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnSelectClickListener(OnSelectClickListener listener) {
        mOnSelectClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    public boolean isSlide() {
        return slide;
    }

    public void slideOpen() {
        slide = true;
        // Every visible row must rebind to show its select mark and drop its edit and delete
        // actions.
        notifyDataSetChanged();
    }

    /**
     * Leaves edit mode and clears every selection.
     */
    public void slideClose() {
        slide = false;
        for (WorksContentBean.ListBean bean : mData) {
            bean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns 0 for a null list, so the list shows no rows instead of failing.
     */
    public int getDataSize() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH holder = new VH(LayoutInflater.from(mContext).inflate(R.layout.item_works_slide, parent, false));
        // Listeners are attached once per holder and read the position when tapped, so a row that
        // moved since binding reports where it is now; a null listener makes the tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.ivSelect.setOnClickListener(v -> {
            if (mOnSelectClickListener != null) {
                mOnSelectClickListener.onSelectClick(v, holder.getAdapterPosition());
            }
        });
        holder.tvDel.setOnClickListener(v -> {
            if (mOnChildClickListener != null) {
                mOnChildClickListener.onDelClick(v, holder.getAdapterPosition());
            }
        });
        holder.tvEdit.setOnClickListener(v -> {
            if (mOnChildClickListener != null) {
                mOnChildClickListener.onEditClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        WorksContentBean.ListBean bean = mData.get(position);
        holder.ivSelect.setVisibility(slide ? View.VISIBLE : View.GONE);
        // Picks the mark from the bean's own flag, so a selection survives scrolling and
        // rebinding.
        holder.ivSelect.setImageResource(bean.isSelect() ? R.drawable.misc_works_selected : R.drawable.misc_works_unselected);
        GlideImageUtils.loadImageCorner(mContext, bean.getCover(), holder.ivCover, 4);
        holder.ivPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        holder.tvTitle.setText(bean.getTitle() == null ? "" : bean.getTitle());
        holder.tvTime.setText(bean.getCreate_time() == null ? "" : bean.getCreate_time());
        holder.tvStatus.setText(bean.getStatus_name() == null ? "" : bean.getStatus_name());
        // The status label takes no space when the status name is null or empty.
        holder.tvStatus.setVisibility(TextUtils.isEmpty(bean.getStatus_name()) ? View.GONE : View.VISIBLE);
        // Example: a published work (1002) shows edit and delete until edit mode opens; a draft
        // (1001) never shows them.
        boolean rowActions = type == 1002 && !slide;
        holder.tvEdit.setVisibility(rowActions ? View.VISIBLE : View.GONE);
        holder.tvDel.setVisibility(rowActions ? View.VISIBLE : View.GONE);
    }

    static class VH extends RecyclerView.ViewHolder {
        ImageView ivSelect;
        ImageView ivCover;
        ImageView ivPlay;
        TextView tvTitle;
        TextView tvTime;
        TextView tvStatus;
        TextView tvEdit;
        TextView tvDel;

        VH(View itemView) {
            super(itemView);
            ivSelect = itemView.findViewById(R.id.iv_works_select);
            ivCover = itemView.findViewById(R.id.iv_works_cover);
            ivPlay = itemView.findViewById(R.id.iv_works_play);
            tvTitle = itemView.findViewById(R.id.tv_works_title);
            tvTime = itemView.findViewById(R.id.tv_works_time);
            tvStatus = itemView.findViewById(R.id.tv_works_status);
            tvEdit = itemView.findViewById(R.id.tv_works_edit);
            tvDel = itemView.findViewById(R.id.tv_works_del);
        }
    }
}
