/*
 * Renders an indexed area picker on top of IndexableAdapter. That adapter uses two row kinds:
 * title rows showing the index string, and content rows showing one area's name. Each row kind has
 * its own view holder type and layout, and the create and bind methods cast holders back to the
 * matching type.
 */
package com.lanvitor.apps.roadc.adapter.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.ranking.SelectAreaBean;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableAdapter;

public class NearbyDistributorSelectAreaAdapter extends IndexableAdapter<SelectAreaBean.LBeanX.LBean> {

  /**
   * Created once from the constructor's context and reused to inflate every row.
   */
  private LayoutInflater mInflater;

  public NearbyDistributorSelectAreaAdapter(Context context) {
    this.mInflater = LayoutInflater.from(context);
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
    // The cast is valid because title holders are created only by onCreateTitleViewHolder.
    IndexVH indexVH = (IndexVH) holder;
    indexVH.tv.setText(indexTitle);
  }

  @Override
  public void onBindContentViewHolder(RecyclerView.ViewHolder holder, SelectAreaBean.LBeanX.LBean entity) {
    ContentVH contentVH = (ContentVH) holder;
    contentVH.tvName.setText(entity.getName());
    // The shared contact layout carries an avatar that areas have no use for, so it is hidden on
    // every bind, recycled rows included.
    contentVH.img.setVisibility(View.GONE);
  }

  private class IndexVH extends RecyclerView.ViewHolder {
    TextView tv;

    public IndexVH(View itemView) {
      super(itemView);
      tv = (TextView) itemView.findViewById(R.id.tv_index);
    }
  }

  private class ContentVH extends RecyclerView.ViewHolder {
    TextView tvName;
    ImageView img;

    public ContentVH(View itemView) {
      super(itemView);
      this.tvName = (TextView) itemView.findViewById(R.id.tv_name);
      this.img = (ImageView) itemView.findViewById(R.id.img_avatar);
    }
  }

}
