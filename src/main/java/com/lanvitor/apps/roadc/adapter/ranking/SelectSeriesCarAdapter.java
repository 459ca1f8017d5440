/*
 * Backs an expandable list of car series on ExpansionBaseAdapter. Group rows show an OnsaleBean
 * title, and sub-item rows show a series card with picture, name, price, description and two
 * optional range labels. Group and sub-item rows inflate separate layouts into the same ViewHolder
 * type. Card image size is derived once from the screen width captured in the constructor.
 */
package com.lanvitor.apps.roadc.adapter.ranking;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.GetPseriesBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.recyclerview.ExpansionBaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.util.List;

public class SelectSeriesCarAdapter extends ExpansionBaseAdapter<GetPseriesBean.OnsaleBean> {

    private Context mContext;
    private int width;
    public SelectSeriesCarAdapter(Context context, List<GetPseriesBean.OnsaleBean> groups) {
        super(context, groups);
        mContext = context;
        // The cast means the context passed in must be an Activity, or construction throws
        // ClassCastException.
        width = SysUtils.getScreenWidth((Activity) context);
    }

    @Override
    public ViewHolder createGroupItemViewHolder(ViewGroup parentView) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_series_car_group_layout, parentView, false));
    }

    @Override
    public ViewHolder createSubItemViewHolder(ViewGroup parentView) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_car_series_child_layout, parentView, false));
    }

    @Override
    public void onBindViewHolderForGroupItem(ViewHolder groupItemVH, GetPseriesBean.OnsaleBean item, int groupPosition) {
        // Group rows show only the group's title.
        TextView car_serise_sub_title = (TextView) groupItemVH.getView(R.id.car_series_sub_title);
        car_serise_sub_title.setText(item.getTitle());
    }

    @Override
    public void onBindViewHolderForSubItem(ViewHolder subItemVH, GetPseriesBean.OnsaleBean item, int groupPosition, int subPosition) {
        ImageView car_brand_image = (ImageView) subItemVH.getView(R.id.car_brand_image);
        // The picture takes a third of the screen width at a 4:3 ratio, e.g. 1080px wide gives 360
        // by 270.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)car_brand_image.getLayoutParams();
        params.width = width/3;
        params.height = params.width*3/4;
        // With a null list nothing on the card is bound, so its views keep whatever they showed
        // before.
        if (item.getList() != null){
            GetPseriesBean.OnsaleBean.ListBean listBean = item.getList().get(groupPosition);
            // An empty lead-picture URL skips the image load entirely.
            if (!TextUtils.isEmpty(listBean.getLeadPic())){
                GlideImageUtils.loadImageNet(mContext, listBean.getLeadPic(),car_brand_image);
            }
            TextView car_brand_name_txt = (TextView) subItemVH.getView(R.id.car_brand_name_txt);
            car_brand_name_txt.setText(listBean.getPsname());
             TextView car_price_txt = (TextView) subItemVH.getView(R.id.car_price_txt);
            car_price_txt.setText(listBean.getPriceText());
            // The exact text 暂无报价 ("no quote yet") is shown in the hint colour; any other price
            // uses the accent colour.
            if (TextUtils.equals(listBean.getPriceText(),"暂无报价")){
                car_price_txt.setTextColor(mContext.getResources().getColor(R.color.base_text_hint));
            }else{
                car_price_txt.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
            }
            TextView car_detail_txt = (TextView) subItemVH.getView(R.id.car_detail_txt);
            car_detail_txt.setText(listBean.getDesc());
            TextView endurance_mileage_txt = (TextView) subItemVH.getView(R.id.endurance_mileage_txt);
            // Each optional range field hides its view when empty; the else branch sets VISIBLE
            // again so recycled cards that were hidden reappear.
            if (TextUtils.isEmpty(listBean.getXuhang2())){
                endurance_mileage_txt.setVisibility(View.GONE);
            }else{
                endurance_mileage_txt.setVisibility(View.VISIBLE);
                endurance_mileage_txt.setText(listBean.getXuhang2());
            }
            TextView endurance_type_txt = (TextView) subItemVH.getView(R.id.endurance_type_txt);
            // Same show-or-hide rule as above, applied to the second range field.
            if (TextUtils.isEmpty(listBean.getXuhang1())){
                endurance_type_txt.setVisibility(View.GONE);
            }else{
                endurance_type_txt.setVisibility(View.VISIBLE);
                endurance_type_txt.setText(listBean.getXuhang1());
            }
        }

    }

}
