/*
 * Shows one car model's detail screen. initView finds the views and asks the presenter for the
 * model's base info by mid, and setSuccessDataView fills the header from the reply: picture, photo
 * count, prices, favourite and compare-button state, and the new-energy figures when type is 2. It
 * also builds one pager page per recognised server tab. Clicks either open other screens through
 * ARouter or IntellijCall, or call the presenter to favourite the model or add it to compare;
 * those replies come back through setAttModelSuccess and addCompareModelsSuccess. Adding to
 * compare posts an EventBus message with code 16, which this activity also receives and uses to
 * adjust pkCount, the red badge on mTvPk and the compare button. An app-bar offset listener keeps
 * state in one of the STATES values for isExpandedStateCollapsed.
 */
package com.lanvitor.apps.roadc.activity.choose;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseFragmentPageAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.choose.CarBaoJiaDetailBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.fragment.choose.CarBaoJiaMarketFragment;
import com.lanvitor.apps.roadc.fragment.choose.CarBaoJiaQuotationFragment;
import com.lanvitor.apps.roadc.fragment.choose.CarBaoJiaShopFragment;
import com.lanvitor.apps.roadc.interfaces.contract.CarBaoJiaDetailContract;
import com.lanvitor.apps.roadc.interfaces.presenter.CarBaoJiaDetailPresenterImpl;
import com.lanvitor.apps.roadc.utils.AskPriceActivityActionStartUtils;
import com.lanvitor.apps.roadc.utils.HostHelper;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.reddotview.YCRedDotView;
import com.lanvitor.apps.roadc.view.share.BaseShareDialog;
import com.lanvitor.apps.roadc.view.share.ShareHelper;
import com.lanvitor.apps.roadc.view.tablayout.HXLinePagerIndicator;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * 车型详情Actvity
 *
 */
public class CarTypeDetailActivity extends BaseMVPActivity<CarBaoJiaDetailContract.ICarBaoJiaDetailView, CarBaoJiaDetailPresenterImpl> implements CarBaoJiaDetailContract.ICarBaoJiaDetailView<CarBaoJiaDetailBean> {


    private ImageView mIvCarImage;
    private TextView mTvCarCount;
    private Button mBtnBack;
    private ImageView mIvShare;
    private TextView mTvFollow;
    /**
     * Public, and the target both of the red compare badge and of the ball animation's end point.
     */
    public TextView mTvPk;
    private TextView mTvCarName;
    private TextView mTvCarPrice;
    private TextView mTvCarDirectPrice;
    private LinearLayout mLlConfig;
    private Toolbar mToolbar;
    private CollapsingToolbarLayout mCollapsingLayout;
    private TextView mTvTitle;
    private TextView mTvAddress;
    private LinearLayout mLlLayoutRight;
    private MagicIndicator mMagicIndicator;
    private AppBarLayout mAppBar;
    private ViewPager mViewPager;
    /**
     * Parallel lists: index i of mFragmentList is the page whose tab title is index i of
     * mTitleList. The pager adapter and the indicator both read these same instances, so they must
     * always be changed together.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    /**
     * Copy of the last non-empty tabs list from the server, replaced on each load that carries
     * tabs.
     */
    private List<CarBaoJiaDetailBean.TabsBean> tabs;
    private BaseFragmentPageAdapter mTabFragmentAdapter;
    /**
     * Set by addFragment when its tab arrives and used by the tab click handler to scroll that
     * page to top; null until its tab is seen.
     */
    private CarBaoJiaShopFragment carBaoJiaShopFragment;
    private CarBaoJiaMarketFragment carBaoJiaMarketFragment;
    private CarBaoJiaQuotationFragment carBaoJiaQuotationFragment;
    private CoordinatorLayout mCoordinator;
    private RelativeLayout mTitleLayout;
    private LinearLayout mBtnPrice;
    private TextView btnWord;
    private LinearLayout mLlBottomView;
    private TextView tvConfig;
    private TextView tvJsq;
    private TextView tvConfigPk;
    private FrameLayout fl_jsq;
    private View view_line;

