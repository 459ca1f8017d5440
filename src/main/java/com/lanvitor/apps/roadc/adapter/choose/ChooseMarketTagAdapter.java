/*
 * Binds selectable text tags: each item's text goes into tv_tag, and its select flag picks between
 * a selected and an unselected background and text colour through setCheckedBackground. That
 * method is public, so other code can restyle one tag directly.
 */
package com.lanvitor.apps.roadc.adapter.choose;

import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.choose.ChooseMarketBean;

import java.util.List;

public class ChooseMarketTagAdapter extends BaseQuickAdapter<ChooseMarketBean.ParamsBean, BaseViewHolder> {


    public ChooseMarketTagAdapter(int layoutResId, List<ChooseMarketBean.ParamsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseMarketBean.ParamsBean item) {
        TextView tvTab = helper.getView(R.id.tv_tag);
        // Null or empty text leaves the view's existing text unchanged.
        if (item.getText() != null && item.getText().length() > 0) {
            tvTab.setText(item.getText());
        }

        //判断选中状态
        setCheckedBackground(tvTab, item.isSelect());
        // Setting a background can replace the view's padding with the drawable's own padding, so
        // the 16dp horizontal padding is applied after it.
        tvTab.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
    }

    /**
     * True gives the selected shape with the tab-indicator colour; false gives the unselected
     * shape with the body text colour.
     */
    public void setCheckedBackground(TextView textView, boolean isFollowChecked) {
        if (isFollowChecked) {
            textView.setBackgroundResource(R.drawable.shape_sales_rank_tag_selected);
            textView.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
        } else {
            textView.setBackgroundResource(R.drawable.shape_sales_rank_tag_unselected);
            textView.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
        }
    }
}
