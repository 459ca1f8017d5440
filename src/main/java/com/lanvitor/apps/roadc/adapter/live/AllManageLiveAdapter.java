/*
 * Binds one row per date group: the date goes into a text view and the group's shows into a
 * vertical list nested inside the row, built afresh on every bind from group.getList(). Each show
 * row fills cover, title, start time, author and status, showing null text as empty. A tap routes
 * to the live detail with pageType 1 and the show's id.
 */
package com.lanvitor.apps.roadc.adapter.live;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.ManageLiveBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.recyclerview.BaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;

import java.util.List;

/**
 * Live announcements grouped by date: each row shows its date above the shows of that day. A tap
 * on a show opens its live detail.
 */
public class AllManageLiveAdapter extends BaseAdapter<ManageLiveBean.ListBeanX> {

    public AllManageLiveAdapter(Context context, int layoutId, List<ManageLiveBean.ListBeanX> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ManageLiveBean.ListBeanX group) {
        TextView date = holder.getView(R.id.tv_live_date);
        date.setText(group.getDate() == null ? "" : group.getDate());
        RecyclerView recyclerView = holder.getView(R.id.rv_live_child);
        // A new layout manager and inner adapter are made on each bind, since a recycled row may
        // have held another date's shows.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off, so the inner list does not scroll on its own and moves with the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new BaseAdapter<ManageLiveBean.ListBeanX.ListBean>(mContext, R.layout.item_will_live_item_layout, group.getList()) {
            @Override
            protected void convert(ViewHolder holder, ManageLiveBean.ListBeanX.ListBean bean) {
                ImageView cover = holder.getView(R.id.iv_live_cover);
                TextView title = holder.getView(R.id.tv_live_title);
                TextView time = holder.getView(R.id.tv_live_time);
                TextView author = holder.getView(R.id.tv_live_author);
                TextView status = holder.getView(R.id.tv_live_status);
                GlideImageUtils.loadImageCorner(mContext, bean.getLive_img_url(), cover, 4);
                title.setText(bean.getLive_title() == null ? "" : bean.getLive_title());
                time.setText(bean.getLive_start_time() == null ? "" : bean.getLive_start_time());
                author.setText(bean.getAuthor_name() == null ? "" : bean.getAuthor_name());
                status.setText(bean.getStatus_name() == null ? "" : bean.getStatus_name());
                holder.itemView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // These are the same extras LivingAdapter sends. The id comes from the show
                    // bound to this inner row, not from the date group.
                    bundle.putInt("pageType", 1);
                    bundle.putString("detailId", bean.getId());
                    ARouterUtils.navigation("/live/detail", bundle);
                });
            }
        });
    }
}
