/*
 * Binds article cards for a market screen. Each card shows a title, a cover loaded with 4-unit
 * corners and a promotion badge when is_activity is 1. The card also shows the shop name and
 * creation time in one of two footer layouts. The footer is chosen only after the title has been
 * laid out. Titles longer than two lines use mLayout2 with up to three lines. Other titles use
 * mLayout1 with two lines.
 */
package com.lanvitor.apps.roadc.adapter.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.ranking.MarketArticleBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class ChooseArticleAdapter extends BaseQuickAdapter<MarketArticleBean.DataBean, BaseViewHolder> {
    public ChooseArticleAdapter(int layoutResId, List<MarketArticleBean.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MarketArticleBean.DataBean item) {
        RelativeLayout mLayout1 = helper.getView(R.id.mLayout1);
        RelativeLayout mLayout2 = helper.getView(R.id.mLayout2);
        final TextView mTitleTextView = helper.getView(R.id.mTitleTextView);
        mTitleTextView.setText(item.getTitle());
        ImageView mBgImageView = helper.getView(R.id.mBgImageView);
        GlideImageUtils.loadImageCorner(mContext, item.getCover(), mBgImageView, 4);
        ImageView mCuXiaoView = helper.getView(R.id.mCuXiaoView);
        // Only the value 1 shows the badge. Any other value hides it.
        if (item.getIs_activity() == 1) {
            mCuXiaoView.setVisibility(View.VISIBLE);
        } else {
            mCuXiaoView.setVisibility(View.GONE);
        }
        // Line count is known only once the TextView has a Layout, so the check is posted to run
        // after the current layout pass. If getLayout() is still null then, the two-line branch is
        // used.
        mTitleTextView.post(() -> {
            if (mTitleTextView.getLayout() != null && mTitleTextView.getLayout().getLineCount() > 2) {
                // Example: a title that wraps to 4 lines is capped at 3 lines. Its shop name and
                // date then go into the views inside mLayout2.
                mTitleTextView.setMaxLines(3);
                mLayout1.setVisibility(View.GONE);
                mLayout2.setVisibility(View.VISIBLE);
                TextView mCompanyTextView2 = helper.getView(R.id.mCompanyTextView2);
                TextView mDateTextView2 = helper.getView(R.id.mDateTextView2);
                mCompanyTextView2.setText(item.getShopname());
                mDateTextView2.setText(item.getCreate_time());

            } else {
                // A title of 1 or 2 lines keeps the two-line cap and fills the footer views inside
                // mLayout1.
                mTitleTextView.setMaxLines(2);
                mLayout1.setVisibility(View.VISIBLE);
                mLayout2.setVisibility(View.GONE);
                TextView mCompanyTextView = helper.getView(R.id.mCompanyTextView);
                TextView mDateTextView = helper.getView(R.id.mDateTextView);
                mCompanyTextView.setText(item.getShopname());
                mDateTextView.setText(item.getCreate_time());
            }
        });
    }
}
