/*
 * Binds each published-car entry into one row of the item_new_car_publish_layout_child layout,
 * which the BaseAdapter superclass is given in the constructor. convert fills one row from one
 * ListBean. It picks between a day caption and a plain divider, then loads the car picture and
 * sets name, tag, price and bottom text.
 */
package com.lanvitor.apps.roadc.adapter.quotedprice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.NewPublishBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.recyclerview.BaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;

import java.util.List;

public class NewCarPublishAdapter extends BaseAdapter<NewPublishBean.ListBean> {

    /**
     * Kept only so convert can pass it to the Glide image loader.
     */
    private Context context;
    public NewCarPublishAdapter(Context context, List<NewPublishBean.ListBean> listBeans) {
        super(context,R.layout.item_new_car_publish_layout_child,listBeans);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, NewPublishBean.ListBean listBean) {
        View line = holder.getView(R.id.line);
        TextView car_serise_sub_title = (TextView) holder.getView(R.id.car_series_sub_title);
        // A non-empty show-day string shows the caption and hides the divider; an empty one does
        // the reverse. Both branches set text and visibility, so a recycled row never keeps the
        // previous item's caption state.
        if (TextUtils.isEmpty(listBean.getShowDay())){
            line.setVisibility(View.VISIBLE);
            car_serise_sub_title.setText(listBean.getShowDay());
            car_serise_sub_title.setVisibility(View.GONE);
        }else{
            line.setVisibility(View.GONE);
            car_serise_sub_title.setText(listBean.getShowDay());
            car_serise_sub_title.setVisibility(View.VISIBLE);
        }

        ImageView car_pic_image = (ImageView) holder.getView(R.id.car_pic_image);
        // The car-list placeholder serves both while loading and on failure.
        GlideImageUtils.loadImageNet(context,listBean.getPic(),GlideImageUtils.getPlaceholderCarListImage(),GlideImageUtils.getPlaceholderCarListImage(),car_pic_image,false);
        TextView car_name_tv = (TextView) holder.getView(R.id.car_name_tv);
        car_name_tv.setText(listBean.getPsname());
        TextView car_type_tv = (TextView) holder.getView(R.id.car_type_tv);
        car_type_tv.setText(listBean.getTag());
        TextView car_price_tv = (TextView) holder.getView(R.id.car_price_tv);
        car_price_tv.setText(listBean.getPrice());
        TextView car_config_tv = (TextView) holder.getView(R.id.car_config_tv);
        car_config_tv.setText(listBean.getBottommsg());
    }
}
