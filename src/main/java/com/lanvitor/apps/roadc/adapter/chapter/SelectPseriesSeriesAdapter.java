/*
 * Drives a two-level expandable list of car series. ExpansionBaseAdapter takes the bean list from
 * the constructor, asks this class for group and sub-item holders, and then calls the matching
 * bind hook with positions. Group rows show the bean's getT() text as a title. Sub rows show a
 * psname taken from the bean's nested list. Both layouts use the shared ViewHolder, which looks
 * child views up by id.
 */
package com.lanvitor.apps.roadc.adapter.chapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.SelectPseriesSeriesBean;
import com.lanvitor.apps.roadc.view.recyclerview.ExpansionBaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;

import java.util.List;

public class SelectPseriesSeriesAdapter extends ExpansionBaseAdapter<SelectPseriesSeriesBean> {

    private Context mContext;

    public SelectPseriesSeriesAdapter(Context mContext, List<SelectPseriesSeriesBean> mData) {
        super(mContext, mData);
        this.mContext = mContext;
    }

    @Override
    public ViewHolder createGroupItemViewHolder(ViewGroup parent) {
        // The group reuses the ask-price model group layout, so its title must keep the id
        // car_series_sub_title.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ask_price_choose_model_group_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder createSubItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pseries_series_child_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolderForGroupItem(ViewHolder viewHolder, SelectPseriesSeriesBean getSelectPseriesSeriesBean, int groupPosition) {
        TextView category = (TextView) viewHolder.getView(R.id.car_series_sub_title);
        category.setText(getSelectPseriesSeriesBean.getT());
    }

    @Override
    public void onBindViewHolderForSubItem(ViewHolder viewHolder, SelectPseriesSeriesBean getSelectPseriesSeriesBean, int groupPosition, int childPosition) {
        TextView psname = (TextView) viewHolder.getView(R.id.pseries_name);
        // When the nested list is null the name view is not touched, so a recycled row keeps its
        // earlier text.
        if (getSelectPseriesSeriesBean.getList() != null) {
            // The entry is chosen by groupPosition, so the list must hold at least groupPosition +
            // 1 items, or get() throws IndexOutOfBoundsException.
            SelectPseriesSeriesBean.ListBean subBean = getSelectPseriesSeriesBean.getList().get(groupPosition);//拿到第二集所有信息
            psname.setText(subBean.getPsname());
        }
    }

}
