/*
 * Builds the short-video tab. On lazy init the presenter requests the category list.
 * getCateListSuc turns each category into a tab title and a VideoChildFragment, then builds the
 * ViewPager and a MagicIndicator tab strip and binds them together. Whenever the page becomes
 * visible, the status bar is made translucent with light mode. The title bar's right icon opens
 * the search route.
 */
package com.lanvitor.apps.roadc.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.StatusBarUtils;

import com.blankj.utilcode.util.ColorUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.MainActivity;
import com.lanvitor.apps.roadc.base.BaseFragmentPageAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.VideoGetCateListBean;
import com.lanvitor.apps.roadc.fragment.video.VideoChildFragment;
import com.lanvitor.apps.roadc.interfaces.contract.VideoFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.VideoFragmentPresenterImpl;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.tablayout.HXLinePagerIndicator;
import com.lanvitor.commonlibs.appupdate.utils.YiLuStatusBarHelper;

import java.lang.ref.WeakReference;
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
 * 小视频页面
 */
public class VideoFragment extends BaseStateMVPFragment<VideoFragmentContainer.IVideoFragmentView, VideoFragmentPresenterImpl> implements VideoFragmentContainer.IVideoFragmentView<VideoGetCateListBean> {


    private static final String TAG = "VideoFragment";
    /**
     * Set by casting the context in onAttach and null before that; it is needed for the status bar
     * calls, the top padding and the tab navigator.
     */
    private MainActivity activity;

    private ViewPager fragment_pages_view_pager;
    private MagicIndicator tabs_magic_indicator;

    /**
     * Parallel to mTitles: both are appended in the same loop, so fragment i belongs to tab title
     * i.
     */
    private List<Fragment> mFragments = new ArrayList<>();  //视图数组的存储
    private List<String> mTitles = new ArrayList<>();       //标题数组的存储

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is always attached to a MainActivity.
        activity = (MainActivity) context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers show/hide transactions: each time the fragment is shown again the status bar
        // style is reapplied, since other tabs may have changed it.
        if (!hidden && activity!=null){
            YiLuStatusBarHelper.translucent(activity,0);
            YiLuStatusBarHelper.setStatusBarLightMode(activity);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the case where the fragment lives inside a pager and gets visibility through this
        // hint instead of onHiddenChanged.
        if (isVisibleToUser && activity!=null){
            YiLuStatusBarHelper.translucent(activity,0);
            YiLuStatusBarHelper.setStatusBarLightMode(activity);
        }
    }

    @Override
    protected int getRightDrawableResource() {
        return R.mipmap.icon_search;
    }

    @Override
    protected String getTitle() {
        return "小视频";
    }

    @Override
    protected View.OnClickListener getRightLayoutClickListener() {
        return rightLayoutClickListener;
    }

    /**
     * Returned by getRightLayoutClickListener so the base class can attach it to the search icon
     * in the title bar.
     */
    private View.OnClickListener rightLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ARouterUtils.navigation("/index/search");
        }
    };

    @Override
    protected VideoFragmentPresenterImpl createPresenter() {
        return new VideoFragmentPresenterImpl(new WeakReference<VideoFragmentContainer.IVideoFragmentView>(this));
    }


    @Override
    public void getCateListSuc(VideoGetCateListBean stateBean) {
        // A null bean or a null category list shows the empty page. A non-null but empty list
        // shows content with no tabs. For example, categories A and B give titles [A, B] and
        // fragments [child(codeA), child(codeB)].
        if (stateBean != null && stateBean.getCateList() != null) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            //分类列表
            for (VideoGetCateListBean.CateListBean bean : stateBean.getCateList()) {
                mTitles.add(bean.getName());
                mFragments.add(VideoChildFragment.getInstance(bean.getCode()));
            }
            initFragment();

        }else if(statusLayoutManager!=null){
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        // Only hides the status layout's loading view.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    protected void requestApi() {
        // Uses mPresenter without a null check, so this must run after the base class has created
        // the presenter.
        mPresenter.HandleGetCateList();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The category request is made once the fragment is first shown rather than on creation.
        requestApi();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(@NonNull View rootView) {
        fragment_pages_view_pager = rootView.findViewById(R.id.fragment_pages_view_pager);           //拿到ViewPager
        tabs_magic_indicator = rootView.findViewById(R.id.video_fragment_tabs_magic_indicator);     //拿到ctl
        CoordinatorLayout coordinator = rootView.findViewById(R.id.coordinator);     //拿到coordinator
        // Top padding equal to the status bar height keeps the tabs below the translucent status
        // bar.
        coordinator.setPadding(0,StatusBarUtils.getStatusBarHeight(activity),0,0);
    }

    @Override
    public void initListener() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_video;
    }

    private void initFragment() {
        // The pager adapter is set first so the indicator binds to a pager that already has its
        // pages.
        initViewPager();
        initMagicIndicator();//与ViewPager 绑定
    }

    /**
     * 初始化 Magic Indicator
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // With adjust mode off, tabs keep their own width and the strip scrolls instead of sharing
        // the width equally.
        commonNavigator.setAdjustMode(false);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count follows mTitles, which has the same length as mFragments.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                simplePagerTitleView.getPaint().setFakeBoldText(true);

                simplePagerTitleView.setOnClickListener(view -> {
                    // Ignores clicks whose index is outside the current title list before
                    // switching pages.
                    if (mTitles.size() > index && index >= 0) {
                        fragment_pages_view_pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                // The selected-tab line is 3 dp high and 25 dp wide with 2 dp rounded corners,
                // each converted to pixels for this context.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The line's start edge speeds up and its end edge slows down, which stretches the
                // line while it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);

        tabs_magic_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping pages
        // moves the tab highlight.
        ViewPagerHelper.bind(tabs_magic_indicator, fragment_pages_view_pager);
    }

    /**
     * 初始化 viewpager
     */
    private void initViewPager() {
        // The offscreen limit equals the page count, so every category page stays alive once
        // created. With 5 categories, up to 5 pages on each side are kept.
        fragment_pages_view_pager.setOffscreenPageLimit(mFragments.size());
        BaseFragmentPageAdapter adapter = new BaseFragmentPageAdapter(getChildFragmentManager(), mFragments, mTitles);
        fragment_pages_view_pager.setAdapter(adapter);
        // Selecting page 0 is only done when there is at least one page.
        if (mFragments.size() > 0) {
            //强制刷新 viewPager
            fragment_pages_view_pager.setCurrentItem(0);
        }
    }

}
