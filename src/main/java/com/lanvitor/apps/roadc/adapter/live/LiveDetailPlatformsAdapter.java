package com.lanvitor.apps.roadc.adapter.live;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.live.LiveTabBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

/**
 * The platforms a live show runs on: icon, the text to find it and its QR code, with buttons to
 * copy the text and save the code. The author's pages (pageType other than 1) can also share the
 * poster.
 */
public class LiveDetailPlatformsAdapter extends BaseQuickAdapter<LiveTabBean.LiveTabDetailBean, BaseViewHolder> {

    private final int pageType;

    public LiveDetailPlatformsAdapter(List<LiveTabBean.LiveTabDetailBean> data, int pageType) {
        super(R.layout.item_live_detail_platform, data);
        this.pageType = pageType;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTabBean.LiveTabDetailBean item) {
        ImageView icon = helper.getView(R.id.iv_platform_icon);
        ImageView qrcode = helper.getView(R.id.iv_platform_qrcode);
        GlideImageUtils.loadImageNet(mContext, item.getIcon(), icon);
        GlideImageUtils.loadImageNet(mContext, item.getLive_qrcode_url(), qrcode);
        helper.setText(R.id.tv_platform_text, item.getLive_text() == null ? "" : item.getLive_text());
        helper.getView(R.id.tv_share).setVisibility(pageType == 1 ? View.GONE : View.VISIBLE);
        helper.addOnClickListener(R.id.tv_save_text, R.id.tv_save_image, R.id.tv_share);
    }
}
