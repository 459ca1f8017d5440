/*
 * Turns each child category into a text tag and styles it as selected or unselected from its
 * select flag. Each branch sets both background and text color, so reused rows lose their old
 * look. The layout comes from the caller and needs a tv_tag view.
 */
package com.lanvitor.apps.roadc.adapter.index;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.index.IndexIndexBean;

import java.util.List;

public class IndexChildTagAdapter extends BaseQuickAdapter<IndexIndexBean.ChildCateBean, BaseViewHolder> {
    public IndexChildTagAdapter(int layoutResId, List<IndexIndexBean.ChildCateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexIndexBean.ChildCateBean item) {
        TextView tagText = helper.getView(R.id.tv_tag);
        tagText.setText(item.getName());
        // Selection is read from the item only. Toggling it takes a data change and a rebind
        // before the look changes.
        if (item.isSelect()) {
            tagText.setBackgroundResource(R.drawable.shape_sales_rank_tag_selected);
            tagText.setTextColor(mContext.getResources().getColor(R.color.base_btn_bg));
        } else {
            tagText.setBackgroundResource(R.drawable.shape_sales_rank_tag_unselected);
            tagText.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
        }
    }
}
