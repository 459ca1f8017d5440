/*
 * Binds each short-video entry into a caller-supplied row layout with a cornered cover, a round
 * author avatar, the author name, the title and an optional play count. The constructor is
 * package-private, so only classes in this package can create it.
 */
package com.lanvitor.apps.roadc.adapter.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class IndexSonSmallVideoAdapter extends BaseQuickAdapter<ShortVideoDetailBean.ListBean, BaseViewHolder> {


    IndexSonSmallVideoAdapter(int layoutResId, List<ShortVideoDetailBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoDetailBean.ListBean item) {


        ImageView iv_image = helper.getView(R.id.iv_image);
        ImageView iv_persion_image = helper.getView(R.id.iv_person_image);

        TextView tvAuthor = helper.getView(R.id.tv_author);
        TextView tvReadCount = helper.getView(R.id.tv_play_count);
        TextView tvContent = helper.getView(R.id.tv_content);


        // The cover image is loaded from the entry's video source value with a corner value of 4,
        // while the avatar uses a round transform.
        GlideImageUtils.loadImageCorner(mContext, item.getVideo_src(), iv_image, 4);
        GlideImageUtils.loadImageRound(mContext, item.getAvatar(), iv_persion_image);
        tvAuthor.setText(StringNullUtils.getString(item.getAuthor()));
        tvContent.setText(StringNullUtils.getString(item.getTitle()));


        // The play count is hidden when the views string is null, empty or exactly "0"; any other
        // text, such as "12", is shown unchanged. Visibility is set in both branches because rows
        // are recycled.
        if (item.getViews() == null || item.getViews().length() == 0 || "0".equals(item.getViews())) {
            tvReadCount.setVisibility(View.GONE);

        } else {
            tvReadCount.setVisibility(View.VISIBLE);
            tvReadCount.setText(item.getViews());

        }


    }
}
