/*
 * Shows the user's saved items as three swipeable pages (articles, videos and short videos) under
 * a row of tab titles with a sliding underline. initData creates the two empty lists. initView
 * then fills them through initFragment before initTitle reads them, so initData has to run before
 * initView. initTitle connects a MagicIndicator navigator and a ViewPager to the same title list.
 * Tapping a title moves the pager, and ViewPagerHelper.bind sends pager scrolls back to the
 * indicator so the underline follows.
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
import com.lanvitor.apps.roadc.fragment.collect.CollectContentFragment;
import com.lanvitor.apps.roadc.fragment.collect.CollectSmallVideoFragment;
import com.lanvitor.apps.roadc.fragment.collect.CollectVideoFragment;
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
 * 我的收藏
 */
public class CollectActivity extends BaseActivity {
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    /**
     * The fragment at index i appears under the title at index i in mTitleList. Both lists go to
     * the pager adapter, so they must keep the same length and order.
     */
    private List<Fragment> mFragmentList;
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
        createTitleLayout("我的收藏");

        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        // initFragment must come before initTitle, because initTitle reads mFragmentList for the
        // offscreen limit and builds the adapter from both lists.
        initFragment();
        initTitle();
    }

    /**
     * The three pages are in a fixed order. Any page added here needs a matching title added at
     * the same position.
     */
    private void initFragment() {
        mFragmentList.add(CollectContentFragment.newInstance());
        mFragmentList.add(CollectVideoFragment.newInstance());
        mFragmentList.add(CollectSmallVideoFragment.newInstance());
        mTitleList.add("文章");
        mTitleList.add("视频");
        mTitleList.add("小视频");
    }

    private void initTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the indicator's full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows the title list. The null check only matters if the count is
                // asked for before initData has created the list.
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
                // Each title captures its own index, so tapping the second title (index 1) moves
                // the pager to page 1.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator linePagerIndicator = new HXLinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 25));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // The limit equals the page count (3 here), so all three pages are created up front and
        // kept, and switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter fragmentPagerAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(fragmentPagerAdapter);
        // Bind only after both the navigator and the pager adapter are set, so pager scroll and
        // selection events drive the underline and title colours.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        // FollowActivity and HistoryActivity use the same layout. It must contain the
        // magic_indicator and view_pager ids looked up in initView.
        return R.layout.activity_history_index;
    }

    @Override
    public void initListener() {
    }
}
