/*
 * Draws a single header row above an indexed brand list, holding three nested lists: a five-column
 * grid of hot brands, a three-column grid of hot series and a horizontal strip of recently viewed
 * series. The three backing lists are final fields created once and refilled in place by setData,
 * and the inner adapters are built over them when the header view is created. Each bind of the
 * header then tells every inner adapter to redraw and hides the history block when the history
 * list is empty, so setData followed by a rebind is what brings new data on screen.
 */
package com.lanvitor.apps.roadc.adapter.quotedprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.BaoJiaNewCarBean;
import com.lanvitor.apps.roadc.bean.baojia.HistoryBean;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of the imported-car brand index: hot brands, hot series and the recently viewed series.
 */
public class BaoJiaImportHeaderAdapter extends IndexableHeaderAdapter {

    /**
     * Fixed view type of this header's row, reported by getItemViewType. BaoJiaNewCarAdapter uses
     * the same value 1 for its own header.
     */
    private static final int TYPE = 1;

    private Context mContext;
    private final List<BaoJiaNewCarBean.HotBrandsBean> brandsList = new ArrayList<>();
    private final List<BaoJiaNewCarBean.HotPseriesBean> pseriesList = new ArrayList<>();
    private final List<HistoryBean> historyList = new ArrayList<>();

    public BaoJiaImportHeaderAdapter(Context context, String index, String indexTitle, List datas) {
        super(index, indexTitle, datas);
        mContext = context;
    }

    /**
     * Replaces the three lists and redraws the header. A null list empties its section.
     */
    public void setData(List<BaoJiaNewCarBean.HotBrandsBean> hotBrands,
                        List<BaoJiaNewCarBean.HotPseriesBean> hotPseries,
                        List<HistoryBean> history) {
        // The lists are refilled with clear and addAll rather than reassigned, so each keeps being
        // the same object that was handed to its inner adapter in onCreateContentViewHolder.
        brandsList.clear();
        pseriesList.clear();
        historyList.clear();
        if (hotBrands != null) {
            brandsList.addAll(hotBrands);
        }
        if (hotPseries != null) {
            pseriesList.addAll(hotPseries);
        }
        if (history != null) {
            historyList.addAll(history);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_item_import_header, parent, false);
        VH vh = new VH(view);

        // Hot brands, five per row. A tap opens the series picker for that brand, passing type "1"
        // and the brand name as title.
        vh.ppRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        vh.ppRecyclerView.setAdapter(new BaseQuickAdapter<BaoJiaNewCarBean.HotBrandsBean, BaseViewHolder>(R.layout.common_item_baojia_pp2, brandsList) {
            @Override
            protected void convert(BaseViewHolder holder, BaoJiaNewCarBean.HotBrandsBean data) {
                TextView name = holder.getView(R.id.item_name);
                ImageView pic = holder.getView(R.id.item_pic);
                GlideImageUtils.loadImageRound(mContext, data.getPic(), pic, false);
                name.setText(data.getPbname() == null ? "" : data.getPbname());
                // The ad_tv view is always hidden in this header.
                holder.setVisible(R.id.ad_tv, false);
                holder.itemView.setOnClickListener(v -> ARouter.getInstance()
                        .build("/price/select_series_car_activity")
                        .withString("pbid", data.getPbid())
                        .withString("type", "1")
                        .withString("title", data.getPbname())
                        .navigation());
            }
        });

        // Hot series, three per row, each with its lead picture, name and lowest price plus a
        // fixed suffix; a min price of 8.98 shows as 8.98万起. A tap calls skipToChoose with the
        // series id and type.
        vh.bjRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        vh.bjRecyclerView.setAdapter(new BaseQuickAdapter<BaoJiaNewCarBean.HotPseriesBean, BaseViewHolder>(R.layout.common_item_baojia_car, pseriesList) {
            @Override
            protected void convert(BaseViewHolder holder, BaoJiaNewCarBean.HotPseriesBean data) {
                TextView name = holder.getView(R.id.item_name);
                TextView money = holder.getView(R.id.item_money);
                ImageView pic = holder.getView(R.id.item_pic);
                GlideImageUtils.loadImageNet(mContext, data.getLeadPic(), pic, false);
                name.setText(data.getPsname());
                money.setText(data.getMin_price() + "万起");
                holder.itemView.setOnClickListener(v ->
                        SkipToActivityUitls.skipToChoose(mContext, data.getPsid(), data.getPseries_type()));
            }
        });

        // History is a horizontal strip of name tags. The psid is joined to an empty string, which
        // turns it into text before it is passed to skipToChoose.
        LinearLayoutManager historyManager = new LinearLayoutManager(mContext);
        historyManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vh.historyRecyclerView.setLayoutManager(historyManager);
        vh.historyRecyclerView.setAdapter(new BaseQuickAdapter<HistoryBean, BaseViewHolder>(R.layout.view_tag_bao_jia_history, historyList) {
            @Override
            protected void convert(BaseViewHolder holder, HistoryBean item) {
                TextView tag = holder.getView(R.id.tv_tag);
                tag.setText(item.getName());
                holder.itemView.setOnClickListener(v ->
                        SkipToActivityUitls.skipToChoose(mContext, item.getPsid() + "", item.getPseries_type()));
            }
        });
        return vh;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        // entity is not read. Each bind only redraws the three inner lists from the fields, which
        // is how data refilled by setData reaches the screen.
        VH vh = (VH) holder;
        vh.ppRecyclerView.getAdapter().notifyDataSetChanged();
        vh.bjRecyclerView.getAdapter().notifyDataSetChanged();
        vh.historyRecyclerView.getAdapter().notifyDataSetChanged();
        // The history block is gone while the list is empty and visible again after a setData that
        // supplies entries.
        vh.llHistory.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Holds the three nested lists and the history block, looked up once when the header view is
     * inflated.
     */
    private static class VH extends RecyclerView.ViewHolder {
        RecyclerView ppRecyclerView;
        RecyclerView bjRecyclerView;
        RecyclerView historyRecyclerView;
        LinearLayout llHistory;

        VH(View itemView) {
            super(itemView);
            ppRecyclerView = itemView.findViewById(R.id.pp_recycler_view);
            bjRecyclerView = itemView.findViewById(R.id.bj_recycler_view);
            historyRecyclerView = itemView.findViewById(R.id.history_recycler_view);
            llHistory = itemView.findViewById(R.id.ll_history);
        }
    }
}
