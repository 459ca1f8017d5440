/*
 * Binds selectable category tags the same way as the market tags: item text into tv_tag, the
 * select flag choosing background and text colour, then horizontal padding.
 */
package com.lanvitor.apps.roadc.adapter.choose;

import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.choose.ChooseMessageBean;

import java.util.List;

public class ChooseMessageTagAdapter extends BaseQuickAdapter<ChooseMessageBean.CategoryListBean, BaseViewHolder> {


    public ChooseMessageTagAdapter(int layoutResId, List<ChooseMessageBean.CategoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseMessageBean.CategoryListBean item) {
        TextView tvTab = helper.getView(R.id.tv_tag);
        // Unlike the market tags, the text is set on every bind, so a recycled view never keeps an
        // earlier item's text.
        tvTab.setText(item.getText());
        //判断选中状态
        setCheckedBackground(tvTab, item.isSelect());
        // Padding comes after setCheckedBackground because a background drawable with its own
        // padding can override the view's padding.
        tvTab.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
    }

    /**
     * Public so callers can restyle a tag when its selection changes without a full rebind.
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
