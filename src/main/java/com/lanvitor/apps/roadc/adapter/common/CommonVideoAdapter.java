/*
 * Binds a short-video cell and sizes its cover from the screen width before loading it. The
 * cover's height comes from the width one column gets when the screen is split into mSpanCount
 * columns, so the ratio holds only if the grid really uses that many columns. The other fields are
 * plain text, with null shown as empty.
 */
package com.lanvitor.apps.roadc.adapter.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;

import java.util.List;

/**
 * Short-video grid cell: cover, title, author with avatar, and play count (hidden when empty or
 * "0"). The cover is 4:3 upright at the width of one of spanCount columns.
 */
public class CommonVideoAdapter extends BaseQuickAdapter<ShortVideoDetailBean.ListBean, BaseViewHolder> {

    private final int mSpanCount;

    public CommonVideoAdapter(int layoutResId, List<ShortVideoDetailBean.ListBean> data) {
        this(layoutResId, data, 2);
    }

    public CommonVideoAdapter(int layoutResId, List<ShortVideoDetailBean.ListBean> data, int spanCount) {
        super(layoutResId, data);
        // Clamped to at least 1, so the width division below never divides by zero.
        mSpanCount = Math.max(1, spanCount);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoDetailBean.ListBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        ImageView ivAvatar = helper.getView(R.id.iv_person_image);
        TextView tvAuthor = helper.getView(R.id.tv_author);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvPlayCount = helper.getView(R.id.tv_play_count);

        // Uses the full screen width, not the list's, with integer division; example: 1080 px over
        // 2 columns gives 540.
        int width = mContext.getResources().getDisplayMetrics().widthPixels / mSpanCount;
        ViewGroup.LayoutParams lp = ivImage.getLayoutParams();
        // Example: a 540 px column gives a 720 px tall cover; only the height changes, and the
        // width stays as the layout sets it.
        lp.height = width * 4 / 3;
        ivImage.setLayoutParams(lp);

        Glide.with(mContext).load(item.getCover()).into(ivImage);
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.circleCropTransform()).into(ivAvatar);
        tvAuthor.setText(item.getAuthor() == null ? "" : item.getAuthor());
        tvContent.setText(item.getTitle() == null ? "" : item.getTitle());
        String views = item.getViews();
        // A missing, empty or "0" count hides the label rather than showing a blank or zero.
        if (views == null || views.length() == 0 || "0".equals(views)) {
            tvPlayCount.setVisibility(View.GONE);
        } else {
            tvPlayCount.setVisibility(View.VISIBLE);
            tvPlayCount.setText(views);
        }
    }
}
