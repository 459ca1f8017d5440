/*
 * Binds followed car-model entries to recycler rows. For each row, convert loads the lead picture
 * with corner rounding, shows the series name as title and the model name as content, and shows
 * the minimum price with a fixed suffix.
 */
package com.lanvitor.apps.roadc.adapter.follow;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.follow.FollowModelBean;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class FollowModelAdapter extends BaseQuickAdapter<FollowModelBean.ListBean, BaseViewHolder> {
    public FollowModelAdapter(int layoutResId, List<FollowModelBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowModelBean.ListBean item) {

        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_price = helper.getView(R.id.tv_price);

        // The last argument is the corner radius passed to GlideImageUtils, here 4.
        GlideImageUtils.loadImageCorner(mContext, item.getLeadPic(), iv_image, 4);
        tv_title.setText(StringNullUtils.getString(item.getPsname()));
        tv_content.setText(StringNullUtils.getString(item.getName()));
        // The price is concatenated as is, so a min_price of 9.98 shows as "9.98" followed by the
        // suffix; it is not passed through StringNullUtils like the text fields.
        tv_price.setText(item.getMin_price() + "万起");

    }
}
