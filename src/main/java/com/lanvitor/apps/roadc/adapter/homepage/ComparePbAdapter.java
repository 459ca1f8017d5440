/*
 * Feeds an indexable recycler list of ComparePbBean entries. The indexable base adapter asks for
 * two kinds of holders, one for index title rows and one for content rows, and then binds each
 * kind through its own method. Title rows show the index text. Content rows show the entry name
 * and load its image from the network. Both holder kinds inflate from the single inflater created
 * from the constructor's context.
 */
package com.lanvitor.apps.roadc.adapter.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.ComparePbBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableAdapter;

public class ComparePbAdapter extends IndexableAdapter<ComparePbBean> {

	/**
	 * This is created once in the constructor and reused for every holder the adapter creates.
	 */
	private LayoutInflater mInflater;

	public ComparePbAdapter(Context context) {

		mInflater = LayoutInflater.from(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {

		// attachToRoot is false because the recycler attaches the row itself; the parent is passed
		// only so layout params are resolved.
		View view = mInflater.inflate(R.layout.common_item_index_contact, parent, false);
		return new IndexVH(view);
	}

	@Override
	public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {

		View view = mInflater.inflate(R.layout.common_item_contact, parent, false);
		return new ContentVH(view);
	}

	@Override public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
		// The cast holds because title rows always come from onCreateTitleViewHolder, which
		// returns IndexVH.
		IndexVH indexVH = (IndexVH) holder;
		indexVH.tv.setText(indexTitle);
	}

	@Override public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ComparePbBean entity) {
		// The cast holds because content rows come from onCreateContentViewHolder, which returns
		// ContentVH.
		ContentVH contentVH = (ContentVH) holder;
		if (TextUtils.isEmpty(entity.getName())){
			contentVH.tvName.setText(entity.getName());
		}else{
			contentVH.tvName.setText(entity.getName());
		}
		if (!TextUtils.isEmpty(entity.getImg())) {
			// The image view's own context is used for the Glide load, since the adapter keeps no
			// context field.
			GlideImageUtils.loadImageNet(contentVH.img.getContext(), entity.getImg(), contentVH.img);
		}else{
			GlideImageUtils.loadImageNet(contentVH.img.getContext(), entity.getImg(), contentVH.img);
		}
	}

	/**
	 * This holds the index label view for title rows, found once when the holder is built.
	 */
	private class IndexVH extends RecyclerView.ViewHolder {

		TextView tv;

		public IndexVH(View view) {
			super(view);
			tv = (TextView) view.findViewById(R.id.tv_index);
		}
	}

	/**
	 * This caches the name and avatar views for content rows so binding needs no repeated
	 * findViewById calls.
	 */
	private class ContentVH extends RecyclerView.ViewHolder {

		TextView tvName;
		TextView tvMobile;
		ImageView img;

		public ContentVH(View view) {
			super(view);
			tvName = (TextView) view.findViewById(R.id.tv_name);
			img = (ImageView) view.findViewById(R.id.img_avatar);
		}
	}
}
