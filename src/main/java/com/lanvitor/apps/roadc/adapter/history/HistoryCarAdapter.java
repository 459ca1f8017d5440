/*
 * Binds browsing-history car entries to recycler rows. Each row gets the lead picture with corner
 * radius 4, the series name as title and the price string as content, with both strings wrapped by
 * StringNullUtils.getString.
 */
package com.lanvitor.apps.roadc.adapter.history;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.history.HistoryCarBean;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class HistoryCarAdapter extends BaseQuickAdapter<HistoryCarBean.ListBean, BaseViewHolder> {
    public HistoryCarAdapter(int layoutResId, List<HistoryCarBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryCarBean.ListBean item) {

        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);

        GlideImageUtils.loadImageCorner(mContext, item.getLeadPic(), iv_image, 4);
        tv_title.setText(StringNullUtils.getString(item.getPsname()));
        // The price is shown as supplied, with no unit suffix added, unlike the follow-model
        // adapter.
        tv_content.setText(StringNullUtils.getString(item.getPrice()));

    }
}
