/*
 * Shows the user's messages as two swipeable pages, comments and likes, under a tab strip.
 * initData creates the two empty lists. initView finds the views, fills the lists through
 * initFragment, then calls initTitle. initTitle builds the tab navigator and the pager adapter
 * from those lists, so the lists must be filled first. The fragment list and the title list are
 * read in parallel: the title at index i labels the fragment at index i.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.base.BaseFragmentPageAdapter;
import com.lanvitor.apps.roadc.fragment.message.MessageCommentFragment;
import com.lanvitor.apps.roadc.fragment.message.MessageLikesFragment;
import com.lanvitor.apps.roadc.view.tablayout.HXLinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 类描述：我的消息tabLayout
 */
public class MyMessageActivity extends BaseActivity {

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    /**
     * Pages in tab order; its size is also used as the pager's offscreen page limit.
     */
    private List<Fragment> mFragmentList;
    /**
     * Tab labels that line up by index with mFragmentList, so both lists must gain entries
     * together.
     */
    private List<String> mTitleList;

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public void initData() {
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);
        createTitleLayout("我的消息");
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        initFragment();
        initTitle();
    }

    private void initFragment() {
        // The comment page is added before the likes page, which makes it tab 0, the tab selected
        // at startup.
        mFragmentList.add(MessageCommentFragment.newInstance());
        mFragmentList.add(MessageLikesFragment.newInstance());
        mTitleList.add("评论");
        mTitleList.add("点赞");
    }

    private void initTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // In adjust mode the tabs split the strip's width instead of scrolling, which suits a
        // fixed pair of tabs.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero tabs rather than throwing if the list was never created.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.base_text_title));
                // Normal and selected colors are the same resource, so the active tab is marked
                // only by the line indicator, not by a text color change.
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.base_text_title));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // Captures the tab's index so a tap jumps the pager straight to the matching page.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                // Sizes are given in dp and converted to pixels for the context's density: a 3dp
                // tall, 25dp wide line with 2dp rounded corners.
                indicator.setLineHeight(UIUtil.dip2px(context,3));
                indicator.setLineWidth(UIUtil.dip2px(context,25));
                indicator.setRoundRadius(UIUtil.dip2px(context,2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // With two fragments the limit is 2, so neither page is destroyed and reloaded when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter baseFragmentPageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(baseFragmentPageAdapter);
        // Links pager scroll and selection events to the indicator so that the tabs and the pages
        // stay in step.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        // The layout must contain the magic_indicator and view_pager ids looked up in initView.
        return R.layout.activity_history_index;
    }
}
