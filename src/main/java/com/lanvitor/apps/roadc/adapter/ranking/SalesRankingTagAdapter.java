/*
 * Shows level tags as chips whose background and text colour follow each ChildBean's select flag.
 * The adapter only reads that flag; changing the selection means updating the beans and refreshing
 * the list.
 */
package com.lanvitor.apps.roadc.adapter.ranking;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.ranking.TopSalesParamsBean;

import java.util.List;

public class SalesRankingTagAdapter extends BaseQuickAdapter<TopSalesParamsBean.LevelsBean.ChildBean,BaseViewHolder> {
    public SalesRankingTagAdapter(int layoutResId, List<TopSalesParamsBean.LevelsBean.ChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopSalesParamsBean.LevelsBean.ChildBean item) {
        TextView tvTag = helper.getView(R.id.tv_tag);

        tvTag.setText(item.getName());
        // Both branches set background and colour, so a recycled chip never keeps the other
        // state's look.
        if (item.isSelect()){
            tvTag.setBackgroundResource(R.drawable.shape_sales_rank_tag_selected);
            tvTag.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
        }else{
            tvTag.setBackgroundResource(R.drawable.shape_sales_rank_tag_unselected);
            tvTag.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
        }


    }
}
