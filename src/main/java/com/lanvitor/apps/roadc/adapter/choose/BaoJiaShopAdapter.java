/*
 * Binds a list of nearby shops for quotes. convert loads the shop picture with 4-unit corners and
 * sets the title and address. It shows the distance only when there is one, and shows a 4S badge
 * unless is4s is 0. The price button is registered as a child click for the adapter's item-child
 * click listener. The phone button is wired directly to PhoneUtils with the shop's uid.
 */
package com.lanvitor.apps.roadc.adapter.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.choose.ChooseShopBean;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.permission.PhoneUtils;

import java.util.List;

public class BaoJiaShopAdapter extends BaseQuickAdapter<ChooseShopBean.ListBean, BaseViewHolder> {
    public BaoJiaShopAdapter(int layoutResId, List<ChooseShopBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseShopBean.ListBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvDistance = helper.getView(R.id.tv_distance);
        SuperTextView tvPrice = helper.getView(R.id.tv_price);
        SuperTextView tvCallPhone = helper.getView(R.id.tv_call_phone);
        TextView tv4s = helper.getView(R.id.tv_4s);
        GlideImageUtils.loadImageCorner(mContext, item.getPic(), ivImage, 4);
        tvName.setText(StringNullUtils.getString(item.getTitle()));
        tvContent.setText(StringNullUtils.getString(item.getAddress()));
        // A null or empty distance hides the view, so no blank gap is left. Example: "1.2km" is
        // shown, and "" hides it.
        if (item.getDistance() != null && item.getDistance().length() > 0) {
            tvDistance.setText(item.getDistance());
            tvDistance.setVisibility(View.VISIBLE);
        } else {
            tvDistance.setVisibility(View.GONE);
        }

        // Only 0 hides the badge, so any other value, such as 1 or 2, shows it.
        if (item.getIs4s() == 0) {
            tv4s.setVisibility(View.GONE);
        } else {
            tv4s.setVisibility(View.VISIBLE);
        }
        // Price taps are not handled here. They reach whatever OnItemChildClickListener the owner
        // sets on this adapter.
        helper.addOnClickListener(R.id.tv_price);

        // The listener is rebuilt on every bind, so it always uses the uid of the bean currently
        // shown.
        tvCallPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String uid = item.getUid();
                // PhoneUtils needs a FragmentActivity, so with any other Context the tap is
                // ignored.
                if (mContext instanceof FragmentActivity) {
                    PhoneUtils.getPhone((FragmentActivity) mContext, "3", uid);
                }
            }
        });
    }
}
