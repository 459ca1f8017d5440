/*
 * Binds each bound media account to one row: the avatar is loaded round into iv_media_avatar, and
 * the nickname and platform go to their text views. Null fields are shown as empty text, so a
 * recycled row's text is always replaced.
 */
package com.lanvitor.apps.roadc.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.mine.data.MediaDTO;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

/**
 * The media accounts bound to the user: avatar, nickname and platform.
 */
public class MediaBinsAdapter extends BaseQuickAdapter<MediaDTO, BaseViewHolder> {

    public MediaBinsAdapter(List<MediaDTO> data) {
        super(R.layout.item_media_bind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaDTO item) {
        ImageView avatar = helper.getView(R.id.iv_media_avatar);
        GlideImageUtils.loadImageRound(mContext, item.avatar, avatar);
        helper.setText(R.id.tv_media_name, item.nickName == null ? "" : item.nickName);
        helper.setText(R.id.tv_media_platform, item.platform == null ? "" : item.platform);
    }
}
