/*
 * Builds the live-broadcast home tab: a header with search and two filter buttons, an optional
 * image banner of activities, and a scrollable category tab strip bound to a pager of child list
 * fragments. On load it asks the presenter for data, and the success callback splits the result
 * into banner items and categories. Each category becomes one tab title and one
 * HomeLiveChildrenFragment, created with the current city and series filters. The filter values
 * themselves arrive as sticky EventBus messages from the city and brand pickers this screen
 * navigates to.
 */
package com.lanvitor.apps.roadc.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.StatusBarUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.MainActivity;
import com.lanvitor.apps.roadc.adapter.index.ImageNormalAdapter;
import com.lanvitor.apps.roadc.base.BaseFragmentPageAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.LiveUserBrandListBean;
import com.lanvitor.apps.roadc.bean.LiveUserBrandSeriesListBean;
import com.lanvitor.apps.roadc.bean.LiveUserCityListBean;
import com.lanvitor.apps.roadc.bean.live.CategoriesNActivitiesBeann;
import com.lanvitor.apps.roadc.fragment.live.HomeLiveChildrenFragment;
import com.lanvitor.apps.roadc.interfaces.contract.LiveFragmentContract;
import com.lanvitor.apps.roadc.interfaces.presenter.LivePresenterImpl;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.banner.listener.OnBannerListener;
import com.lanvitor.apps.roadc.view.banner.transformer.DefaultTransformer;
import com.lanvitor.apps.roadc.view.banner.view.BannerView;
import com.lanvitor.apps.roadc.view.tablayout.HXLinePagerIndicator;
import com.lanvitor.apps.roadc.view.textview.QuotationDropdownButton;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the MVP view callback target for LivePresenterImpl and the EventBus subscriber that
 * receives the picker results.
 */
