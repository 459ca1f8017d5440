/*
 * Binds short-video covers and titles in a grid and keeps an edit-mode flag switched by slideOpen
 * and slideClose. Each switch rebinds all cells, so the select mark appears or disappears. The
 * mark's image follows each item's own select flag, which this adapter changes only when
 * slideClose clears it.
 */
package com.lanvitor.apps.roadc.adapter.article;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

/**
 * An author's short videos as a grid of covers. While slid open (edit mode) each cover shows its
 * select mark.
 */
public class WorksSmallVideoAdapter extends BaseQuickAdapter<ShortVideoDetailBean.ListBean, BaseViewHolder> {

    private boolean slide;

    public WorksSmallVideoAdapter(List<ShortVideoDetailBean.ListBean> data) {
        super(R.layout.item_works_small_video, data);
    }

    public boolean isSlide() {
        return slide;
    }

    public void slideOpen() {
        slide = true;
        notifyDataSetChanged();
    }

    /**
     * Leaves edit mode and clears every selection.
     */
    public void slideClose() {
        slide = false;
        // Clears the flags in the adapter's own data list, so reopening edit mode starts with
        // nothing selected.
        for (ShortVideoDetailBean.ListBean bean : getData()) {
            bean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoDetailBean.ListBean item) {
        ImageView cover = helper.getView(R.id.iv_works_cover);
        GlideImageUtils.loadImageCorner(mContext, item.getCover(), cover, 4);
        helper.setText(R.id.tv_works_title, item.getTitle() == null ? "" : item.getTitle());
        ImageView select = helper.getView(R.id.iv_works_select);
        // The mark is hidden outside edit mode even for items whose flag is still set.
        select.setVisibility(slide ? View.VISIBLE : View.GONE);
        select.setImageResource(item.isSelect() ? R.drawable.misc_works_selected : R.drawable.misc_works_unselected);
    }
}
