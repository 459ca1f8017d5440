/*
 * Supplies the two row kinds an IndexableAdapter asks for. Index title rows show the title passed
 * in, and brand rows show the brand's name and load its logo from the network. The view holders
 * look up their views once at creation, so each bind only sets text and images.
 */
package com.lanvitor.apps.roadc.adapter.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.select.SelectAllPbrand;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableAdapter;

/**
 * Brands, each with its logo, filed under the initials of their names; one is picked.
 */
public class SelectBrandOnlyOneAdapter extends IndexableAdapter<SelectAllPbrand.LBean> {

    private final Context mContext;
    private final LayoutInflater mInflater;

    public SelectBrandOnlyOneAdapter(Context context) {
        mContext = context;
        // One inflater is kept for both row kinds rather than obtained on each create.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new IndexVH(mInflater.inflate(R.layout.common_item_index_contact, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new ContentVH(mInflater.inflate(R.layout.common_item_contact, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexVH) holder).tv.setText(indexTitle == null ? "" : indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, SelectAllPbrand.LBean entity) {
        ContentVH vh = (ContentVH) holder;
        // A null brand name shows as empty; the logo is loaded into the row's avatar image view.
        vh.tvName.setText(entity.getName() == null ? "" : entity.getName());
        GlideImageUtils.loadImageNet(mContext, entity.getPic(), vh.img, true);
    }

    /**
     * Holds the text view of an index title row.
     */
    private static class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        IndexVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Holds a brand row's name text and logo image.
     */
    private static class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView img;

        ContentVH(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            img = itemView.findViewById(R.id.img_avatar);
        }
    }
}
