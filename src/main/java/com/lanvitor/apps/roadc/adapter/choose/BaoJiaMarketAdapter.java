/*
 * Renders one quote-market contact row per bean. BaseQuickAdapter inflates the layout id given to
 * the constructor and calls convert for each position. convert loads a rounded avatar and sets the
 * alias, the company title and an online label. It then sets a listener on the phone icon that
 * asks PhoneUtils for a call using the bean's smid. The listener is created again on every bind,
 * so a recycled row never keeps the previous item's smid.
 */
package com.lanvitor.apps.roadc.adapter.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.choose.CarBaoJiaMarketBean;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.permission.PhoneUtils;

import java.util.List;

public class BaoJiaMarketAdapter extends BaseQuickAdapter<CarBaoJiaMarketBean.ListBeanX.ListBean, BaseViewHolder> {

    private BaseQuickAdapter mAdapter;

    public BaoJiaMarketAdapter(int layoutResId, List<CarBaoJiaMarketBean.ListBeanX.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBaoJiaMarketBean.ListBeanX.ListBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvCompanyName = helper.getView(R.id.tv_company_name);
        TextView tvOnline = helper.getView(R.id.tv_online);
        LinearLayout llIssue = helper.getView(R.id.ll_issue);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);

        // Strings pass through StringNullUtils.getString before reaching setText.
        GlideImageUtils.loadImageRound(mContext, item.getAvatar(), ivImage);
        tvName.setText(StringNullUtils.getString(item.getAlias()));
        int online = item.getOnline();
        // Online 1 shows the label and 0 sets the other text but hides it. Any other value changes
        // neither text nor visibility, so the recycled row's state stays.
        if (online == 1) {
            tvOnline.setText("在线");
            tvOnline.setVisibility(View.VISIBLE);
        } else if (online == 0) {
            tvOnline.setText("不在线");
            tvOnline.setVisibility(View.GONE);
        }
        tvCompanyName.setText(StringNullUtils.getString(item.getTitle()));

        item.getVideo();
        ImageView ivCallPhone = helper.getView(R.id.iv_call_phone);
        // The anonymous listener captures item, so a tap acts on the bean bound at that time.
        ivCallPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String smid = item.getSmid();
                // PhoneUtils.getPhone needs a FragmentActivity, so if the adapter's context is
                // another kind of Context the tap does nothing.
                if (mContext instanceof FragmentActivity) {
                    // smid + "" turns a null smid into the string "null" rather than passing null
                    // on.
                    PhoneUtils.getPhone((FragmentActivity) mContext, "2", smid + "");
                }
            }
        });
    }
}
