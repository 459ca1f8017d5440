/*
 * Lists bare-car purchase records. Each row shows a title and four labelled lines (buyer, purchase
 * date, bare-car price and discount), each built by joining a fixed label with the item's value.
 */
package com.lanvitor.apps.roadc.adapter.choose;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.choose.NakeCarPriceBean;

import java.util.List;

public class NakeCarPriceAdapter extends BaseQuickAdapter<NakeCarPriceBean.NakeCarPriceListBean, BaseViewHolder> {


    public NakeCarPriceAdapter(int layoutResId, List<NakeCarPriceBean.NakeCarPriceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NakeCarPriceBean.NakeCarPriceListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvFree = helper.getView(R.id.tv_free);

        tvTitle.setText(item.getTitle());
        // Values are joined by string concatenation, so a null field shows as the text "null"
        // after its label.
        tvName.setText("购车人：" + item.getOwner());
        tvTime.setText("购车时间：" + item.getInvoiceDate());
        tvPrice.setText("裸车价：" + item.getPrice());
        tvFree.setText("已优惠：" + item.getPreferential());
    }
}