    /**
     * Last favourite flag from the server or from setAttModelSuccess; the follow click passes it
     * unchanged to getAttModel together with mid.
     */
    private int attention;
    /**
     * Holds a STATES value and is written only by the app-bar offset listener. It starts at 0,
     * which matches none of the constants until the first offset callback.
     */
    private int state;

    private boolean isHavePic = false;   //判断是否有实拍图
    /**
     * Count shown on the compare badge. Each load sets it, code-16 events add to or subtract from
     * it, and zero or less hides the badge.
     */
    private int pkCount = 0;
    /**
     * Follows the selected page through onPageSelected, so a tab click can tell whether it hit the
     * page already shown.
     */
    private int firstIndex = 0;//默认第一个Index
    /**
     * Filled from the "mid" extra by the injector; used as the model id in every request, route,
     * share dialog and URL below.
     */
    String mid;
    /**
     * Values 0, 1 and 2 choose which header blocks show; any other value leaves the layout's own
     * visibility in place.
     */
    int type;//车型类型，2：新能源


    @Override
    public CarBaoJiaDetailPresenterImpl createPresenter() {
        // The presenter holds this view only through a weak reference, so it does not keep the
        // activity reachable after it is gone.
        return new CarBaoJiaDetailPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }


    @Override
    public void initData() {
        getIntent();
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        tabs = new ArrayList<>();
    }

