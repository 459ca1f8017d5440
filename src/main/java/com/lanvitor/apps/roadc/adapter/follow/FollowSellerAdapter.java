/*
 * Binds followed sellers to recycler rows. convert loads a round avatar with the sale placeholder,
 * shows the seller name and company, and uses the is_online flag to choose both the status text
 * and whether the status view is shown. The follow button is looked up but not touched.
 */
package com.lanvitor.apps.roadc.adapter.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.follow.FollowSellerBean;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class FollowSellerAdapter extends BaseQuickAdapter<FollowSellerBean.DataBean, BaseViewHolder> {
    public FollowSellerAdapter(int layoutResId, List<FollowSellerBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowSellerBean.DataBean item) {

        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        SuperTextView tv_follow = helper.getView(R.id.tv_follow);
        TextView tv_online = helper.getView(R.id.tv_online);

        GlideImageUtils.loadImageRound(mContext, item.getAvatar(), iv_image, GlideImageUtils.getPlaceholderSaleImage(), GlideImageUtils.getPlaceholderSaleImage());
        tv_title.setText(StringNullUtils.getString(item.getSeller_name()));
        tv_content.setText(StringNullUtils.getString(item.getCompany_name()));
        // The flag is read once and compared against the two values handled below.
        int is_online = item.getIs_online();
        // A value of 1 sets the online text and makes the badge visible.
        if (is_online == 1) {
            tv_online.setText("在线");
            tv_online.setVisibility(View.VISIBLE);
        } else if (is_online == 0) {
            tv_online.setText("不在线");
            tv_online.setVisibility(View.GONE);
        }

    }
}
