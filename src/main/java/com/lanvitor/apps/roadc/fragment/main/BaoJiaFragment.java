/*
 * Hosts the quote section as two swipeable NewCarFragment pages under a tab strip, with a search
 * button. initView sets things up in a fixed order: first the fragment and title lists, then the
 * tab navigator whose adapter reads the titles, then the ViewPager whose adapter takes both lists.
 * It then binds the tabs to the pager so swipes and tab taps stay in step. Whenever the fragment
 * becomes visible, through being shown or through the user-visible hint, the status bar is made
 * translucent with light-mode icons. The host must be a MainActivity, which this fragment keeps
 * for its status-bar, analytics and routing calls.
 */
package com.lanvitor.apps.roadc.fragment.main;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.StatusBarUtils;

import com.blankj.utilcode.util.ColorUtils;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.MainActivity;
import com.lanvitor.apps.roadc.base.BaseFragment;
import com.lanvitor.apps.roadc.base.BaseFragmentPageAdapter;
import com.lanvitor.apps.roadc.fragment.quotedprice.NewCarFragment;
import com.lanvitor.apps.roadc.utils.HostHelper;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.view.tablayout.HXLinePagerIndicator;
import com.lanvitor.commonlibs.appupdate.utils.YiLuStatusBarHelper;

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

public class BaoJiaFragment extends BaseFragment {


    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private LinearLayout mTvSearch;

    private List<Fragment> mFragmentList;
    private List<String> mTitleList;

    /**
     * This is set in onAttach and is null before then, which is why the visibility callbacks check
     * it.
     */
    private MainActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        this.activity = (MainActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics event is logged on every resume, not only the first one.
        MobUtils.getInstance().onEvent(activity, "ROOT_NAVIGATION_NEWCAR_CLICK");
    }

    /**
     * Supplies an empty title and a search icon to BaseFragment.
     */
    @Override
    protected String getTitle() {
        return "";
    }
    @Override
    protected int getRightDrawableResource() {
        return R.mipmap.icon_search;
    }
    /**
     * This covers show and hide switching, while setUserVisibleHint covers visibility driven by a
     * pager; both apply the same status-bar style.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && activity != null) {
            YiLuStatusBarHelper.translucent(activity, 0);
            YiLuStatusBarHelper.setStatusBarLightMode(activity);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && activity != null) {
            YiLuStatusBarHelper.translucent(activity, 0);
            YiLuStatusBarHelper.setStatusBarLightMode(activity);
        }
    }

    @Override
    public void initView(View view) {
        mTvSearch = view.findViewById(R.id.layout_right);
        mViewPager = view.findViewById(R.id.mViewPager);
        mMagicIndicator = getMagicIndicator();
        LinearLayout ll_newcarbg = view.findViewById(R.id.ll_baojia);
        // A top padding equal to the status-bar height keeps the content below the translucent
        // status bar.
        ll_newcarbg.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);
        // The order matters, because initMagicIndicator and initViewPager both read the lists that
        // initFragment creates.
        initFragment();
        initMagicIndicator();
        initViewPager();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mTvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Opens the global search web page on the current H5 host through a router URI.
                Router.start(activity, "road://open/webv?url=" + HostHelper.INSTANCE.getH5Host() + "/pages/global-search/global-search");
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_baojia;
    }



    private void initFragment() {
        mFragmentList = new ArrayList();
        // The page and title lists run in parallel: index 0 holds the first title with argument 0,
        // and index 1 holds the second title with argument 2.
        NewCarFragment f1 = NewCarFragment.newInstance(0);
        mFragmentList.add(f1);
        NewCarFragment f2 = NewCarFragment.newInstance(2);
        mFragmentList.add(f2);

        mTitleList = new ArrayList<>();
        mTitleList.add("新车");
        mTitleList.add("新能源");

    }

    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check covers the navigator asking for a count before the title list
                // exists.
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
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bounds check keeps an out-of-range index from moving the pager past
                        // the title list.
                        if (mTitleList.size() > index && index >= 0) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        // When getMagicIndicator yields null the navigator is not attached, but the pager still
        // works without tabs.
        if (mMagicIndicator != null) {
            mMagicIndicator.setNavigator(commonNavigator);
        }
    }

    private void initViewPager() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A limit equal to the page count keeps both pages alive instead of destroying the
        // off-screen one.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // The child fragment manager ties the pages to this fragment's lifecycle instead of the
        // activity's.
        BaseFragmentPageAdapter mAdapter = new BaseFragmentPageAdapter(getChildFragmentManager(),
                mFragmentList, mTitleList);
        mViewPager.setAdapter(mAdapter);
        if (mMagicIndicator != null) {
            ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        }
        mViewPager.setCurrentItem(0);
    }

    /**
     * Lets outside code switch tabs; it does nothing before initView has created the pager, or
     * when there is only one page.
     */
    public void setViewPager (int position) {
        if (mViewPager != null && mFragmentList.size() > 1) {
            mViewPager.setCurrentItem(position);
        }
    }

}
