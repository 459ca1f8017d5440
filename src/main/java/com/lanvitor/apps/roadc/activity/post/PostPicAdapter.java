/*
 * Binds the picture list of a post with two view types: type 0 is a picture cell and type 1 is the
 * add cell. A picture cell shows its image through Glide once the bean has a URL and a spinning
 * progress view until then. Both types register click listeners on their layouts, so taps reach
 * the host through the adapter's child-click callback. The adapter position decides which side
 * views are hidden.
 */
package com.lanvitor.apps.roadc.activity.post;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.post.PostPicBean;
import com.lanvitor.apps.roadc.networklib.utils.LogUtils;

import java.util.List;

public class PostPicAdapter extends BaseMultiItemQuickAdapter<PostPicBean, BaseViewHolder> {


    /**
     * Each bean's item type selects its layout: 0 gives item_post_pics and 1 gives item_post_add.
     */
    public PostPicAdapter(List<PostPicBean> data) {
        super(data);
        addItemType(0, R.layout.item_post_pics);
        addItemType(1, R.layout.item_post_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostPicBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                showPicView(helper, item);
                helper.addOnClickListener(R.id.pic_layout);

                break;
            case 1:
                helper.addOnClickListener(R.id.add_layout);
                // Only the cell at position 0 hides its left view.
                if (helper.getAdapterPosition() == 0) {
                    helper.setGone(R.id.left, true);
                } else
                    helper.setGone(R.id.left, false);
                break;
        }
    }

    private void showPicView(BaseViewHolder helper, PostPicBean item) {
        // The first cell hides change_cover_tv and the left view; every other cell shows them.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.change_cover_tv, true);
            helper.setGone(R.id.left, true);

        } else {
            helper.setGone(R.id.change_cover_tv, false);
            helper.setGone(R.id.left, false);
        }
        // Only the cell at adapter position 8 hides its right view.
        if (helper.getAdapterPosition() == 8)
            helper.setGone(R.id.right, true);
        else
            helper.setGone(R.id.right, false);
        // The animation is loaded on each bind and repeats without end while the URL is empty;
        // because view holders are reused, clearAnimation stops it when the cell is rebound with a
        // URL.
        Animation rotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.topic_rotate);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        if (!TextUtils.isEmpty(item.getUrl())) {
            ImageView iv = (ImageView) helper.getView(R.id.video_img_iv);
            Glide.with(mContext).load(item.getUrl()).into(iv);
            LogUtils.v("DevSSSS", "" + item.getUrl());
            helper.setGone(R.id.progressbar_ll, false);
            helper.getView(R.id.progress_iv).clearAnimation();
        } else {
            helper.setGone(R.id.progressbar_ll, true);
            helper.getView(R.id.progress_iv).startAnimation(rotateAnim);
        }

    }
}
