/*
 * Binds followed shops to recycler rows. convert loads the cover image with the default
 * placeholder, shows the title and the raw address, and then toggles two badge views from the
 * item. The 4s badge depends on the tag string, and the bd badge depends on the isBeiDou flag.
 */
package com.lanvitor.apps.roadc.adapter.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.follow.FollowShopBean;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class FollowShopAdapter extends BaseQuickAdapter<FollowShopBean.ListBean, BaseViewHolder> {
    public FollowShopAdapter(int layoutResId, List<FollowShopBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowShopBean.ListBean item) {

        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        SuperTextView tv_follow = helper.getView(R.id.tv_follow);
        TextView tv_4s = helper.getView(R.id.tv_4s);
        TextView tv_bd = helper.getView(R.id.tv_bd);

        // This uses the loadImageCorner overload that takes placeholder drawables rather than a
        // radius, passing the general placeholder for both.
        GlideImageUtils.loadImageCorner(mContext, item.getCovers(), iv_image, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
        tv_title.setText(StringNullUtils.getString(item.getTitle()));
        // The address is set directly, without the StringNullUtils wrapper used for the title.
        tv_content.setText(item.getAddress());
        // Only the exact string "3" shows the badge; values such as "03" or "4" hide it.
        if (item.getTag().equals("3")) {
            tv_4s.setVisibility(View.VISIBLE);
        } else {
            tv_4s.setVisibility(View.GONE);
        }
        // Only 0 hides the bd badge; any other value, including negative ones, shows it.
        if (item.getIsBeiDou() == 0) {
            tv_bd.setVisibility(View.GONE);
        } else {
            tv_bd.setVisibility(View.VISIBLE);
        }
    }
}