    @Override
    public void initView(View rootView) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        initFindViewById();
        initAppBarListener();
        statusLayoutManager.showLoading();
        getData();
    }

    /**
     * Sends the model id as the single "mid" parameter. It runs on first show, on retry and after
     * a city change (event code 2).
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("mid", mid);
        mPresenter.getModelBaseInfo(params);
    }


    /**
     * Besides finding views, it sets the badge from pkCount, which is still 0 here so no badge is
     * created. It also chooses header blocks by type: 0 shows only the calculator, 1 shows only
     * the divider, and 2 shows the energy block and the calculator.
     */
    private void initFindViewById() {
        mIvCarImage = findViewById(R.id.iv_car_image);
        mTvCarCount = findViewById(R.id.tv_car_count);
        mTvCarName = findViewById(R.id.tv_car_name);
        mTvCarPrice = findViewById(R.id.tv_car_price);
        mTvCarDirectPrice = findViewById(R.id.tv_car_direct_price);
        mLlConfig = findViewById(R.id.ll_config);
        mToolbar = findViewById(R.id.toolbar);
        mCollapsingLayout = findViewById(R.id.collapsing_layout);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mAppBar = findViewById(R.id.app_bar);
        mViewPager = findViewById(R.id.view_pager);
        mCoordinator = findViewById(R.id.coordinator);
        mTvFollow = findViewById(R.id.tv_follow);
        mTvPk = findViewById(R.id.tv_pk);
        mBtnPrice = findViewById(R.id.btn_price);
        btnWord = findViewById(R.id.btnWord);
        mLlBottomView = findViewById(R.id.ll_bottom_view);
        tvConfig = findViewById(R.id.tv_config);
        tvJsq = findViewById(R.id.tv_jsq);
        tvConfigPk = findViewById(R.id.tv_config_pk);
        fl_jsq = findViewById(R.id.fl_jsq);
        view_line = findViewById(R.id.view_line);
        llEnergy = findViewById(R.id.ll_energy);
        tv_energy1 = findViewById(R.id.tv_energy1);
        tv_energy2 = findViewById(R.id.tv_energy2);
        tv_energy3 = findViewById(R.id.tv_energy3);
        tv_energy4 = findViewById(R.id.tv_energy4);
        mTvTitle = findViewById(R.id.tv_title);
        mBtnBack = findViewById(R.id.btn_back);
        mTvAddress = findViewById(R.id.tv_address);
        mLlLayoutRight = findViewById(R.id.ll_layout_right);
        mIvShare = findViewById(R.id.iv_share);
        setRedCountView(pkCount);

        //显示新能源
        switch (type) {
            case 0:
                llEnergy.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                fl_jsq.setVisibility(View.VISIBLE);
                break;
            case 1:
                llEnergy.setVisibility(View.GONE);
                view_line.setVisibility(View.VISIBLE);
                fl_jsq.setVisibility(View.GONE);
                break;
            case 2:
                llEnergy.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.GONE);
                fl_jsq.setVisibility(View.VISIBLE);
                break;
        }

        //设置城市定位
        String address = LocationPrefrencesUtlis.getChooseAddressStr(this);
        // The saved chosen city replaces the layout's text only when it is non-empty.
        if (address != null && address.length() > 0)
            mTvAddress.setText(address);

    }

    @Override
    public void initListener() {
        // One listener serves every clickable view and branches on view id; most branches log an
        // analytics event before acting.
        View.OnClickListener clickListener = view -> {
            switch (view.getId()) {
                case R.id.btn_back://返回键
                    MobUtils.getInstance().onEvent(this, "");
                    this.finish();
                    break;
                case R.id.iv_share://分享
                    YiLuEvent.onEvent("YILU_APP_CXLB_FX_C");
                    BaseShareDialog baseShareDialog = new BaseShareDialog(this, ShareHelper.TYPE_PB, mid);
                    baseShareDialog.show();
                    break;
                case R.id.iv_car_image://车辆实拍图
                    // The picture screen opens only when the last load reported at least one
                    // photo; otherwise the click does nothing.
                    if (isHavePic) {
                        MobUtils.getInstance().onEvent(this, "NEWCAR_MODEL_PICTURE_CLICK");
                        Bundle bundle = new Bundle();
                        bundle.putString("mid", mid);
                        bundle.putInt("from", 2);
                        ARouterUtils.navigation("/index/activity_car_picture", bundle);
                    }
                    break;
                case R.id.tv_address://城市定位
                    MobUtils.getInstance().onEvent(this, "NEWCAR_MODEL_REGION_CLICK");
                    IntellijCall.create("cityPicker", "open")
                            .put("city", mTvAddress.getText().toString())
                            .call(this);
                    break;
                case R.id.ll_full_pay_car://全款购车
                    BaseToast.showRoundRectToast("全款购车");
                    break;
                case R.id.ll_loans_pay_car://分期购车
                    BaseToast.showRoundRectToast("全款购车");
                    break;
                case R.id.tv_follow://收藏
                    // Favouriting needs a logged-in user; without one the login screen opens and
                    // no request is sent.
                    if (AppSession.getInstance().getUser().isLogined()) {
                        MobUtils.getInstance().onEvent(this, "NEWCAR_SERIES_MODELCOLLECTION_CLICK");
                        mPresenter.getAttModel(mid, attention);
                    } else {
                        RouterHelper.startLogin(this, null);
                    }
                    break;
                case R.id.tv_pk://PK
                    MobUtils.getInstance().onEvent(this, "NEWCAR_MODEL_PK_CLICK");
                    ARouterUtils.navigation("/compare/select");
                    break;
                case R.id.btn_price://立即询价
                    MobUtils.getInstance().onEvent(this, "NEWCAR_MODEL_CARINQUIRY_CLICK");
                    AskPriceActivityActionStartUtils.fromModelPage(mid);
                    break;
                case R.id.tv_config://配置参数
                    MobUtils.getInstance().onEvent(this, "NEWCAR_MODEL_PARAMETER_CLICK");
                    // The parameter screen takes a list of ids, so the single model id is wrapped
                    // in a one-element list and passed as a Serializable.
                    List<String> midList = new ArrayList<>();
                    midList.add(mid);
                    ARouter.getInstance().build("/baojia/comparedetailfromcar")
                            .withSerializable("midList", (Serializable) midList)
                            .withInt("from", 134)
                            .navigation();
                    break;
                case R.id.tv_jsq://计算器
                    YiLuEvent.onEvent("YILU_APP_CXLB_JSQ_C");
                    // The calculator page URL is the H5 host plus a fixed path, with mid appended
                    // as the query value.
                    IntellijCall.create("webv", "open")
                            .put("url", HostHelper.INSTANCE.getH5Host() + "/pages/car-calc/index?mid=" + mid)
                            .call(this);
                    break;
                case R.id.tv_config_pk://车型pk加入对比
                    // The button is greyed at once and the ball then flies from it to mTvPk. The
                    // button is made unclickable only later, when the code-16 event lists this
                    // mid.
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_price_carinfo_icon3);
                    tvConfigPk.setCompoundDrawablePadding(SizeUtils.dp2px(2));
                    tvConfigPk.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tvConfigPk.setTextColor(getResources().getColor(R.color.base_text_hint));
                    //发送加入对比请求
                    addCompareModels(mid);
                    //做个动画
                    startAnim(tvConfigPk, mTvPk);
                    break;
            }
        };

        mBtnBack.setOnClickListener(clickListener);
        mIvShare.setOnClickListener(clickListener);
        mTvFollow.setOnClickListener(clickListener);//收藏
        mTvPk.setOnClickListener(clickListener);//PK
        mTvAddress.setOnClickListener(clickListener);//地址
        mBtnPrice.setOnClickListener(clickListener);//立即询价
        mIvCarImage.setOnClickListener(clickListener);//实拍图
        tvConfig.setOnClickListener(clickListener);//参数配置
        tvJsq.setOnClickListener(clickListener);//计算器
        tvConfigPk.setOnClickListener(clickListener);//车型pk按钮

    }

    /**
     * When mTitleList is empty, this builds the pages, the indicator and the pager. Otherwise it
     * refills the same two lists in place and notifies the adapter. If the first reply had no
     * recognised titles, the next one takes the first-time path again.
     */
    private void initFragments(List<CarBaoJiaDetailBean.TabsBean> mTabs) {

        if (mTitleList.size() == 0) {
            addFragment(mTabs);
            initMagicIndicator();
            initViewPager();
        }else {
            mTitleList.clear();
            mFragmentList.clear();
            addFragment(mTabs);
            mTabFragmentAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Only the two titles below get a page; any other tab text is skipped, so mTitleList can be
     * shorter than the tabs list. A null tab text is skipped like any other unrecognised text.
     */
    private void addFragment(List<CarBaoJiaDetailBean.TabsBean> mTabs) {
        for (int countRegister = 0; countRegister < mTabs.size(); countRegister++) {
            String title = mTabs.get(countRegister).getText();
            if (title == null) {
                continue;
            }

            switch (title) {
                case "推荐经销商":
                    mTitleList.add("推荐经销商");
                    // Each load replaces the field with the new instance, so scrollToTop reaches
                    // the page in the current list.
                    carBaoJiaShopFragment = CarBaoJiaShopFragment.newInstance(mid);
                    mFragmentList.add(carBaoJiaShopFragment);
                    break;
                case "销售之星":
                    mTitleList.add("销售之星");
                    carBaoJiaMarketFragment = CarBaoJiaMarketFragment.newInstance(mid);
                    mFragmentList.add(carBaoJiaMarketFragment);
                    break;
            }
        }

    }

    /**
     * 对AppbarLayout进行监听
     */
    private void initAppBarListener() {
        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset 在向上滑动的时候会越来越小，
            // 取绝对值与 AppBarLayout 的总滚动范围比较来判断是否已折叠
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            // Offset 0 is fully expanded, an absolute offset of at least the total range is fully
            // collapsed, and anything between is intermediate. Example: range 300 and offset -120
            // give INTERMEDIATE, while -300 gives COLLAPSED. The state changes and logs only on a
            // transition.
            if (verticalOffset == 0) {//列表展开的时候
                if (state != STATES.EXPANDED) {
                    //修改状态标记为展开
                    state = STATES.EXPANDED;
                    LogUtils.e("AppBarLayout", "修改状态标记为展开");
                }
            } else if (Math.abs(verticalOffset) >= totalScrollRange) {//列表折叠的时候
                if (state != STATES.COLLAPSED) {
                    //修改状态标记为折叠
                    state = STATES.COLLAPSED;
                    LogUtils.e("AppBarLayout", "修改状态标记为折叠");
                }
            } else {
                //修改状态标记为中间
                if (state != STATES.INTERMEDIATE) {
                    state = STATES.INTERMEDIATE;
                    LogUtils.e("AppBarLayout", "修改状态标记为中间");
                }
            }
        });
    }

    /**
     * True only once the listener has seen a full collapse; before any offset callback state is 0,
     * so this returns false.
     */
    public boolean isExpandedStateCollapsed(){
        if (state == STATES.COLLAPSED)
            return true;
        else
            return false;
    }

    public void setCloseExpanded(){
        // Collapses the app bar; the offset listener then moves state to COLLAPSED.
        mAppBar.setExpanded(false);
    }

    /**
     * 顶部的滑动线及其新的viewpager加载
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, titles keep their own width instead of sharing the indicator's
        // width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is read from mTitleList, so after a refill the navigator needs
                // notifying to pick up a changed size.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(v -> {
                    // The size check drops clicks from a title view whose index is no longer in
                    // the list.
                    if (mTitleList.size() > index) {
                        // A click on the tab already selected scrolls that page to top before the
                        // pager is set; a click on another tab only switches the page.
                        if (firstIndex == index) {
                            // The text is looked up in mTitleList, which matches the page order.
                            String text = mTitleList.get(index);
                            switch (text){
                                case "报价":
                                    if (carBaoJiaQuotationFragment != null) {
                                        carBaoJiaQuotationFragment.scrollToTop(true);
                                    }
                                    break;
                                case "推荐经销商":
                                    carBaoJiaShopFragment.scrollToTop(true);
                                    break;
                                case "销售之星":
                                    carBaoJiaMarketFragment.scrollToTop(true);
                                    break;
                            }
                        }
                        mViewPager.setCurrentItem(index);
                    }

                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3d));
                indicator.setLineWidth(UIUtil.dip2px(context, 25d));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2d));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scrolling and selection to the indicator; tab clicks move the
        // pager through their own listener.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initViewPager() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only selection matters here: it records the page that the tab handler compares
                // clicks against.
                firstIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The offscreen limit equals the page count, so every page stays alive once created; with
        // two pages the limit is 2.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // The adapter shares the same list instances, so refilling them and calling
        // notifyDataSetChanged in initFragments is enough to update it.
        mTabFragmentAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mTabFragmentAdapter);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_bao_jia_detail;
    }


    @Override
    public void setSuccessDataView(CarBaoJiaDetailBean data) {

        // Null data shows the empty state; otherwise content is shown before the fields are
        // filled.
        if (data != null) {
            statusLayoutManager.showContent();
            //设置总询价按钮是否显示
            if (!TextUtils.isEmpty(data.getButtonWord())) {
                btnWord.setVisibility(View.VISIBLE);
                btnWord.setText(data.getButtonWord());
            } else {
                btnWord.setVisibility(View.GONE);
            }
            //Fragment 根据服务端返回的 tabs 动态添加
            List<CarBaoJiaDetailBean.TabsBean> mTabs = data.getTabs();
            // A missing or empty tabs list leaves the current pages untouched.
            if (mTabs != null && mTabs.size() > 0) {
                tabs.clear();
                tabs.addAll(mTabs);
                // Any exception while building pages is printed and dropped, so the header below
                // is still filled.
                try {
                    initFragments(tabs);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            //加载实拍图
            GlideImageUtils.loadImageCorner(this, data.getLeadPic(), mIvCarImage, GlideImageUtils.getPlaceholderChooseImage()
                    , GlideImageUtils.getPlaceholderChooseImage(), 4);
            //设置图片的数量
            int picCount = data.getPicCount();
            // Example: picCount 12 shows "12张" and enables the picture click; 0 or less shows the
            // no-photo text on the other background and disables it.
            if (picCount > 0) {
                isHavePic = true;
                mTvCarCount.setText(picCount + "张");
                mTvCarCount.setVisibility(View.VISIBLE);
                mTvCarCount.setBackgroundResource(R.drawable.shape_bg_car_picture);
            } else {
                isHavePic = false;
                mTvCarCount.setText("暂无实拍图");
                mTvCarCount.setVisibility(View.VISIBLE);
                mTvCarCount.setBackgroundResource(R.drawable.shape_bg_car_no_picture);
            }
            //设置底部的收藏
            attention = data.getAttention();
            // Any value other than 1 shows the unfollowed icon.
            if (attention == 1) {
                setIsFollow(mTvFollow, true);
            } else {
                setIsFollow(mTvFollow, false);
            }
            //设置PK车型的选择及提示
            int pkSelect = data.getPkSelect();
            // pkCount is replaced by the server count on every load, discarding earlier event
            // adjustments.
            pkCount = data.getPkCount();
            setRedCountView(pkCount);
            // pkSelect 1 greys the compare button and makes it unclickable; any other value
            // restores the active icon and colour and makes it clickable.
            if (pkSelect == 1) {
                Drawable drawableTop = getResources().getDrawable(R.drawable.icon_price_carinfo_icon3);
                tvConfigPk.setCompoundDrawablePadding(SizeUtils.dp2px(2));
                tvConfigPk.setCompoundDrawablesWithIntrinsicBounds(drawableTop, null, null, null);
                tvConfigPk.setTextColor(getResources().getColor(R.color.base_text_hint));
                tvConfigPk.setClickable(false);
            } else {
                Drawable drawableTop = getResources().getDrawable(R.drawable.icon_price_carinfo_icon4);
                tvConfigPk.setCompoundDrawablePadding(SizeUtils.dp2px(2));
                tvConfigPk.setCompoundDrawablesWithIntrinsicBounds(drawableTop, null, null, null);
                tvConfigPk.setTextColor(getResources().getColor(R.color.base_text_body));
                tvConfigPk.setClickable(true);
            }
            //设置车的名字
            mTvCarName.setText(StringNullUtils.getString(data.getName()));
            // Example: a min price of "12.5" shows "12.5万起", and null or empty shows the no-quote
            // text. The guide price follows the same rule with its own texts.
            if (data.getMin_price() != null && data.getMin_price().length() > 0) {
                mTvCarPrice.setText(data.getMin_price() + "万起");
            } else {
                mTvCarPrice.setText("暂无报价");
            }
            if (data.getGuide_price() != null && data.getGuide_price().length() > 0) {
                mTvCarDirectPrice.setText("指导价：" + data.getGuide_price() + "万");
            } else {
                mTvCarDirectPrice.setText("暂无指导价");
            }

            //显示新能源
            switch (type) {
                case 0:
                    llEnergy.setVisibility(View.GONE);
                    break;
                case 1:
                    llEnergy.setVisibility(View.GONE);
                    break;
                case 2:
                    llEnergy.setVisibility(View.VISIBLE);
                    //电量（KWh）
                    String keNengRange = StringNullUtils.getString(data.getRl(),"KWh");
                    tv_energy1.setText(keNengRange);
                    //里程（km）
                    String keNengTime = StringNullUtils.getString(data.getLc(),"km");
                    tv_energy2.setText(keNengTime);
                    //快充时长
                    String quickCharge = StringNullUtils.getString(data.getKscd(),"小时");
                    tv_energy3.setText(quickCharge);
                    //慢充时长
                    String chargeTime = StringNullUtils.getString(data.getMscd(),"小时");
                    tv_energy4.setText(chargeTime);
                    break;
            }
        } else {
            setEmptyView();
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void dismissLoading() {
        // Each status method checks statusLayoutManager first, so a call made without one does
        // nothing.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String error) {
        if (statusLayoutManager != null) {
            // A failed request while the network is connected shows the general error; with no
            // connection it shows the network error.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    @Override
    public void setAttModelSuccess(int att) {
        // The value is stored so the next follow click sends it. Here 0 shows the unfollowed icon
        // with a cancel toast, and any other value counts as followed.
        attention = att;
        if (att == 0) {//0取消关注 1关注
            setIsFollow(mTvFollow, false);
            BaseToast.showRoundRectToast("已取消收藏");
        } else {
            setIsFollow(mTvFollow, true);
            BaseToast.showRoundRectToast("收藏成功");
        }
    }

    /**
     * Int constants kept only in source; none of them is 0, so the field's initial value matches
     * no state.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATES {
        //展开
        int EXPANDED = 3;
        //折叠
        int COLLAPSED = 2;
        //中间
        int INTERMEDIATE = 1;
    }

    /**
     * 设置红点数量
     */
    private YCRedDotView ycRedDotView;

    /**
     * Zero or less hides an existing badge and returns without creating one. Otherwise the badge
     * is created once, reused, attached to mTvPk and given the number; for example, 3 shows a
     * badge reading 3.
     */
    private void setRedCountView(int number) {
        if (number <= 0) {
            if (ycRedDotView != null) {
                ycRedDotView.setVisibility(View.GONE);
            }
            return;
        }

        if (ycRedDotView == null) {
            ycRedDotView = new YCRedDotView(this);
        }

        ycRedDotView.setVisibility(View.VISIBLE);
        ycRedDotView.setTargetView(mTvPk);
        ycRedDotView.setBadgeCount(number);
        ycRedDotView.setRedHotViewGravity(8388613);
        ycRedDotView.setBadgeMargin(0, 0, 0, 0);
    }

    /**
     * The icon goes in the top slot of the compound drawables, with 2dp padding.
     */
    private void setIsFollow(TextView textView, boolean isFollow) {
        if (isFollow) {
            Drawable drawableBottom = getResources().getDrawable(R.drawable.icon_ps_followed);
            textView.setCompoundDrawablePadding(SizeUtils.dp2px(2));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawableBottom, null, null);
        } else {
            Drawable drawableBottom = getResources().getDrawable(R.drawable.icon_ps_unfollow);
            textView.setCompoundDrawablePadding(SizeUtils.dp2px(2));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawableBottom, null, null);
        }
    }

    /**
     * 动画
     */
    public void startAnim(View view1, View view2) {
        // Returns early if either view is null. Otherwise it records view1's window position,
        // builds the ball image from a drawable resized to 200dp square, and hands both to
        // setAnim; any exception there is printed and ignored.
        if (view1 == null || view2 == null) {
            return;
        }
        int[] location = new int[2];
        // 获取加入按钮的坐标
        // getLocationOnScreen:获取在整个屏幕内的绝对坐标
        // getLocationInWindow:获取在当前窗口内的绝对坐标。
        view1.getLocationInWindow(location);

        ImageView imageView = new ImageView(this);
        Drawable drawable = getResources().getDrawable(R.drawable.yilu_price_pk_red);
        drawable = AppUtils.zoomDrawable(drawable, SizeUtils.dp2px(200), SizeUtils.dp2px(200));
        imageView.setBackgroundDrawable(drawable);
        try {
            setAnim(imageView, location, view2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动画效果
     *
     * @param view     小球
     * @param location 位置（加入按钮）
     */
    private void setAnim(final View view, int[] location, View view2) {
        // A null overlay means the window is gone, so no ball is shown.
        ViewGroup animLayout = createAnimLayout();
        if (animLayout == null) {
            return;
        }
        animLayout.addView(view);

        // The ball is positioned at view1's window coordinates inside the overlay.
        View view_add = addViewToAnimLayout(animLayout, view, location);
        int[] endLocation = new int[2];
        //获取pk红点坐标
        view2.getLocationInWindow(endLocation);
        //x轴偏移设置 +50 为红点中间
        int endX = endLocation[0] - location[0] + 50;
        //y轴偏移设置 +50
        int endY = endLocation[1] - location[1] + 50;

        // X moves linearly while Y accelerates, so the ball follows a curved path.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX,
                0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0,
                endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        // The scale runs from 0.6 down to 0.1 around the top-left corner, since no pivot is given.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.6f, 0.1f, 0.6f, 0.1f);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);
        // With false, each child keeps its own interpolator; all three run together over 800 ms.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);// 动画的执行时间
        view_add.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // The overlay is removed from the decor view in a posted task rather than inside
                // the animation callback, so each flight leaves no layer behind.
                view.setVisibility(View.GONE);
                animLayout.post(() -> ((ViewGroup) getWindow().getDecorView()).removeView(animLayout));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * 创建动画层
     *
     * @return
     */
    private ViewGroup createAnimLayout() {
        // Each call adds a new full-screen transparent overlay on top of the decor view; setAnim
        // removes it when the animation ends.
        if (this.getWindow() != null) {
            ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
            LinearLayout animLayout = new LinearLayout(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            animLayout.setLayoutParams(lp);
            animLayout.setId(Integer.MAX_VALUE);
            animLayout.setBackgroundResource(android.R.color.transparent);
            rootView.addView(animLayout);
            return animLayout;
        } else {
            return null;
        }
    }

    private View addViewToAnimLayout(final ViewGroup vg, final View view,
                                     int[] location) {
        // The overlay fills the whole decor view, so margins equal to the window coordinates place
        // the ball over view1.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;
    }

    /**************************************************存入对比pk表**********************************************************************/
    private void addCompareModels(String mid) {
        // The presenter's reply arrives in addCompareModelsSuccess with the count added and the
        // affected ids.
        mPresenter.addCompareModels(mid);
    }

    @Override
    public void addCompareModelsSuccess(int num, int editType, String mids) {
        // Always posts editType 0, which takes the add branch in upDateNum.
        setEvent(num, 0, mids);
    }

    /**
     * Splits the comma-separated ids into a list and posts it as a code-16 message, which this
     * activity also receives in onMainThreadPsSuccess. Example: "11,12" becomes ["11", "12"].
     */
    private void setEvent(int num, int editype, String mids){
        List<String> midList = new ArrayList<>();
        String[] split = mids.split(",");
        for (int i = 0;i < split.length;i++){
            midList.add(split[i]);
        }
        Map<String, Object> event = new HashMap<>();
        event.put("editType",editype);
        event.put("num",num);
        event.put("midList",midList);
        EventMessage eventMessage = new EventMessage.Builder()
                .setCode(16)
                .setFlag("mes_success")
                .setEvent(event)
                .create();
        EventBusUtils.post(eventMessage);
    }

    /**
     * EventBus
     *
     * @param mes
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage mes) {
        if (mes != null) {
            // Code 2 re-reads the chosen city and reloads the model; code 16 updates the compare
            // state. Other codes are ignored.
            switch (mes.getCode()) {
                case 2://定位
                    //设置城市定位
                    String address = LocationPrefrencesUtlis.getChooseAddressStr(this);
                    if (address != null && address.length() > 0)
                        mTvAddress.setText(address);
                    getData();
                    break;
                case 16://PK对比表
                    Map<String, Object> event = (Map<String, Object>) mes.getEvent();
                    upDateNum(event);
                    break;
            }
        }
    }

    /**
     * Both map keys must hold Integers, because the casts unbox them. editType 0 adds num to
     * pkCount, and greys and locks the button only if this mid is among the ids; any other
     * editType subtracts num and always unlocks the button. Example: pkCount 2 with an add of 1
     * for ["m1"], where mid is "m1", gives 3 and a locked button.
     */
    private void upDateNum(Map<String, Object> event) {
        if (event != null){
            int editType = (int) event.get("editType");
            int num = (int) event.get("num");
            List<String> mids = (List<String>) event.get("midList");
            if (editType == 0){
                pkCount += num;
                boolean isFlag = false;
                for (int i = 0; i < mids.size(); i++) {
                    String mids1 = mids.get(i);
                    if (TextUtils.equals(mid, mids1)) {
                        isFlag = true;
                        break;
                    }
                }
                if (isFlag) {
                    Drawable drawableTop = getResources().getDrawable(R.drawable.icon_price_carinfo_icon3);
                    tvConfigPk.setCompoundDrawablePadding(SizeUtils.dp2px(2));
                    tvConfigPk.setCompoundDrawablesWithIntrinsicBounds(drawableTop, null, null, null);
                    tvConfigPk.setTextColor(getResources().getColor(R.color.base_text_hint));
                    tvConfigPk.setClickable(false);
                }
                setRedCountView(pkCount);
            }else {
                pkCount -= num;
                for (int i = 0;i < mids.size();i++){
                    String mids1 = mids.get(i);
                    if (TextUtils.equals(mid, mids1)){
                        break;
                    }
                }
                Drawable drawableTop = getResources().getDrawable(R.drawable.icon_price_carinfo_icon4);
                tvConfigPk.setCompoundDrawablePadding(SizeUtils.dp2px(2));
                tvConfigPk.setCompoundDrawablesWithIntrinsicBounds(drawableTop, null, null, null);
                tvConfigPk.setTextColor(getResources().getColor(R.color.base_text_body));
                tvConfigPk.setClickable(true);
                setRedCountView(pkCount);
            }
        }
    }

    /**
     * Energy block views: found in initFindViewById and filled only when type is 2.
     */
    private LinearLayout llEnergy;
    private TextView tv_energy1;
    private TextView tv_energy2;
    private TextView tv_energy3;
    private TextView tv_energy4;
}
