/*
 * Builds a titled screen of tabbed pages. A subclass passes the screen title and the tab titles to
 * the constructor and supplies the matching fragments through createFragments. initView sets the
 * title and then calls showTabs. That method puts the fragments in the view_pager of
 * activity_history_index and draws one clickable title per tab in magic_indicator, linked to the
 * pager.
 */
package com.lanvitor.apps.roadc.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ColorUtils;
import com.lanvitor.apps.roadc.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A titled screen of a few lists, a tab each over a pager (activity_history_index).
 */
public abstract class BaseTabsActivity extends BaseActivity {

    /**
     * Screen title, shown by createTitleLayout in initView.
     */
    private final String mTitle;
    /**
     * Tab titles. They set the tab count, and BaseFragmentPageAdapter shares the same list for
     * page titles.
     */
    private final List<String> mTitleList;

    /**
     * Subclasses fix the title and the tab titles at construction, before any view exists.
     */
    protected BaseTabsActivity(String title, List<String> tabTitles) {
        mTitle = title;
        mTitleList = tabTitles;
    }

    /** The tabs' lists, in the order of their titles. */
    protected abstract List<Fragment> createFragments();

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        // The title bar is set before the tabs are built. createFragments is called on each
        // initView, so it should return new fragments each time.
        createTitleLayout(mTitle);
        showTabs(this, createFragments(), mTitleList);
    }

    /** The lists in the pager of activity_history_index, with a tab of each one's title above it. */
    public static void showTabs(FragmentActivity activity, List<Fragment> fragments, List<String> titles) {
        ViewPager viewPager = activity.findViewById(R.id.view_pager);
        // The limit is the page count, so every page stays alive once created. With 3 fragments, a
        // limit of 3 keeps all three pages around while the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new BaseFragmentPageAdapter(activity.getSupportFragmentManager(), fragments, titles));
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Adjust mode spreads the tab titles over the navigator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, but the page count comes from fragments, so the
                // two lists need the same length for tabs and pages to line up.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(16);
                titleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                // A tap switches the pager to this tab's page. The index is captured per title
                // view.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the tabs; the selected title's color alone marks the
                // current one.
                return null;
            }
        });
        MagicIndicator magicIndicator = activity.findViewById(R.id.magic_indicator);
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the title colors in step with the pager's scrolling and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        // Both the pager and the indicator are looked up in this layout.
        return R.layout.activity_history_index;
    }
}
