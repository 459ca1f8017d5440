/*
 * Binds content rows of cover and title from each entity's inner list bean, and shows the size
 * label only on video rows that have a size text.
 */
package com.lanvitor.apps.roadc.adapter.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.common.CommonListEntity;
import com.lanvitor.apps.roadc.bean.common.ListBean;

import java.util.List;

/**
 * Collected, starred and history content rows: cover and title; a video row (item type 4) also
 * shows its size text.
 */
public class CommonListAdapter extends BaseQuickAdapter<CommonListEntity, BaseViewHolder> {

    private static final int TYPE_VIDEO = 4;

    public CommonListAdapter(List<CommonListEntity> data) {
        super(R.layout.adapter_common_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonListEntity item) {
        ListBean bean = item.getListBean();
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSize = helper.getView(R.id.tv_size);

        Glide.with(mContext).load(bean.getCover()).into(ivCover);
        tvTitle.setText(bean.getTitle() == null ? "" : bean.getTitle());
        // Example: a type 4 row with a size text shows it; a type 4 row without one, or a row of
        // any other type, hides the label.
        if (item.getItemType() == TYPE_VIDEO && bean.getSize_msg() != null) {
            tvSize.setVisibility(View.VISIBLE);
            tvSize.setText(bean.getSize_msg());
        } else {
            // Hidden explicitly because rows are recycled and may still show an earlier video's
            // size.
            tvSize.setVisibility(View.GONE);
        }
    }
}
