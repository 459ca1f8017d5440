/*
 * Binds selectable car-type filter tags. Each ParamsBean becomes a tag whose text comes from the
 * bean and whose background and colour follow its isSelect flag. setCheckedBackground is public,
 * so it can also be applied to a tag view outside convert.
 */
package com.lanvitor.apps.roadc.adapter.choose;

import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.choose.ChooseCarTypeBean;

import java.util.List;

public class ChooseCarTypeTagAdapter extends BaseQuickAdapter<ChooseCarTypeBean.ParamsBean, BaseViewHolder> {
    public ChooseCarTypeTagAdapter(int layoutResId, List<ChooseCarTypeBean.ParamsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseCarTypeBean.ParamsBean item) {
        TextView tvTag = helper.getView(R.id.tv_tag);
        String text = item.getText();
        // Null or empty text keeps the label's previous value, so a recycled view shows another
        // tag's text.
        if (text != null && text.length() > 0) {
            tvTag.setText(text);
        }
        setCheckedBackground(tvTag, item.isSelect());

        // Sets 16dp of padding on each side, converted to pixels. It comes after the background
        // call because a background drawable with padding overrides the view's padding.
        tvTag.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);

    }

    public void setCheckedBackground(TextView textView, boolean checked) {
        // The checked state picks the selected shape with the indicator colour. Otherwise it uses
        // the unselected shape with body colour.
        if (checked) {
            textView.setBackgroundResource(R.drawable.shape_sales_rank_tag_selected);
            textView.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
        } else {
            textView.setBackgroundResource(R.drawable.shape_sales_rank_tag_unselected);
            textView.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
        }
    }

}
