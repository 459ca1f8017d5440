/*
 * Binds a pushed-content card by taking the title and cover from the sub-object that matches the
 * content type, then filling the time, title and cover views.
 */
package com.lanvitor.apps.roadc.adapter.homepage;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.MyPushMessageBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

/**
 * Content pushed to the user: an article (content_type 1), a video (2) or a short video (3, 4),
 * each with its title, cover and push time. A tap on the card goes to the child click listener.
 */
public class MyPushMessageAdapter extends BaseQuickAdapter<MyPushMessageBean.ListBean, BaseViewHolder> {

    public MyPushMessageAdapter(int layoutResId, List<MyPushMessageBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPushMessageBean.ListBean item) {
        String title = null;
        String cover = null;
        // Types are compared as strings; example: content_type "4" with a short video reads that
        // video's title and cover. An unknown type or a missing sub-object leaves both values
        // null, so the title shows empty.
        if ("1".equals(item.getContent_type()) && item.getNews() != null) {
            title = item.getNews().getTitle();
            cover = item.getNews().getCover();
        } else if ("2".equals(item.getContent_type()) && item.getLong_video() != null) {
            title = item.getLong_video().getTitle();
            cover = item.getLong_video().getCover();
        } else if (("3".equals(item.getContent_type()) || "4".equals(item.getContent_type())) && item.getShort_video() != null) {
            title = item.getShort_video().getTitle();
            cover = item.getShort_video().getCover();
        }
        helper.setText(R.id.tv_push_time, item.getPush_time() == null ? "" : item.getPush_time());
        helper.setText(R.id.tv_push_title, title == null ? "" : title);
        ImageView coverView = helper.getView(R.id.iv_push_cover);
        GlideImageUtils.loadImageCorner(mContext, cover, coverView, 4);
        // Registers the content area so its taps reach the adapter's child click listener with
        // this row's position.
        helper.addOnClickListener(R.id.ll_push_content);
    }
}
