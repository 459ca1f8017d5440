/*
 * Builds a popup list that mixes group headers with car-type rows. BaseMultiItemQuickAdapter uses
 * each entity's item type to pick a layout from the two registered in the constructor, and convert
 * dispatches on the holder's view type. Header rows show the header text on the block background
 * colour. Car-type rows show the name and a count followed by "条", coloured by the nested item's
 * isSelect flag.
 */
package com.lanvitor.apps.roadc.adapter.choose;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.choose.AllCarTypeEntity;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;

import java.util.List;

public class ChooseAllCarPopupAdapter extends BaseMultiItemQuickAdapter<AllCarTypeEntity, BaseViewHolder> {

    public ChooseAllCarPopupAdapter(List<AllCarTypeEntity> data) {
        super(data);
        // These type ids must match what AllCarTypeEntity reports: 1 for headers and 2 for car
        // types.
        addItemType(1, R.layout.item_choose_group_header);
        addItemType(2, R.layout.item_popup_quotation_car_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCarTypeEntity item) {
        // A view type other than 1 or 2 falls through the switch, and nothing is bound.
        switch (helper.getItemViewType()) {
            case 1:
                setViewType_1(helper, item);
                break;
            case 2:
                setViewType_2(helper, item);
                break;
        }
    }

    private void setViewType_1(BaseViewHolder helper, AllCarTypeEntity item) {
        TextView textView = helper.getView(R.id.tv_header);
        textView.setText(StringNullUtils.getString(item.getHeader()));
        textView.setBackgroundColor(mContext.getResources().getColor(R.color.base_background_block));
    }

    private void setViewType_2(BaseViewHolder helper, AllCarTypeEntity item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);

        String carTypeName = item.getItem().getName();
        item.getItem().getPrice();

        // The row at layout position 0 sets its texts but leaves the count's visibility as it is.
        // Every other row forces the count visible. Example: a count of 12 shows as "12条".
        if (helper.getLayoutPosition() == 0) {
            tvContent.setText(item.getItem().getCount()+"条");
            tvTitle.setText(carTypeName);

        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvTitle.setText(carTypeName);
            tvContent.setText(item.getItem().getCount()+"条");
        }


        // Selected rows colour both texts with the indicator colour. Unselected rows use title and
        // hint colours, so selection only changes on rebind.
        if (item.getItem().isSelect()) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
            tvContent.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.base_text_title));
            tvContent.setTextColor(mContext.getResources().getColor(R.color.base_text_hint));
        }
    }
}
