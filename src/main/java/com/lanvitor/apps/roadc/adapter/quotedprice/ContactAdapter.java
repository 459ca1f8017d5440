/*
 * Supplies the holders for an indexed list of users. IndexableAdapter asks for title holders for
 * index headings and content holders for each UserEntity, and this adapter inflates both layouts
 * and fills them. Headings show the index title, and rows show the nickname and an avatar loaded
 * through GlideImageUtils.
 */
package com.lanvitor.apps.roadc.adapter.quotedprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.UserEntity;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableAdapter;

public class ContactAdapter extends IndexableAdapter<UserEntity> {

    private LayoutInflater mInflater;
    private Context context;

    /**
     * The inflater is made once from the given context and reused by both holder factories.
     */
    public ContactAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.common_item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.common_item_contact, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH viewHolder = (IndexVH) holder;
        // A null title is shown as an empty string instead of being passed to setText.
        viewHolder.tv.setText(indexTitle == null ? "" : indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, UserEntity entity) {
        ContentVH viewHolder = (ContentVH) holder;
        // A null nickname becomes an empty string. The avatar is loaded with the final flag true,
        // while the header adapters pass false.
        viewHolder.tvName.setText(entity.getNick() != null ? entity.getNick() : "");
        GlideImageUtils.loadImageNet(context, entity.getIconUrl(), viewHolder.img, true);
    }


    /**
     * Caches the index label looked up once per holder.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Looks up the name and avatar views once, when the holder is created.
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvMobile;
        ImageView img;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            img = (ImageView) itemView.findViewById(R.id.img_avatar);
        }
    }

    /**
     * Row click listener for this adapter's users.
     */
    public interface OnItemContentClickListeners extends OnItemContentClickListener<UserEntity> {
    }
}