public class LiveFragment extends BaseStateMVPFragment<LiveFragmentContract.ILiveFragmentView, LivePresenterImpl>
        implements LiveFragmentContract.ILiveFragmentView<CategoriesNActivitiesBeann> {

    private BannerView banner;

    //头部Banner
    private RelativeLayout mRlBanner;

    //头部标题栏
    private TextView mTvTitle, mTvSearchDes;
    //头部搜索框
    private LinearLayout mTvSearch;

    /**
     * Left button holds the chosen region, right one the chosen series or brand; the boolean
     * passed to setTextColor marks whether a real choice is shown.
     */
    private QuotationDropdownButton mTvChooseAddress, mTvChoosePs;

    //下部通用tablayout
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private CoordinatorLayout mCoordinator;

    /**
     * Kept index-aligned with mTitleList: entry i of each comes from the same category, and both
     * are handed together to the pager adapter.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;//标题集合

    private List<CategoriesNActivitiesBeann.CategoriesBean> cateListBeanList;

    /**
     * Both filters start at "0", the value the event handler also treats as the unselected city;
     * they are read only when child fragments are created in setFragmentView.
     */
    private String city_id = "0";
    private String psid = "0";

    @Override
    protected LivePresenterImpl createPresenter() {
        // The presenter gets a WeakReference, so it does not hold this fragment strongly.
        return new LivePresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // during attach.
        activity = (MainActivity) context;
    }

    @Override
    protected void requestApi() {
        // Guarded because the presenter may not exist yet when the base class calls this.
        if (null != mPresenter) {
            mPresenter.handleLiveData();
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (null != mPresenter) {
            mPresenter.handleLiveData();
        }
    }

    @Override
    public void initData() {
        // The three lists are created empty here; setFragmentView and the tab adapter rely on them
        // being non-null.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        cateListBeanList = new ArrayList<>();

    }

    @Override
    public void initView(View rootView) {
        initFindViewById(rootView);
    }

    private void initFindViewById(View view) {
        mTvTitle = view.findViewById(R.id.title);
        mTvSearch = view.findViewById(R.id.ll_search);
        mTvSearchDes = view.findViewById(R.id.tv_search);

        mRlBanner = view.findViewById(R.id.rl_banner);
        banner = view.findViewById(R.id.banner);

        mMagicIndicator = view.findViewById(R.id.magic_indicator);
        mTvChooseAddress = view.findViewById(R.id.ddb_view_1);
        mTvChoosePs = view.findViewById(R.id.ddb_view_2);
        mViewPager = view.findViewById(R.id.view_pager);
        mCoordinator = view.findViewById(R.id.coordinator);

        // The status bar is made translucent, so the coordinator is padded down by the status-bar
        // height to keep the header from drawing under it.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
        mCoordinator.setPadding(0, statusBarHeight, 0, 0);

        mTvTitle.setText("直播预告");
        mTvSearchDes.setText("可以搜索直播名称/内容");

        mTvChooseAddress.setText("选择地区");
        mTvChoosePs.setText("选择车系");

        // false is the placeholder look, matching what the event handler sets when the city id is
        // "0".
        mTvChooseAddress.setTextColor(false);
        mTvChoosePs.setTextColor(false);

    }

    @Override
    public void initListener() {
        mTvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // NoDoubleClickListener filters rapid repeat taps so the search page is not pushed
                // twice; the two filter buttons below use a plain listener.
                ARouterUtils.navigation("/live/search");
            }
        });

        mTvChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the picker; the chosen city comes back as a sticky EventMessage with
                // code 25 handled in onMainThreadLoginSuccess.
                ARouter.getInstance().build("/live/check_city").navigation();
            }
        });

        mTvChoosePs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker can answer with either a series (code 26) or a brand (code 27); both
                // end up in psid.
                ARouter.getInstance().build("/live/check_brand").navigation();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the translucent, light-mode status bar each time the fragment is shown
        // through show/hide transactions; setUserVisibleHint below covers being shown as a pager
        // page.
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
    public void setLiveDataSuccess(CategoriesNActivitiesBeann data) {
        // A null result, or null or empty categories, leaves the status layout as it was; null
        // activities leave the banner untouched, while an empty list hides it inside setBanner.
        if (null != data) {
            List<CategoriesNActivitiesBeann.ActivitiesBean> activities = data.getActivities();
            if (null != activities) {
                setBanner(activities);
            }

            List<CategoriesNActivitiesBeann.CategoriesBean> categories = data.getCategories();
            if (null != categories && categories.size() > 0) {
                setFragmentView(categories);
            }
        }
    }

    /**
     * Also guards against empty input itself, showing the empty state, although setLiveDataSuccess
     * only calls it with a non-empty list.
     */
    private void setFragmentView(List<CategoriesNActivitiesBeann.CategoriesBean> lists) {
        if (null != lists && lists.size() > 0) {

            // cateListBeanList is fully replaced with the new categories, whereas titles and
            // fragments are appended in the loop below.
            cateListBeanList.clear();
            cateListBeanList.addAll(lists);

            statusLayoutManager.showContent();

            for (int i = 0; i < lists.size(); i++) {
                mTitleList.add(lists.get(i).getTitle());
                String id = lists.get(i).getId();
                // Each child is created with the category id plus the city and series filters as
                // they stand at this moment.
                HomeLiveChildrenFragment homeLiveChildrenFragment = HomeLiveChildrenFragment.getInstance(city_id, psid, id);
                mFragmentList.add(homeLiveChildrenFragment);
            }
            // The indicator is configured before the pager adapter is set, and bound to the same
            // ViewPager so scrolls move the indicator line.
            initMagicIndicator();
            initViewPager();
        } else {
            statusLayoutManager.showEmptyData();
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Adjust mode off makes the tab strip scroll horizontally instead of stretching the tabs
        // across the full width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Count follows mTitleList, so the number of tabs always equals the number of
                // pager fragments.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(view -> {
                    // Bounds check keeps a stale tab click from asking the pager for a page that
                    // no longer exists.
                    if (mTitleList.size() > index && index >= 0) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                // The underline is 3dp high, 25dp wide with 2dp rounded corners; the accelerate
                // and decelerate interpolators make its two ends move at different rates while
                // sliding between tabs.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initViewPager() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Setting the limit to the page count keeps every category fragment alive offscreen, so
        // swiping back does not rebuild a list; ViewPager raises values below 1 to 1.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());

        // Child fragment manager is used because these pages are nested inside this fragment.
        BaseFragmentPageAdapter mVpAdapter = new BaseFragmentPageAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mVpAdapter);
        mViewPager.setCurrentItem(0);
    }

    private void setBanner(List<CategoriesNActivitiesBeann.ActivitiesBean> activitiesBean) {

        // Empty activity lists hide the whole banner container instead of showing a blank slider.
        if (activitiesBean.size() > 0) {
            mRlBanner.setVisibility(View.VISIBLE);

            // The banner is screen width minus 32dp of margin, with a 5:2 aspect ratio; for
            // example a 1080px-wide screen at density 3 gives 1080 − 96 = 984px wide and 984 × 2 /
            // 5 = 393.6, truncated to 393px high.
            int widths = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32);
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            params.width = widths;
            params.height = (int) (widths * 2 / 5f);
            banner.setLayoutParams(params);

            // Only the cover URLs go to the banner, so slide position i maps back to
            // activitiesBean.get(i) in the click handler.
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < activitiesBean.size(); i++) {
                urls.add(activitiesBean.get(i).getCover());
            }
            // Every slide is kept loaded; auto-play advances every 3000 ms with a 1500 ms
            // transition.
            banner.setOffscreenPageLimit(urls.size());
            banner.setAnimationDuration(1500);
            banner.setBannerStyle(1);
            banner.setImageLoader(new ImageNormalAdapter());
            banner.setBannerAnimation(DefaultTransformer.class);
            banner.isAutoPlay(true);
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(6);
            // update is called after all settings above so the banner is rebuilt with them
            // applied.
            banner.update(urls);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Position is checked against the captured list, so a click index outside it
                    // does nothing.
                    if (activitiesBean.size() > position && position >= 0) {
                        CategoriesNActivitiesBeann.ActivitiesBean bean = activitiesBean.get(position);
                        //live_id为"0"时打开网页，否则进入直播详情
                        if ("0".equals(bean.getLive_id())) {
                            ARouter.getInstance().build("/base/webview")
                                    .withString("url", bean.getUrl())
                                    .withString("title", "" + bean.getTitle())
                                    .navigation();
                        } else {
                            Bundle sBundle = new Bundle();
                            // pageType 1 and detailId tell the detail page which live item to
                            // load; no bean is passed, so the detail page receives only the id.
                            sBundle.putInt("pageType", 1);
                            sBundle.putString("detailId", bean.getLive_id());
                            sBundle.putSerializable("bean", null);
                            ARouterUtils.navigation("/live/detail", sBundle);
                        }
                    }
                }
            });
        } else {
            mRlBanner.setVisibility(View.GONE);
        }
    }


    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // The base class hides its own loading indicator first; the status layout's loading view
        // is then hidden too when one exists.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void setLiveDataEmpty() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void setLiveDataFailure() {
        // A failed request shows the same empty-data view as an empty result, so the user sees no
        // separate error state here.
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Returning true opts this fragment in to EventBus registration, which the @Subscribe
        // method below relies on.
        return true;
    }

    /**
     * Sticky delivery on the main thread means a pick posted while this fragment was not
     * registered is still received when it registers, and the UI can be touched directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage mes) {
        if (TextUtils.equals(mes.getFlag(), "mes_success")) {
            //25:选择城市 26:选择车系 27:选择品牌
            if (mes.getCode() == 25) {
                // Each branch checks the payload type before casting, so a message with the right
                // code but an unexpected event object is ignored.
                if (mes.getEvent() instanceof LiveUserCityListBean.ListBean.CitysBean) {
                    LiveUserCityListBean.ListBean.CitysBean bean = (LiveUserCityListBean.ListBean.CitysBean) mes.getEvent();
                    city_id = bean.getCity_id();
                    mTvChooseAddress.setText(bean.getCity_name());
                    // A city id of "0" keeps the placeholder colour even though the chosen city's
                    // name is shown.
                    if ("0".equals(city_id)) {
                        mTvChooseAddress.setTextColor(false);
                    } else {
                        mTvChooseAddress.setTextColor(true);
                    }
                }
            } else if (mes.getCode() == 26) {
                if (mes.getEvent() instanceof LiveUserBrandSeriesListBean.ListBeanX.ListBean) {
                    LiveUserBrandSeriesListBean.ListBeanX.ListBean bean = (LiveUserBrandSeriesListBean.ListBeanX.ListBean) mes.getEvent();
                    // Codes 26 and 27 both overwrite psid, the first with a series id and the
                    // second with a brand id, so whichever arrives last decides the filter.
                    psid = bean.getPsid();
                    mTvChoosePs.setText(bean.getPsname());
                    mTvChoosePs.setTextColor(true);
                }
            } else if (mes.getCode() == 27) {
                if (mes.getEvent() instanceof LiveUserBrandListBean.ListBean.LBean) {
                    LiveUserBrandListBean.ListBean.LBean bean = (LiveUserBrandListBean.ListBean.LBean) mes.getEvent();
                    psid = bean.getPbid();
                    mTvChoosePs.setText(bean.getName());
                    // A brand pick shows the brand name in the placeholder colour, unlike a series
                    // pick which uses the selected colour.
                    mTvChoosePs.setTextColor(false);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Layout must contain every view id looked up in initFindViewById, or those fields stay
        // null.
        return R.layout.fragment_live_layout;
    }
}
