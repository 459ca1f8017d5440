/*
 * Builds a popup list of group headers and car picture options. BaseMultiItemQuickAdapter uses
 * each entity's item type to pick a layout from the two registered in the constructor, and convert
 * dispatches on the view type. Option rows show a name and a guide price. The price is shown only
 * if the adapter was built with showPrice true. Both texts are coloured by the nested item's
 * isSelect flag.
 */
package com.lanvitor.apps.roadc.adapter.choose;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.choose.ChooseCarPictureEntity;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;

import java.util.List;

public class ChooseCarPicturePopupAdapter extends BaseMultiItemQuickAdapter<ChooseCarPictureEntity, BaseViewHolder> {


    /**
     * Set once in the constructor; it decides price visibility for every type 2 row.
     */
    private boolean showPrice;

    public ChooseCarPicturePopupAdapter(List<ChooseCarPictureEntity> data) {
        // The one-argument constructor hides prices by passing false.
        this(data, false);
    }

    public ChooseCarPicturePopupAdapter(List<ChooseCarPictureEntity> data, boolean showPrice) {
        super(data);
        this.showPrice = showPrice;
        addItemType(1, R.layout.item_choose_group_header);
        addItemType(2, R.layout.item_popup_quotation_car_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseCarPictureEntity item) {
        // A view type other than 1 or 2 binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                setViewType_1(helper, item);
                break;
            case 2:
                setViewType_2(helper, item);
                break;
        }
    }

    private void setViewType_1(BaseViewHolder helper, ChooseCarPictureEntity item) {
        // Header text goes straight to setText, without the StringNullUtils conversion that option
        // names get.
        helper.setText(R.id.tv_header, item.getHeader());
    }

    private void setViewType_2(BaseViewHolder helper, ChooseCarPictureEntity item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);

        tvTitle.setText(StringNullUtils.getString(item.getItem().getName()));
        // The guide price gets "万" appended, so 12.5 becomes "12.5万". The text is set even when
        // the view is then hidden.
        tvContent.setText(item.getItem().getGuidePrice()+"万");
        tvContent.setVisibility(showPrice?View.VISIBLE:View.GONE);

        // Selected rows use the indicator colour for both texts. Others use the title and hint
        // colours.
        if (item.getItem().isSelect()) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
            tvContent.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.base_text_title));
            tvContent.setTextColor(mContext.getResources().getColor(R.color.base_text_hint));
        }
    }
}
