/*
 * Binds dealer quotation rows: title, price with its unit, dealer name, address and an optional 4S
 * badge. It then fills the configuration line according to a display mode fixed when the adapter
 * is built. Types 0 and 2 show the first description with the model price, type 1 shows the second
 * description with optional configure text and no model price, and any other type sets only the
 * time.
 */
package com.lanvitor.apps.roadc.adapter.choose;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.choose.ChooseQuotationBean;

import java.util.List;

public class ChooseQuotationAdapter extends BaseQuickAdapter<ChooseQuotationBean.ListBean, BaseViewHolder> {

    /**
     * Display mode is set once in the constructor and read on every bind, so all rows of one list
     * take the same branch.
     */
    private int type;

    public ChooseQuotationAdapter(int layoutResId, List<ChooseQuotationBean.ListBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseQuotationBean.ListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_quotation_title);
        TextView tvPrice = helper.getView(R.id.tv_quotation_price);
        TextView tvConfig = helper.getView(R.id.tv_config_1);
        TextView tvConfigPrice = helper.getView(R.id.tv_config_price);
        TextView tvConfigContent = helper.getView(R.id.tv_config_content);
        TextView tvCompanyName = helper.getView(R.id.tv_company_name);
        TextView tvCityName = helper.getView(R.id.tv_city_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tv4s = helper.getView(R.id.tv_4s);
        TextView tvWan = helper.getView(R.id.tv_wan);
        TextView tvbd = helper.getView(R.id.tv_bd);
        tvTitle.setText(item.getTitle());
        "1".equals(item.getAttachment());
        // A non-empty price shows in 18sp with the 万 unit, e.g. "25.8" reads as 25.8万. Null or
        // empty shows the no-quote placeholder in 16sp and clears the unit, so no stray 万 remains
        // on a recycled row.
        if (item.getPrice() != null && item.getPrice().length() > 0) {
            tvPrice.setText(item.getPrice());
            tvPrice.setTextSize(18);
            tvWan.setText("万");
        } else {
            tvPrice.setText("暂无报价");
            tvPrice.setTextSize(16);
            tvWan.setText("");
        }
        tvCompanyName.setText(item.getBottommsg());
        tvCityName.setText(item.getAddress());
        // is4s of 0 hides the badge; any other value shows it.
        if (item.getIs4s() == 0) {
            tv4s.setVisibility(View.GONE);
        } else {
            tv4s.setVisibility(View.VISIBLE);
        }
        switch (type) {
            case 0:
                tvConfig.setText(item.getDesc0());
                tvConfigContent.setVisibility(View.GONE);
                tvConfigPrice.setText(item.getModel_price());
                tvConfigPrice.setVisibility(View.VISIBLE);
                tvTime.setText(item.getTime());
                break;
            case 1:
                tvConfig.setText(item.getDesc1());
                // The configure line appears only when there is text; otherwise it collapses so
                // the row keeps no empty gap.
                if (item.getConfigure() != null && item.getConfigure().length() > 0) {
                    tvConfigContent.setVisibility(View.VISIBLE);
                    tvConfigContent.setText(item.getConfigure());
                } else {
                    tvConfigContent.setVisibility(View.GONE);
                }
                tvConfigPrice.setVisibility(View.GONE);
                tvTime.setText(item.getTime());
                break;
            case 2:
                tvConfig.setText(item.getDesc0());
                tvConfigContent.setVisibility(View.GONE);
                tvConfigPrice.setText(item.getModel_price());
                tvConfigPrice.setVisibility(View.VISIBLE);
                tvTime.setText(item.getTime());
                break;
            // Other modes leave the config views as the layout or an earlier bind left them.
            default:
                tvTime.setText(item.getTime());
                break;

        }

    }

}
