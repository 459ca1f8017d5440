/*
 * Feeds an expandable list of ComparePsBean groups through ExpansionBaseAdapter. The base class
 * asks for group and sub-item holders and then calls the two bind methods. Group rows show the
 * bean's title. Sub-item rows reuse the compare_ps_item layout, switch it to its car view, and
 * fill in an image, the series name and a price range. The context passed to the constructor is
 * kept for inflating and image loading.
 */
package com.lanvitor.apps.roadc.adapter.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.ComparePsBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.recyclerview.ExpansionBaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;

import java.util.List;

public class ComparePsAdapter extends ExpansionBaseAdapter<ComparePsBean> {
    /**
     * This duplicates the context handed to the super constructor, so inflation and Glide calls
     * here can use it directly.
     */
    private Context context;

    public ComparePsAdapter(Context context, List<ComparePsBean> expansionList) {
        super(context, expansionList);
        this.context = context;
    }

    @Override
    public ViewHolder createGroupItemViewHolder(ViewGroup parent) {
        View groupView = LayoutInflater.from(context).inflate(R.layout.item_ask_price_choose_model_group_layout, parent, false);
        return new ViewHolder(groupView);
    }

    @Override
    public ViewHolder createSubItemViewHolder(ViewGroup parent) {
        View subView = LayoutInflater.from(context).inflate(R.layout.compare_ps_item, parent, false);
        return new ViewHolder(subView);
    }

    @Override
    public void onBindViewHolderForGroupItem(ViewHolder groupViewHolder, ComparePsBean bean, int positionGroup) {
        TextView titleView = (TextView) groupViewHolder.getView(R.id.car_series_sub_title);
        // The group header text comes from the bean's getT value.
        titleView.setText(bean.getT());
    }

    @Override
    public void onBindViewHolderForSubItem(ViewHolder groupViewHolder, ComparePsBean bean, final int positionGroup, final int positionSub) {
        // The sub row reads the entry at index positionGroup of the bean's list and casts it to
        // PseriesBean, so that list must hold PseriesBean objects.
        final ComparePsBean.PseriesBean model = (ComparePsBean.PseriesBean) bean.getList().get(positionGroup);

        TextView view = (TextView) groupViewHolder.getView(R.id.tv_index);
        ((RelativeLayout) groupViewHolder.getView(R.id.mLayoutCar)).setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
        ImageView imageView = (ImageView) groupViewHolder.getView(R.id.mImageView);
        GlideImageUtils.loadImageNet(context, model.getImg(), imageView);
        TextView title = (TextView) groupViewHolder.getView(R.id.mTitleTextView);
        title.setText(AppUtils.getString(model.getPsname()));
        TextView titleTwo = (TextView) groupViewHolder.getView(R.id.mTitle2TextView);
        // Min and max prices are joined with a dash and the unit suffix, so 10.5 and 20 show as
        // "10.5-20" followed by the suffix.
        titleTwo.setText(model.getMin_price() + "-" + model.getMax_price() + "万");
    }

    @Override
    protected int getEmptyLayout() {
        // This layout resource is given to the base class to use for its empty state.
        return R.layout.recyclerview_empty_white_layout;
    }
}
