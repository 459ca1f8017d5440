/*
 * Binds each account entry to a row showing avatar, name and fan description, with one of two
 * follow buttons visible. Which one depends on isFollow. Clicks on both buttons and the avatar go
 * to the adapter's child-click listener, so the screen that sets that listener decides what a tap
 * does. The layout given to the constructor must contain every id looked up here.
 */
package com.lanvitor.apps.roadc.adapter.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class IndexBigVListAdapter extends BaseQuickAdapter<IndexBigVBean.BigVListBean, BaseViewHolder> {
    public IndexBigVListAdapter(int layoutResId, List<IndexBigVBean.BigVListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBigVBean.BigVListBean item) {
        ImageView ivImage = helper.getView(R.id.avatar);
        TextView tvName = helper.getView(R.id.title);
        TextView tvContent = helper.getView(R.id.content);
        View tvAdd1 = helper.getView(R.id.add_focus);
        tvAdd1.setVisibility(View.VISIBLE);
        View tvAdd2 = helper.getView(R.id.add_focused);
        GlideImageUtils.loadImageNet(mContext, item.getAvatar(), ivImage);
        tvName.setText(item.getName());
        tvContent.setText(item.getFans_desc());
        // Only 1 counts as followed. In both branches exactly one of the two buttons ends up
        // visible.
        if (item.getIsFollow() == 1) { // 已关注
            tvAdd1.setVisibility(View.GONE);
            tvAdd2.setVisibility(View.VISIBLE);
        } else {
            tvAdd1.setVisibility(View.VISIBLE);
            tvAdd2.setVisibility(View.GONE);
        }
        // 设置点击事件
        helper.addOnClickListener(R.id.add_focus, R.id.add_focused, R.id.avatar);
        // The tagv badge is shown on every row of this list, whatever the item holds.
        View tagv = helper.getView(R.id.tagv);
        tagv.setVisibility(View.VISIBLE);
    }

}
