/*
 * Binds followed car-series entries to recycler rows. Each row gets the lead picture with a corner
 * radius of 4, the series name as title, and the item's prepared price text as content, with both
 * strings passed through StringNullUtils.getString.
 */
package com.lanvitor.apps.roadc.adapter.follow;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.follow.FollowPserisBean;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class FollowPserisAdapter extends BaseQuickAdapter<FollowPserisBean.ListBean, BaseViewHolder> {
    public FollowPserisAdapter(int layoutResId, List<FollowPserisBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowPserisBean.ListBean item) {

        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);

        GlideImageUtils.loadImageCorner(mContext, item.getLeadPic(), iv_image, 4);
        tv_title.setText(StringNullUtils.getString(item.getPsname()));
        // The price text is shown exactly as the item supplies it, with no suffix added here,
        // unlike the model adapter.
        tv_content.setText(StringNullUtils.getString(item.getPrice_text()));

    }
}
