/*
 * Mixed list adapter. The base multi-item adapter reads each item's getItemType to pick one of
 * five layouts registered in the constructor, and convert sends the row to the matching setter.
 * Type 1 is a selectable text tag. Type 2 is an account row with follow buttons whose clicks go to
 * the child-click listener. Type 4 is an account row without buttons. Types 3 and 5 log an
 * analytics event and then route to a fixed path on tap. Items must carry one of these five type
 * numbers.
 */
package com.lanvitor.apps.roadc.adapter.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.fragment.index.IndexChildNewFragment;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;

import java.util.List;

public class IndexChildTagNewAdapter extends BaseMultiItemQuickAdapter<IndexIndexNewBean.ChildCateBean, BaseViewHolder> {
    private IndexChildNewFragment indexChildNewFragment;

    public IndexChildTagNewAdapter(List<IndexIndexNewBean.ChildCateBean> data, IndexChildNewFragment indexChildNewFragment) {
        // The data list is handed to the base adapter first, and the type-to-layout map is filled
        // before any row is bound.
        super(data);
        this.indexChildNewFragment = indexChildNewFragment;
        // These numbers must match what items return from getItemType. An item with any other
        // number has no layout registered here, and convert binds nothing for it.
        addItemType(1, R.layout.layout_item_rvtag_text_view);
        addItemType(2, R.layout.layout_item_follow_view);
        addItemType(3, R.layout.layout_item_rvtag_more_view);
        addItemType(4, R.layout.layout_item_rvtag_view);
        addItemType(5, R.layout.layout_item_rvtag_location_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexIndexNewBean.ChildCateBean item) {
        // The checks run in order and only the first match binds. A type outside 1 to 5 leaves the
        // row untouched.
        if (item.getItemType() == 1) {
            setItemViewType1(helper, item);
        } else if (item.getItemType() == 2) {
            setItemViewType2(helper, item);
        } else if (item.getItemType() == 3) {
            setItemViewType3(helper, item);
        } else if (item.getItemType() == 4) {
            setItemViewType4(helper, item);
        } else if (item.getItemType() == 5) {
            setItemViewType5(helper, item);
        }
    }

    /**
     * Same styling as the single-type tag adapters. Both background and text color are set on each
     * branch so recycled rows lose their old style.
     */
    private void setItemViewType1(BaseViewHolder helper, IndexIndexNewBean.ChildCateBean item) {
        TextView tagText = helper.getView(R.id.tv_tag);
        tagText.setText(item.getName());
        if (item.isSelect()) {
            tagText.setBackgroundResource(R.drawable.shape_sales_rank_tag_selected);
            tagText.setTextColor(mContext.getResources().getColor(R.color.base_btn_bg));
        } else {
            tagText.setBackgroundResource(R.drawable.shape_sales_rank_tag_unselected);
            tagText.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
        }
    }

    /**
     * The account row uses add_focus2 rather than add_focus, so layout_item_follow_view must have
     * that id. Taps on the two buttons, avatar and title are registered for the adapter's
     * child-click listener.
     */
    private void setItemViewType2(BaseViewHolder helper, IndexIndexNewBean.ChildCateBean item) {
        TextView tvName = helper.getView(R.id.title);
        tvName.setText(item.getName());
        ImageView ivImage = helper.getView(R.id.avatar);
        GlideImageUtils.loadImageNet(mContext, item.getAvatar(), ivImage);
        // Only is_v == 1 shows the badge. Any other value hides it.
        if (item.getIs_v() == 1) {
            helper.getView(R.id.tagv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tagv).setVisibility(View.GONE);
        }
        // A followed item shows add_focused and hides add_focus2. Any other isFollow value shows
        // the reverse.
        if (item.getIsFollow() == 1) { // 已关注
            helper.getView(R.id.add_focus2).setVisibility(View.GONE);
            helper.getView(R.id.add_focused).setVisibility(View.VISIBLE);
            helper.getView(R.id.add_focused).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.add_focus2).setVisibility(View.VISIBLE);
            helper.getView(R.id.add_focused).setVisibility(View.GONE);
        }
        // 设置点击事件
        helper.addOnClickListener(R.id.add_focused, R.id.add_focus2, R.id.avatar, R.id.title);
    }

    private void setItemViewType3(BaseViewHolder helper, IndexIndexNewBean.ChildCateBean item) {
        // The listener is set on the whole row on each bind. A View holds one OnClickListener, so
        // this replaces any listener the row already had.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged before navigating, so it is recorded even if routing fails.
                YiLuEvent.onEvent("YILU_APP_SY_DVZQ_CKGD");
                ARouterUtils.navigation("/index/fall/v");
            }
        });
    }

    /**
     * Binds name, avatar and badge like type 2, but registers no click ids and shows no follow
     * buttons.
     */
    private void setItemViewType4(BaseViewHolder helper, IndexIndexNewBean.ChildCateBean item) {
        TextView tvName = helper.getView(R.id.title);
        tvName.setText(item.getName());
        ImageView ivImage = helper.getView(R.id.avatar);
        GlideImageUtils.loadImageNet(mContext, item.getAvatar(), ivImage);
        if (item.getIs_v() == 1) {
            helper.getView(R.id.tagv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tagv).setVisibility(View.GONE);
        }

    }

    /**
     * Gives two separate tap targets in one row, each logging its own event and then routing to
     * its own path.
     */
    private void setItemViewType5(BaseViewHolder helper, IndexIndexNewBean.ChildCateBean item) {
        // 跳转到附近店专区
        helper.getView(R.id.location_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiLuEvent.onEvent("YILU_APP_SY_TC_FJCS_C");
                ARouterUtils.navigation("/nearby/distributor");
            }
        });
        // 跳到本地活动
        helper.getView(R.id.activity_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiLuEvent.onEvent("YILU_APP_SY_TC_HDZQ_C");
                ARouterUtils.navigation("/index/fall/local_area_activity");
            }
        });


    }
}
