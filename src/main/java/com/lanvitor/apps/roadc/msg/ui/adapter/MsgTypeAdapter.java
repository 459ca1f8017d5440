/*
 * Binds each message category to a row showing its icon, its name, its latest message's text and
 * time, and an unread marker. Two markers are used: a numeric badge for ordinary categories and a
 * plain hint view for public ones.
 */
package com.lanvitor.apps.roadc.msg.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library2.adapter.base2.BaseQuickAdapter;
import com.chad.library2.adapter.base2.BaseViewHolder;
import com.lanvitor.apps.destiny.msg_core.data.vo.TypeVO;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

/**
 * Message categories: icon, name, the latest message with its time and the unread count. A public
 * category shows only a dot for unread messages.
 */
public class MsgTypeAdapter extends BaseQuickAdapter<TypeVO> {

    public MsgTypeAdapter(Context context, int layoutResId) {
        super(context, layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeVO item) {
        ImageView icon = helper.getView(R.id.iv_icon);
        GlideImageUtils.loadImageNet(mContext, item.icon, icon);
        helper.setText(R.id.tv_title, item.name == null ? "" : item.name);
        TypeVO.LatestMessageInfo latest = item.latestMessage;
        // A category without a latest message, or whose latest message has null content, shows a
        // fixed placeholder text instead.
        helper.setText(R.id.tv_content, latest == null || latest.content == null ? "暂无消息" : latest.content);
        helper.setText(R.id.tv_time, latest == null || latest.timeDisplay == null ? "" : latest.timeDisplay);

        // The check is an exact, case-sensitive match; a null type counts as not public.
        boolean isPublic = "public".equals(item.type);
        TextView count = helper.getView(R.id.tv_count);
        TextView hint = helper.getView(R.id.tv_unread_hint);
        // For example, 5 shows "5" and 150 shows "99+". Zero or a negative count hides the badge.
        if (item.unReadCount > 0 && !isPublic) {
            count.setVisibility(View.VISIBLE);
            count.setText(item.unReadCount > 99 ? "99+" : String.valueOf(item.unReadCount));
        } else {
            count.setVisibility(View.GONE);
        }
        // Public categories get the hint view instead of the number, shown whenever the count is
        // above zero.
        hint.setVisibility(item.unReadCount > 0 && isPublic ? View.VISIBLE : View.GONE);
    }
}
