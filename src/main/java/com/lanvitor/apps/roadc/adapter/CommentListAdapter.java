/*
 * Binds each comment bean to one row: avatar, nickname, text, time, like count and reply label,
 * with null strings shown as empty.
 */
package com.lanvitor.apps.roadc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.Marquee;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

/**
 * Comments of a content item: author, text, time, the like button (canLike false means liked)
 * and the reply count that opens the comment's replies. Every content type shows the same row.
 */
public class CommentListAdapter extends BaseQuickAdapter<Marquee.ListBean, BaseViewHolder> {

    public CommentListAdapter(Context context, List<Marquee.ListBean> data, int contentType) {
        super(R.layout.item_comment_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Marquee.ListBean item) {
        ImageView avatar = helper.getView(R.id.iv_comment_avatar);
        GlideImageUtils.loadImageRound(mContext, item.getAvatar(), avatar);
        helper.setText(R.id.tv_comment_nickname, item.getNickname() == null ? "" : item.getNickname());
        helper.setText(R.id.tv_comment_content, item.getContent() == null ? "" : item.getContent());
        helper.setText(R.id.tv_comment_time, item.getCreateTime() == null ? "" : item.getCreateTime());
        TextView like = helper.getView(R.id.like_tv);
        // Negative like counts show as 0, so -1 shows as 0. The count is grey while isCanLike is
        // true and red otherwise.
        like.setText(String.valueOf(Math.max(item.getLikeNum(), 0)));
        like.setTextColor(item.isCanLike() ? Color.parseColor("#999999") : Color.parseColor("#FF434F"));
        // For example, 3 replies show as 3回复, while zero or fewer show plain 回复.
        helper.setText(R.id.report_tv, item.getReplyCount() > 0 ? item.getReplyCount() + "回复" : "回复");
        // Taps on the like and reply views go to the owner's item-child click listener rather than
        // the row click.
        helper.addOnClickListener(R.id.like_tv, R.id.report_tv);
    }
}
