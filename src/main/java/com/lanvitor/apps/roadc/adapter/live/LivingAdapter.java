/*
 * Binds one live show per row: the cover is loaded with corner radius 4, a null title or author
 * shows as empty, the viewer count is followed by a fixed suffix, and a tap routes to the live
 * detail.
 */
package com.lanvitor.apps.roadc.adapter.live;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.live.LiveingBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.recyclerview.BaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;

import java.util.List;

/**
 * Shows that are live now: cover, title, author and viewers. A tap opens the live detail.
 */
public class LivingAdapter extends BaseAdapter<LiveingBean.DataBean> {

    public LivingAdapter(Context context, int layoutId, List<LiveingBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LiveingBean.DataBean bean) {
        ImageView cover = holder.getView(R.id.iv_live_cover);
        TextView title = holder.getView(R.id.tv_live_title);
        TextView author = holder.getView(R.id.tv_live_author);
        TextView hits = holder.getView(R.id.tv_live_hits);
        GlideImageUtils.loadImageCorner(mContext, bean.getLive_img_url(), cover, 4);
        title.setText(bean.getLive_title() == null ? "" : bean.getLive_title());
        author.setText(bean.getAuthor_name() == null ? "" : bean.getAuthor_name());
        // The count is joined to the suffix by string concatenation, so a hits value of 120 shows
        // as 120人观看.
        hits.setText(bean.getHits() + "人观看");
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The detail page opens with pageType 1 and this show's id, the same extras
            // AllManageLiveAdapter sends for a tapped show.
            bundle.putInt("pageType", 1);
            bundle.putString("detailId", bean.getId());
            ARouterUtils.navigation("/live/detail", bundle);
        });
    }
}
