/*
 * Shows what the user follows as four swipeable pages (users, car series, car models and shops)
 * under tab titles with a sliding underline. initData creates empty fragment and title lists.
 * initView records the MINE_ATTENTION_CLICK event, fills both lists in initFragment, and only then
 * calls initTitle, which reads them. A CommonNavigator draws the titles from mTitleList, and a
 * ViewPager shows mFragmentList. Title taps move the pager, and ViewPagerHelper.bind lets pager
 * movement move the underline, keeping the two views in step.
 */
package com.lanvitor.apps.roadc.activity.history;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.ColorUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.base.BaseFragmentPageAdapter;
import com.lanvitor.apps.roadc.fragment.follow.FollowAuthorFragment;
import com.lanvitor.apps.roadc.fragment.follow.FollowModelFragment;
import com.lanvitor.apps.roadc.fragment.follow.FollowPserisFragment;
import com.lanvitor.apps.roadc.fragment.follow.FollowShopFragment;
import com.lanvitor.apps.roadc.utils.MobUtils;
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
 * 我的关注
 */

public class FollowActivity extends BaseActivity {
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    /**
     * This list is paired by position with mFragmentList. Both are handed to the pager adapter, so
     * adding or reordering one means doing the same to the other.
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
        createTitleLayout("我的关注");

        // The MINE_ATTENTION_CLICK event is reported through MobUtils each time this screen's
        // views are built, before any page is created.
        MobUtils.getInstance().onEvent(this, "MINE_ATTENTION_CLICK");
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        // The order matters: initTitle reads the filled lists for the offscreen limit and the
        // adapter.
        initFragment();
        initTitle();

    }

    /**
     * The four pages are in a fixed order, matched one to one with the four titles below.
     */
    private void initFragment() {
        mFragmentList.add(FollowAuthorFragment.newInstance());
        mFragmentList.add(FollowPserisFragment.newInstance());
        mFragmentList.add(FollowModelFragment.newInstance());
        mFragmentList.add(FollowShopFragment.newInstance());
        mTitleList.add("用户");
        mTitleList.add("车系");
        mTitleList.add("车型");
        mTitleList.add("门店");
    }

    private void initTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode gives each of the four titles an equal share of the width rather than a
        // scrolling strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 only if the list has not been created yet. After initData it returns
                // the number of titles, 4 here.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                TextPaint paint = simplePagerTitleView.getPaint();
                paint.setFakeBoldText(true);
                // The final index is captured per title view, so tapping the fourth title (index
                // 3) opens the shops page.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator linePagerIndicator = new HXLinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // The 3, 25 and 2 values are in dp and converted to pixels for the device: line
                // height, line width and corner radius.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 25));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // With 4 pages and a limit of 4, every page is created immediately and none is destroyed
        // while swiping.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter fragmentPagerAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(fragmentPagerAdapter);
        // This ties the indicator to the pager's scroll and selection events, so the underline
        // slides and title colours change as pages move.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        // The layout is shared with the other screens in this package. It must provide the
        // magic_indicator and view_pager ids.
        return R.layout.activity_history_index;
    }

    @Override
    public void initListener() {

    }
}
