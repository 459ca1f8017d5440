/*
 * Binds activity entries into item_me_activity cells. Each cell loads the wide cover with rounded
 * corners, sets the title, and shows the label tag only when a label exists. The right-hand spacer
 * view is hidden on the last cell.
 */
package com.lanvitor.apps.roadc.adapter.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.my.MySiftBean;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.gcssloop.RCRelativeLayout;

import java.util.List;

public class MyHeadActivityAdapter extends BaseQuickAdapter<MySiftBean.ActivityListBean, BaseViewHolder> {

    public MyHeadActivityAdapter(List<MySiftBean.ActivityListBean> items) {
        super(R.layout.item_me_activity, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySiftBean.ActivityListBean item) {
        // BaseViewHolder.setGone(id, true) keeps the view visible, so rightView shows on every
        // cell except the one whose position equals the item count minus one. Example: with five
        // items, only position 4 hides it.
        helper.setGone(R.id.rightView,helper.getAdapterPosition() == getItemCount()-1);
        ImageView image = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        RCRelativeLayout rlTag = helper.getView(R.id.rlTag);
        TextView tvTag = helper.getView(R.id.tvTag);
        // Loads the wide cover with a corner value of 8.
        GlideImageUtils.loadImageCorner(mContext, item.getWidthCover(), image, 8);
        tvName.setText(StringNullUtils.getString(item.getTitle()));
        // The tag background and its text are shown or hidden together, so a reused cell never
        // keeps a stale label.
        if (!TextUtils.isEmpty(item.getLabel())) {
            tvTag.setText(item.getLabel());
            rlTag.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.VISIBLE);
        } else {
            rlTag.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);
        }

    }
}
