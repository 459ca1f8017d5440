/*
 * Shows the user's browsing history as four swipeable pages (car series, articles, videos and
 * short videos) with a tab title row and sliding underline above them. initData creates the lists,
 * initView fills them in initFragment, and then initTitle builds the indicator and pager from
 * them, so initData has to run before initView. The title list feeds both the CommonNavigator and
 * the pager adapter. Clicks on titles and swipes on the pager keep each other in step through the
 * click listeners and ViewPagerHelper.bind.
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
import com.lanvitor.apps.roadc.fragment.history.HistoryCarFragment;
import com.lanvitor.apps.roadc.fragment.history.HistoryContentFragment;
import com.lanvitor.apps.roadc.fragment.history.HistorySmallVideoFragment;
import com.lanvitor.apps.roadc.fragment.history.HistoryVideoFragment;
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

public class HistoryActivity extends BaseActivity {
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    /**
     * These titles pair by position with mFragmentList. For example, index 0 is the car series
     * page under its matching title.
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
        createTitleLayout("浏览记录");

        // The fragment lists are filled first because initTitle reads their sizes and contents
        // right after.
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        initFragment();
        initTitle();

    }

    /**
     * The page order here sets the tab order. Each fragment added needs a title added at the same
     * index.
     */
    private void initFragment() {
        mFragmentList.add(HistoryCarFragment.newInstance());
        mFragmentList.add(HistoryContentFragment.newInstance());
        mFragmentList.add(HistoryVideoFragment.newInstance());
        mFragmentList.add(HistorySmallVideoFragment.newInstance());
        mTitleList.add("车系");
        mTitleList.add("文章");
        mTitleList.add("视频");
        mTitleList.add("小视频");
    }

    private void initTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // In adjust mode the four titles split the indicator width evenly instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check only guards a call made before initData has created the list.
                // Otherwise the count is 4.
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
                // Each title captures its own index, so tapping the third title (index 2) shows
                // the video page.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator linePagerIndicator = new HXLinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // Line height 3 dp, width 25 dp and corner radius 2 dp are each turned into pixels
                // for the current screen density.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 25));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // The offscreen limit equals the page count (4), so every history page is built at once
        // and stays alive while switching tabs.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter fragmentPagerAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(fragmentPagerAdapter);
        // Binding comes after the adapter is set, so the indicator follows scroll and page-change
        // events from the pager.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // Starts on the first tab, car series.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        // This layout is also used by CollectActivity and FollowActivity. It must hold
        // magic_indicator and view_pager.
        return R.layout.activity_history_index;
    }

    @Override
    public void initListener() {

    }
}
