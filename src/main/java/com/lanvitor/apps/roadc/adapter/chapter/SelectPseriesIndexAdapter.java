/*
 * Binds an indexed series list for a RecyclerView. The IndexableAdapter base splits rows into
 * index titles and content entries, and calls the create and bind hooks here for each kind. Title
 * rows inflate a parent layout that holds one TextView for the index label. Content rows inflate a
 * child layout with a name and an image, and GlideImageUtils fills the image from the entity's pic
 * URL. The constructor's Context is kept for both inflation and image loading.
 */
package com.lanvitor.apps.roadc.adapter.chapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.SelectPseresBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableAdapter;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;

public class SelectPseriesIndexAdapter extends IndexableAdapter<SelectPseresBean.LBean> {
    private Context context;
    private LayoutInflater mInflater;

    public SelectPseriesIndexAdapter(Context context) {
        this.context = context;
        // One inflater is built here and reused by both create hooks, so rows don't look it up
        // each time.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Passing false inflates with the parent's layout params but leaves attaching the row to
        // the RecyclerView.
        View view = mInflater.inflate(R.layout.item_select_pseries_parent_layout, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_select_pseries_child_layout, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder viewHolder, String indexTitle) {
        ((IndexVH)viewHolder).tv.setText(AppUtils.getString(indexTitle));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, SelectPseresBean.LBean entity) {
        // Content rows likewise expect a holder from onCreateContentViewHolder, or the cast throws
        // ClassCastException.
        ContentVH vh = (ContentVH) viewHolder;

        vh.tvName.setText(AppUtils.getString(entity.getName()));
        GlideImageUtils.loadImageNet(context,entity.getPic(),vh.myTitleImageView);
    }

    private class IndexVH extends RecyclerView.ViewHolder {

        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            // Each view is looked up once per holder, so each bind only sets values.
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView myTitleImageView;


        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.myTitleTextView);
            myTitleImageView = (ImageView) itemView.findViewById(R.id.myTitleImageView);
        }
    }
}
