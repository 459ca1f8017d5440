/*
 * Binds a grouped list of car types with two row kinds. Type 1 header rows show only the group
 * title. Type 2 rows show one car type from getChildren with its starting price, description,
 * guide price and action buttons. The row kind comes from each ChooseGroupEntity's item type,
 * which must match one of the two registered layouts. Price, compare and calculate taps go to the
 * adapter's child-click listener, and calculate is disabled for items whose pkSelect is 1.
 */
package com.lanvitor.apps.roadc.adapter.choose;

import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.choose.ChooseGroupEntity;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.other.NumberUtils;

import java.util.List;

public class ChooseTypeAdapter extends BaseMultiItemQuickAdapter<ChooseGroupEntity, BaseViewHolder> {


    public ChooseTypeAdapter(List<ChooseGroupEntity> data) {
        super(data);
        // 1: group header, 2: child car type
        addItemType(1, R.layout.item_choose_group_header);
        addItemType(2, R.layout.item_choose_car_type_view);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChooseGroupEntity data) {

        // Dispatches on the holder's view type, which BaseMultiItemQuickAdapter takes from the
        // entity's item type; any other value binds nothing.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                setViewType_1(baseViewHolder, data);
                break;
            case 2:
                setViewType_2(baseViewHolder, data);
                break;
            default:
        }
    }

    private void setViewType_1(BaseViewHolder helper, ChooseGroupEntity item) {
        helper.setText(R.id.tv_header, item.getHeader());
    }

    private void setViewType_2(BaseViewHolder helper, ChooseGroupEntity item) {
        TextView tvTitle = helper.getView(R.id.tv_quotation_title);
        TextView tvPrice = helper.getView(R.id.tv_quotation_price);
        TextView tvConfig = helper.getView(R.id.tv_config_1);
        TextView tvConfigPrice = helper.getView(R.id.tv_config_price);
        TextView tvPK = helper.getView(R.id.tv_comparison);
        TextView tvCalculate = helper.getView(R.id.tv_calculate);
        Button btnPrice = helper.getView(R.id.btn_price);
        TextView tvWan = helper.getView(R.id.tv_price_wan);
        tvTitle.setText(item.getChildren().getName());
        // Two checks gate the price: the string must be non-empty, and NumberUtils.parseString
        // must return a value above zero. E.g. "12.98" shows 12.98 with 万起 in 18sp, while a value
        // that parses to 0 shows the placeholder in 16sp and clears the unit.
        if (item.getChildren().getMinPrice() != null && item.getChildren().getMinPrice().length() > 0) {
            String price = item.getChildren().getMinPrice();
            if (NumberUtils.parseString(price) > 0) {
                tvPrice.setText(price);
                tvPrice.setTextSize(18);
                tvWan.setText("万起");
            } else {
                tvPrice.setText("暂无报价");
                tvPrice.setTextSize(16);
                tvWan.setText("");
            }
        } else {
            tvPrice.setText("暂无报价");
            tvPrice.setTextSize(16);
            tvWan.setText("");
        }

        tvConfig.setText(StringNullUtils.getString(item.getChildren().getDescription()));

        // The guide price is wrapped in a label and unit with no empty check, so whatever
        // getGuidePrice returns appears between them.
        tvConfigPrice.setText("指导价：" + item.getChildren().getGuidePrice() + "万");

        // The price and compare views get click listeners on every bind; calculate is registered
        // only in the enabled branch below.
        helper.addOnClickListener(R.id.btn_price);
        helper.addOnClickListener(R.id.tv_comparison);

        // pk 是否禁用
        if (item.getChildren().getPkSelect() == 1) {
            // pkSelect of 1 shows the grey icon in the hint colour, makes calculate non-clickable
            // and registers no child click for it. Any other value shows the red icon in the body
            // colour and adds the click listener. Both branches keep 6dp between icon and text.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_price_carinfo_icon3);
            tvCalculate.setCompoundDrawablePadding(SizeUtils.dp2px(6));
            tvCalculate.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvCalculate.setClickable(false);
            tvCalculate.setTextColor(mContext.getResources().getColor(R.color.base_text_hint));
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.yilu_price_pk_red);
            tvCalculate.setCompoundDrawablePadding(SizeUtils.dp2px(6));
            tvCalculate.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvCalculate.setClickable(true);
            helper.addOnClickListener(R.id.tv_calculate);
            tvCalculate.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
        }

    }
}
