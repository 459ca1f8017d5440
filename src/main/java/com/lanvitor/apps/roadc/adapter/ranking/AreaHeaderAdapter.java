/*
 * Builds the header entries for an indexable list, showing the fixed label 全国 (nationwide) with
 * the avatar image hidden. The index, display name and data list go straight to
 * IndexableHeaderAdapter, and this class only supplies the row view and its binding.
 */
package com.lanvitor.apps.roadc.adapter.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;

import java.util.List;

//必须要继承这个类。这个类是生成Header条目的模板。
public class AreaHeaderAdapter extends IndexableHeaderAdapter {
    /**
     * Constant view type this header reports through getItemViewType.
     */
    private static final int TYPE = 1;

    private Context mContext;

    public AreaHeaderAdapter(Context context, String index, String showName, List datas) {
        super(index, showName, datas);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_item_contact, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        // entity is ignored, so every entry in datas renders the same 全国 row; the cast holds
        // because content holders come only from onCreateContentViewHolder.
        VH vh = (VH) holder;
        vh.img_avatar.setVisibility(View.GONE);
        vh.tv_name.setText("全国");
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }

    private class VH extends BaseViewHolder {
        TextView tv_name;
        ImageView img_avatar;

        VH(View itemView) {
            super(itemView);
            tv_name = (TextView) getView(R.id.tv_name);
            img_avatar = (ImageView) getView(R.id.img_avatar);
        }
    }
}
