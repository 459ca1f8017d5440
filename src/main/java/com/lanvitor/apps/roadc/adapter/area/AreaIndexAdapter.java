/*
 * Fills an indexable list of UserEntity rows. The superclass asks for a title holder per index
 * letter and a content holder per entity. This class inflates common_item_index_contact for titles
 * and area_item_list for entries. Titles show the index letter passed through AppUtils.getString,
 * and entries show the entity's nickname.
 */
package com.lanvitor.apps.roadc.adapter.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.UserEntity;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableAdapter;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;

/**
 * <des>区市
 */
public class AreaIndexAdapter extends IndexableAdapter<UserEntity> {

    private LayoutInflater mInflater;

    public AreaIndexAdapter(Context context) {
        // One inflater is taken from the given context and reused for every holder this adapter
        // creates.
        mInflater = LayoutInflater.from(context);
    }

    // 创建titleView的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.common_item_index_contact, parent, false);
        return new IndexVH(view);
    }

    // 创建contentView的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.area_item_list, parent, false);
        return new ContentVH(view);
    }

    // titleView的ViewHolder数据绑定 indexTitle就是当前的索引字母
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(AppUtils.getString(indexTitle));
    }

    // contentView的ViewHolder数据绑定 entity就是当前的实体对象
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final UserEntity entity) {
        ContentVH vh = (ContentVH) holder;
        // A null nick is shown as an empty string, so every bind overwrites the row's text with
        // this entity's value.
        String str = entity.getNick() != null ? entity.getNick() : "";
        vh.tvName.setText(str);
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            // Title rows write the index letter into tv_index of the title layout.
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;

        public ContentVH(View itemView) {
            super(itemView);
            // Entry rows reuse myTitleTextView from area_item_list for the nickname.
            tvName = (TextView) itemView.findViewById(R.id.myTitleTextView);
        }
    }

}
