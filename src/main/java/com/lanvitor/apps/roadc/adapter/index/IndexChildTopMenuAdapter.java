/*
 * Binds each top-menu entry to an image loaded with rounded corners and a name below it, inside a
 * layout chosen by the caller. The constructor has no access modifier, so only classes in this
 * package can create the adapter.
 */
package com.lanvitor.apps.roadc.adapter.index;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class IndexChildTopMenuAdapter extends BaseQuickAdapter<IndexIndexNewBean.TopmenuBean, BaseViewHolder> {
    IndexChildTopMenuAdapter(int layoutResId, List<IndexIndexNewBean.TopmenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexIndexNewBean.TopmenuBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_name = helper.getView(R.id.tv_name);
        String pic = item.getPic();
        // This uses the loader overload without a radius argument. HomeLocationAdapter passes 8
        // explicitly instead.
        GlideImageUtils.loadImageCorner(mContext, pic, iv_image);
        tv_name.setText(StringNullUtils.getString(item.getName()));
    }
}
