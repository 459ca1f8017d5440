/*
 * Binds followed-author records to recycler rows. For each item, the base quick adapter calls
 * convert, which loads the avatar as a round image with the author placeholder passed for both
 * placeholder arguments, then shows the seller name and the work count. The follow button view is
 * looked up but not changed here.
 */
package com.lanvitor.apps.roadc.adapter.follow;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.follow.FollowAuthorBean;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

@Deprecated
public class FollowAuthorAdapter extends BaseQuickAdapter<FollowAuthorBean.DataBean, BaseViewHolder> {
    public FollowAuthorAdapter(int layoutResId, List<FollowAuthorBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowAuthorBean.DataBean item) {

        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        SuperTextView tv_follow = helper.getView(R.id.tv_follow);

        // The same author placeholder drawable is passed twice, so loading and fallback show one
        // image for authors.
        GlideImageUtils.loadImageRound(mContext, item.getAvatar(), iv_image, GlideImageUtils.getPlaceholderAuthorImage(), GlideImageUtils.getPlaceholderAuthorImage());
        tv_title.setText(StringNullUtils.getString(item.getSeller_name()));
        // The count is joined straight to the fixed suffix text, so a total of 12 shows as "12"
        // followed by that suffix.
        tv_content.setText(item.getWorks_total() + "作品");

    }
}
