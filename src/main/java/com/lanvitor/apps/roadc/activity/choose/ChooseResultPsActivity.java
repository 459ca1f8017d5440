/*
 * Shows the detail page for one car series identified by psid. initView binds the views, hooks the
 * collapsing app bar and asks the presenter for the series info. setSuccessDataView then fills the
 * header, price, energy, ad and follow parts and rebuilds the tab pager from the returned tabs.
 * Tabs are built as parallel title and fragment lists that feed a freshly created ViewPager tied
 * to a MagicIndicator. Header clicks route to other screens by ARouter paths, while following and
 * comparison go through the presenter. State such as attention, pkCount, type and mids is set by
 * each load and updated by EventBus messages handled on the main thread, one of which also
 * triggers a reload.
 */
package com.lanvitor.apps.roadc.activity.choose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseFragmentPageAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.base.SendListener;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.choose.ChooseResultBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.fragment.choose.ChooseArticleFragment;
import com.lanvitor.apps.roadc.fragment.choose.ChooseCarTypeFragment;
import com.lanvitor.apps.roadc.fragment.choose.ChooseMarketFragment;
import com.lanvitor.apps.roadc.fragment.choose.ChooseShopFragment;
import com.lanvitor.apps.roadc.fragment.choose.ChooseVideoFragment;
import com.lanvitor.apps.roadc.fragment.index.IndexFallChildFragment;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseResultContract;
import com.lanvitor.apps.roadc.interfaces.presenter.ChooseResultPresenterImpl;
import com.lanvitor.apps.roadc.utils.AskPriceActivityActionStartUtils;
import com.lanvitor.apps.roadc.utils.HostHelper;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.WXShare;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.PagerTitleView.ChooseTabPagerTitleView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.reddotview.YCRedDotView;
import com.lanvitor.apps.roadc.view.tablayout.HXLinePagerIndicator;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车系详情页
 */
public class ChooseResultPsActivity extends BaseMVPActivity<ChooseResultContract.IChooseResultView, ChooseResultPresenterImpl> implements ChooseResultContract.IChooseResultView<ChooseResultBean>, SendListener {
    //新车
    public static final int TYPE_NEW = 0;
    //进口车
    public static final int TYPE_IMPROT = 1;
    //新能源
    public static final int TYPE_ENERGY = 2;
    /**
     * Number of models in the comparison list, shown as a badge on mTvPk; set from a load only
     * when positive, and adjusted by compare events in upDateNum.
     */
    public int pkCount;
    public int type = 0;//0:新车；1：进口车；2：新能源
    /**
     * Sent as-is to getAttPseris on a follow click, and replaced by each load, by the presenter
     * result or by a code 12 event.
     */
    public int attention;//是否收藏：1，已收藏，0，未收藏
    /**
     * Set from the picture count of the last load; the header image click opens the gallery only
     * while this is true.
     */
    private boolean isHavePic = false;
    /**
     * Series id filled from the intent extra by the ARouter injector; it is sent with every data
     * request and passed to every tab fragment and navigation.
     */
    String psid;
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    private Toolbar mToolbar;
    private CollapsingToolbarLayout mCollapsingLayout;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private AppBarLayout mAppBar;
    private CoordinatorLayout mCoordinator;
    private BaseFragmentPageAdapter mTabFragmentAdapter;
    private TextView mTvTitle;
    private Button mBtnBack;
    private TextView mTvAddress;
    private LinearLayout mLlLayoutRight;
    private ImageView mIvShare;
    private TextView mTvVideo;
    private TextView mTvPicture;
    private TextView mTvPicNum;
    private TextView mTvCarName;
    private TextView mTvCarType;
    private TextView mTvCarPrice;
    private TextView mTvCarDirectPrice;
    private TextView mTvFollow;
    private LinearLayout mBtnPrice;
    public TextView mTvPk;
    private RelativeLayout mRlContent;
    /**
     * Ad open mode from the last load: 1 opens the URL in the in-app web view, 2 hands it to an
     * ACTION_VIEW intent, and any other value makes the ad click do nothing.
     */
    private int outType;

    private YCRedDotView ycRedDotView;
    private List<ChooseResultBean.TabsBean> tabs;
    private LinearLayout mLlEnergy;
    private TextView mTvEnergy1;
    private TextView mTvEnergy2;
    private TextView mTvEnergy3;
    private TextView mTvEnergy4;
    private LinearLayout mLlConfig;
    private TextView mTvConfigText;
    private TextView mTvPriceText;
    private TextView mTvCarDirectPrice1;
    private ImageView iv_ps_image;
    private LinearLayout mLlPrice;
    private String psname;
    private ImageView adContentIv;
    private View adLayout;
    private String adOpenURL;
    private String adTitle;
    /**
     * Model ids from the last load; the config click turns them into strings for the comparison
     * detail page.
     */
    private List<Integer> mids;
    private LinearLayout mLlBottomView;
    private IndexFallChildFragment indexFallChildFragment;
    private ChooseArticleFragment chooseArticleFragment;
    private ChooseVideoFragment chooseVideoFragment;
    private ChooseMarketFragment chooseMarketFragment;
    private ChooseShopFragment chooseShopFragment;
    private ChooseCarTypeFragment chooseCarTypeFragment;
    private LinearLayout mLlShowNakePrice;
    private LinearLayout ll_pager;
    private String priceText;
    /**
     * 50x50 thumbnail of the lead picture, delivered asynchronously by Glide and used for sharing;
     * it is null until that load completes.
     */
    private Bitmap mShareBitmap;
    /**
     * Last applied app-bar state; it starts at 0, which matches none of STATES, so the first
     * offset callback always applies one.
     */
    private int state;
    /**
     * Id for the next ViewPager created by initMagicIndicator, starting at 1000 and incremented on
     * each rebuild.
     */
    private int vpId = 1000;
    /**
     * Index of the page last reported by onPageSelected; a tab click on this same index scrolls
     * that page to the top as well as selecting it.
     */
    private int firstIndex = 0;
    private TextView btnWord;
    private TextView tv_car_wan;

    /**
     * AppBarLayout状态机的三种状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATES {
        /**
         * Plain int constants compared against the state field; with SOURCE retention the
         * annotation itself is discarded after compilation.
         */
        int EXPANDED = 3;
        int INTERMEDIATE = 1;
        int COLLAPSED = 2;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_choise_result_ps;
    }

    /**
     * Retry path: shows the loading state and repeats the request with the same psid; the result
     * arrives in setSuccessDataView or in one of the failure callbacks.
     */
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
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * The presenter gets the view only through a WeakReference, so it does not keep the activity
     * alive by itself.
     */
    @Override
    public ChooseResultPresenterImpl createPresenter() {
        return new ChooseResultPresenterImpl(new WeakReference<ChooseResultContract.IChooseResultView>(this));
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    /**
     * Creates the title, fragment and tab lists; they must exist before getData's result reaches
     * initFragments.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        tabs = new ArrayList<>();
    }

    /**
     * Order matters: views must be found before the app-bar listener and the request use them, and
     * the request goes out last so its callback finds every view bound.
     */
    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        initFindViewById();
        initAppBarListener();
        getData();
        YiLuEvent.onEvent("YILU_APP_CXZS_P");
    }

    /**
     * Sends the series id to the presenter; the same call serves the first load, the retry and the
     * reload after an address change.
     */
    private void getData() {
        Map<String, String> param = new HashMap<>();
        param.put("psid", psid);
        LogUtils.d("-----getPserBaseInfo-psid--" + psid);
        mPresenter.getPserBaseInfo(param);
    }

    private void initFindViewById() {
        ll_pager = findViewById(R.id.ll_pager);
        iv_ps_image = (ImageView) findViewById(R.id.iv_ps_image);
        mTvVideo = (TextView) findViewById(R.id.tv_video);
        mTvPicture = (TextView) findViewById(R.id.tv_picture);
        mTvPicNum = (TextView) findViewById(R.id.tv_pic_num);
        mTvCarName = (TextView) findViewById(R.id.tv_car_name);
        mTvCarType = (TextView) findViewById(R.id.tv_car_type);
        mTvCarPrice = (TextView) findViewById(R.id.tv_car_price);
        btnWord = (TextView) findViewById(R.id.btnWord);
        tv_car_wan = findViewById(R.id.tv_car_wan);
        mTvCarDirectPrice = (TextView) findViewById(R.id.tv_car_direct_price);
        mTvCarDirectPrice1 = (TextView) findViewById(R.id.tv_car_direct_price1);
        mTvConfigText = (TextView) findViewById(R.id.tv_config_text);
        mTvPriceText = (TextView) findViewById(R.id.tv_price_text);
        mLlConfig = (LinearLayout) findViewById(R.id.ll_config);
        mLlPrice = (LinearLayout) findViewById(R.id.ll_price);
        mLlShowNakePrice = (LinearLayout) findViewById(R.id.id_show_nake_price);
        mTvEnergy1 = (TextView) findViewById(R.id.tv_energy1);
        mTvEnergy2 = (TextView) findViewById(R.id.tv_energy2);
        mTvEnergy3 = (TextView) findViewById(R.id.tv_energy3);
        mTvEnergy4 = (TextView) findViewById(R.id.tv_energy4);
        mLlEnergy = (LinearLayout) findViewById(R.id.ll_energy);
        mRlContent = (RelativeLayout) findViewById(R.id.rl_content);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mCollapsingLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_layout);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mAppBar = (AppBarLayout) findViewById(R.id.app_bar);
        mCoordinator = (CoordinatorLayout) findViewById(R.id.coordinator);
        mTvFollow = (TextView) findViewById(R.id.tv_follow);
        mTvPk = (TextView) findViewById(R.id.tv_pk);
        mBtnPrice = (LinearLayout) findViewById(R.id.btn_price);
        mLlBottomView = (LinearLayout) findViewById(R.id.ll_bottom_view);
        adLayout = findViewById(R.id.ad_layout);
        adContentIv = (ImageView) findViewById(R.id.iv_image);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mBtnBack = (Button) findViewById(R.id.btn_back);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mLlLayoutRight = (LinearLayout) findViewById(R.id.ll_layout_right);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        //广告
        int screenWidth = SysUtils.getScreenWidth(this);
        // Ad width is the screen width less 16dp on each side. Example: a 1080px screen at density
        // 3 gives 1080 - 96 = 984px.
        int adWidth = screenWidth - 2 * SysUtils.Dp2Px(this, 16);
        ViewGroup.LayoutParams layoutParams = adContentIv.getLayoutParams();
        // Height keeps a 343:44 ratio, and multiplying first stops integer division from
        // truncating early. For 984px: 44 * 984 = 43296, and 43296 / 343 = 126px, whereas 984 /
        // 343 * 44 would give 88.
        int adHeight = 44 * adWidth / 343;
        // The params object is the one the image view already holds, so setting its height here
        // resizes the view on its next layout.
        layoutParams.height = adHeight;
        // Initial panel visibility comes from the current type value; setSuccessDataView later
        // overwrites type with the server's series type and sets the energy panel and guide-price
        // lines again.
        switch (type) {
            case ChooseResultPsActivity.TYPE_NEW:
                mLlEnergy.setVisibility(View.GONE);
                mTvCarDirectPrice.setVisibility(View.VISIBLE);
                mTvCarDirectPrice1.setVisibility(View.VISIBLE);
                break;
            case ChooseResultPsActivity.TYPE_IMPROT:
                mLlEnergy.setVisibility(View.GONE);
                mTvCarDirectPrice.setVisibility(View.GONE);
                mTvCarDirectPrice1.setVisibility(View.GONE);
                break;
            case ChooseResultPsActivity.TYPE_ENERGY:
                mLlEnergy.setVisibility(View.VISIBLE);
                mTvCarDirectPrice.setVisibility(View.VISIBLE);
                mTvCarDirectPrice1.setVisibility(View.VISIBLE);
                break;

        }
        // The address text comes from the stored chosen location; a code 2 event refreshes it and
        // reloads the page.
        String address = LocationPrefrencesUtlis.getChooseAddressStr(ChooseResultPsActivity.this);
        mTvAddress.setText(address);
    }

    @Override
    public void initListener() {
        // One listener handles every registered header view and dispatches on the view id.
        View.OnClickListener onClickListener = v -> {
            Bundle bundle;
            switch (v.getId()) {
                case R.id.btn_back://返回
                    MobUtils.getInstance().onEvent(this, "NEWCAR_SERIES_RETURN_CLICK");
                    finish();
                    break;
                case R.id.tv_follow://收藏
                    // Logged-in users toggle the follow state through the presenter, which gets
                    // the current attention value; the result comes back in setAttPserisSuccess.
                    // Other users are sent to login and nothing changes here.
                    if (AppSession.getInstance().getUser().isLogined()) {
                        MobUtils.getInstance().onEvent(this, "NEWCAR_SERIES_SERIESCOLLECTION_CLICK");
                        mPresenter.getAttPseris(psid, attention);
                    } else {
                        RouterHelper.startLogin(ChooseResultPsActivity.this, null);
                    }
                    break;
                case R.id.tv_address://选择地址
                    MobUtils.getInstance().onEvent(this, "NEWCAR_SERIES_REGION_CLICK");
                    IntellijCall.create("cityPicker", "open").put("city", LocationPrefrencesUtlis.getChooseAddressStr(ChooseResultPsActivity.this)).call(ChooseResultPsActivity.this);
                    break;
                case R.id.tv_video://视频
                    YiLuEvent.onEvent("YILU_APP_CXZS_SP_C");
                    bundle = new Bundle();
                    bundle.putString("psid", psid);
                    ARouterUtils.navigation("/index/activity_car_video", bundle);
                    break;
                case R.id.tv_picture://图片
                    MobUtils.getInstance().onEvent(this, "NEWCAR_SERIES_PICTURE_CLICK");
                    bundle = new Bundle();
                    bundle.putString("psid", psid);
                    bundle.putInt("from", 1);
                    ARouterUtils.navigation("/index/activity_car_picture", bundle);
                    break;
                case R.id.iv_ps_image://照片
                    // Opens the gallery only when the last load reported at least one picture.
                    if (isHavePic) {
                        bundle = new Bundle();
                        bundle.putString("psid", psid);
                        bundle.putInt("from", 1);
                        ARouterUtils.navigation("/index/activity_car_picture", bundle);
                    }
                    break;
                case R.id.btn_price://询底价
                    YiLuEvent.onEvent("YILU_APP_CXZS_XDJ_C");
                    AskPriceActivityActionStartUtils.fromPseriesPage(psid);
                    break;
                case R.id.tv_pk://pk
                    YiLuEvent.onEvent("YILU_APP_CXZS_PK_C");
                    ARouterUtils.navigation("/compare/select");
                    break;
                case R.id.iv_share://分享
                    MobUtils.getInstance().onEvent(this, "NEWCAR_SERIES_SHARE_CLICK");
                    shareToWX();
                    break;
                case R.id.ll_config://配置
                    MobUtils.getInstance().onEvent(this, "NEWCAR_SERIES_PARAMETER_CLICK");
                // There is no break above, so a click on ll_config logs its own event and then
                // runs this case too.
                case R.id.id_show_nake_price_config_ll://配置详情
                    List<String> midList = new ArrayList<>();

                    // Nothing opens when mids is null or empty. Example: mids [101, 202] becomes
                    // ["101", "202"], passed as the serializable midList.
                    if (mids != null && mids.size() > 0) {
                        for (int i = 0; i < mids.size(); i++) {
                            midList.add(mids.get(i) + "");
                        }
                        ARouter.getInstance().build("/baojia/comparedetail")
                                .withSerializable("midList", (Serializable) midList)
                                .withInt("from", 115)
                                .withString("psid", psid)
                                .navigation();
                    }
                    break;
                case R.id.id_show_nake_price_type_ll://车型
                    // Opens the model-type list, sliding in from the bottom, with the current
                    // series state: type, pkCount, name and attention.
                    bundle = new Bundle();
                    bundle.putString("psid", psid);
                    bundle.putInt("type", type);
                    bundle.putInt("pkCount", pkCount);
                    bundle.putString("name", psname);
                    bundle.putInt("attention", attention);

                    ARouterUtils.navigation("/index/activity_choose_car_type", bundle, ChooseResultPsActivity.this, R.anim.slide_in_bottom, R.anim.hold
                    );
                    break;
                case R.id.id_show_nake_price_ll://裸车价
                    // The naked-price list opens with an empty mid, in the same way as the
                    // ll_price case below.
                    bundle = new Bundle();
                    bundle.putString("psid", psid);
                    bundle.putString("mid", "");
                    bundle.putString("psname", psname);

                    ARouterUtils.navigation("/baojia/nake_car_price_list", bundle, this, R.anim.slide_in_bottom, R.anim.hold
                    );
                    break;
                case R.id.ad_layout://广告
                    LogUtils.i("TAG", "点击广告");
                    // An empty or missing ad URL makes the click a no-op.
                    if (!TextUtils.isEmpty(adOpenURL)) {
                        if (outType == 1) {
                            ARouter.getInstance().build("/base/webview")
                                    .withString("url", adOpenURL)
                                    .withString("title", adTitle)
                                    .navigation();
                        } else if (outType == 2) {
                            // startActivity throws when no app can handle the URL; the exception
                            // is printed and the click is dropped.
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(adOpenURL);
                                intent.setData(content_url);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case R.id.ll_price:
                    YiLuEvent.onEvent("YILU_APP_CXZS_FPCJJ_C");
                    bundle = new Bundle();
                    bundle.putString("psid", psid);
                    bundle.putString("mid", "");
                    bundle.putString("psname", psname);

                    ARouterUtils.navigation("/baojia/nake_car_price_list", bundle, this, R.anim.slide_in_bottom, R.anim.hold
                    );
                    break;
            }
        };
        mBtnBack.setOnClickListener(onClickListener);
        mTvAddress.setOnClickListener(onClickListener);
        mIvShare.setOnClickListener(onClickListener);
        iv_ps_image.setOnClickListener(onClickListener);
        mTvFollow.setOnClickListener(onClickListener);
        mTvPk.setOnClickListener(onClickListener);
        mBtnPrice.setOnClickListener(onClickListener);

        mTvVideo.setOnClickListener(onClickListener);
        mTvPicture.setOnClickListener(onClickListener);
        mLlConfig.setOnClickListener(onClickListener);
        mLlPrice.setOnClickListener(onClickListener);
        findViewById(R.id.id_show_nake_price_type_ll).setOnClickListener(onClickListener);
        adLayout.setOnClickListener(onClickListener);
    }


    /**
     * Both branches rebuild from scratch, and clearing first keeps a reload from appending.
     * Example: a page with 3 tabs that reloads with 3 tabs still shows 3, not 6.
     */
    private void initFragments(List<ChooseResultBean.TabsBean> tabs) {
        if (mTitleList.size() == 0) {
            addFragment(tabs);
            initMagicIndicator();
        } else {
            mTitleList.clear();
            mFragmentList.clear();
            addFragment(tabs);
            initMagicIndicator();
        }
    }

    /**
     * Shares a web page for this series, built from the H5 host and psid, together with priceText,
     * psname and the thumbnail. Without WeChat installed only a toast is shown, and exceptions
     * from the share call are printed and swallowed.
     */
    private void shareToWX() {
        if (AppUtils.isWeixinAvilible(this)) {
            try {
                WXShare.shareWeb(priceText,
                        HostHelper.INSTANCE.getH5Host() + "/pages/new-car/series-detail/index?psid=" + psid,
                        psname, mShareBitmap, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            BaseToast.showRoundRectToast("您暂未安装微信");
        }
    }

    /**
     * Adds a title for every tab but a fragment only for the texts matched below, each created
     * with the current psid. "热门内容" and "资讯" share the indexFallChildFragment field, so when both
     * appear it refers to the later one.
     */
    private void addFragment(List<ChooseResultBean.TabsBean> tabs) {
        for (int i = 0; i < tabs.size(); i++) {
            String text = tabs.get(i).getText();
            mTitleList.add(text);
            switch (text) {
                case "推荐经销商"://经销商
                case "推荐门店":
                    chooseShopFragment = ChooseShopFragment.newInstance(psid);
                    mFragmentList.add(chooseShopFragment);
                    break;
                case "小视频"://小视频
                    chooseVideoFragment = ChooseVideoFragment.newInstance(psid);
                    mFragmentList.add(chooseVideoFragment);
                    break;
                case "热门内容"://热门
                case "资讯"://资讯
                    indexFallChildFragment = IndexFallChildFragment.getInstance("chexi", "chexi");
                    // The activity is registered as the feed's SendListener, so compare edits made
                    // in the feed come back through setCompareEvent.
                    indexFallChildFragment.setListener(this);
                    indexFallChildFragment.setPsid(psid);
                    mFragmentList.add(indexFallChildFragment);
                    break;
                case "销售之星"://销售之星
                    chooseMarketFragment = ChooseMarketFragment.newInstance(psid);
                    mFragmentList.add(chooseMarketFragment);
                    break;
                case "车型"://车型
                    ChooseCarTypeFragment carTypeFragment = ChooseCarTypeFragment.newInstance(psid);
                    mFragmentList.add(carTypeFragment);
                    break;
                case "促销"://促销
                    ChooseArticleFragment chooseArticleFragment = ChooseArticleFragment.newInstance(psid);
                    this.chooseArticleFragment = chooseArticleFragment;
                    mFragmentList.add(chooseArticleFragment);
                    break;
            }
        }
    }

    /**
     * Sorts each offset into one of three states and changes the toolbar only when the state
     * changes, not on every scroll frame.
     */
    private void initAppBarListener() {
        int overlayTrigger = SizeUtils.dp2px(216);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                //verticalOffset为负数，所以存在0大于verticalOffset大于totalScrollRange-verticalOffset
                if (verticalOffset == 0) {
                    if (state != STATES.EXPANDED) {
                        state = STATES.EXPANDED;
                        LogUtils.e("AppBarLayout", "修改状态标记为展开");
                        mToolbar.setBackgroundColor(getResources().getColor(R.color.aliyun_transparent));
                        mToolbar.setAlpha(1);
                        mTvTitle.setVisibility(View.GONE);
                        mTvAddress.setVisibility(View.VISIBLE);
                        mLlLayoutRight.setVisibility(View.VISIBLE);
                    }
                } else if (Math.abs(verticalOffset) >= totalScrollRange) {
                    if (state != STATES.COLLAPSED) {
                        state = STATES.COLLAPSED;
                        LogUtils.e("AppBarLayout", "修改状态标记为折叠");
                        // Collapsed: the toolbar turns white and shows the series title in place
                        // of the address and the right-side buttons.
                        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                        mTvTitle.setVisibility(View.VISIBLE);
                        mTvAddress.setVisibility(View.GONE);
                        mLlLayoutRight.setVisibility(View.GONE);
                    }
                } else {
                    if (state != STATES.INTERMEDIATE) {
                        state = STATES.INTERMEDIATE;
                        LogUtils.e("AppBarLayout", "修改状态标记为中间");
                        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                        mTvTitle.setVisibility(View.GONE);
                        mTvAddress.setVisibility(View.VISIBLE);
                        mLlLayoutRight.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    //提供对外方法 是否已折叠
    public boolean isExpandedStateCollapsed() {
        // True only after the listener has classified the bar as fully collapsed; before any
        // offset callback this returns false.
        if (state == STATES.COLLAPSED) return true;
        return false;
    }

    //提供对外方法 toolbar收起
    public void setCloseExpanded() {
        // Collapses the app bar; the offset listener then moves state to COLLAPSED as the new
        // offsets arrive.
        mAppBar.setExpanded(false);
    }

    /**
     * Replaces whatever pager ll_pager held with a new ViewPager, then binds the indicator,
     * adapter and page listener to it. It runs on every initFragments call, so mTitleList and
     * mFragmentList must already hold the new tabs.
     */
    private void initMagicIndicator() {
        mViewPager = new ViewPager(this);
        // Each new pager gets the next id (1000, 1001, ...), so it never shares an id with the
        // pager it replaces.
        mViewPager.setId(vpId++);
        ll_pager.removeAllViews();
        ll_pager.addView(mViewPager);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ChooseTabPagerTitleView commonPagerTitleView = new ChooseTabPagerTitleView(context);
                commonPagerTitleView.setText(mTitleList.get(index));
                commonPagerTitleView.setTextSize(16);
                commonPagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                commonPagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                commonPagerTitleView.setOnClickListener(v -> {
                    // tabs and mTitleList hold one entry per tab in the same order, so checking
                    // the title count also guards tabs.get(index).
                    if (mTitleList.size() > index) {
                        // Only the hot-content tab logs an analytics event here; the other cases
                        // do nothing.
                        switch (tabs.get(index).getText()) {
                            case "热门内容"://热门
                                MobUtils.getInstance().onEvent(ChooseResultPsActivity.this,
                                        "CAR_DETAILS_HOT_CONTENT_CLICK");
                                break;
                            case "小视频"://小视频
                                break;
                            case "资讯"://资讯
                                break;
                            case "销售之星"://销售之星
                                break;
                            case "车型"://车型
                                break;
                            case "推荐经销商"://经销商
                                break;
                            case "推荐门店"://门店
                                break;
                            case "促销"://促销
                                break;
                        }
                        // Tapping the tab that is already showing scrolls that page to the top;
                        // only some tab types have a scroll action.
                        if (firstIndex == index) {
                            switch (tabs.get(index).getText()) {
                                case "热门内容"://热门
                                    indexFallChildFragment.scrollToTop();
                                    break;
                                case "小视频"://小视频
                                    chooseVideoFragment.scrollToTop(true);
                                    break;
                                case "资讯"://资讯
                                    break;
                                case "销售之星"://销售之星
                                    chooseMarketFragment.scrollToTop(true);
                                    break;
                                case "车型"://车型
                                    break;
                                case "推荐经销商"://经销商
                                    chooseShopFragment.scrollToTop(true);
                                    break;
                                case "推荐门店"://门店
                                    break;
                                case "促销"://促销
                                    chooseArticleFragment.scrollToTop(true);
                                    break;
                            }
                        }
                        mViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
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
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                firstIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Keeps every tab page alive instead of letting ViewPager destroy distant ones; with 5
        // tabs the limit is 5.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mTabFragmentAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mTabFragmentAdapter);
        mTabFragmentAdapter.notifyDataSetChanged();
        // A rebuild always starts on the first tab.
        mViewPager.setCurrentItem(0);
    }


    /**
     * Null data shows the empty state. Otherwise every header section is set from the bean, so a
     * reload replaces what the last load showed.
     */
    @Override
    public void setSuccessDataView(ChooseResultBean chooseResultBean) {
        if (chooseResultBean != null) {
            statusLayoutManager.showContent();
            // The button word is hidden when the server sends no text.
            if (!TextUtils.isEmpty(chooseResultBean.getButtonWord())) {
                btnWord.setVisibility(View.VISIBLE);
                btnWord.setText(chooseResultBean.getButtonWord());
            } else {
                btnWord.setVisibility(View.GONE);
            }
            mids = chooseResultBean.getMids();
            priceText = chooseResultBean.getPrice_text();
            // A missing or empty price shows the no-quote text instead.
            if (priceText != null && priceText.length() > 0) {
                mTvCarPrice.setText(priceText);
            } else {
                mTvCarPrice.setText("暂无报价");
            }
            // The price unit is hidden when price_text is missing, empty or the no-quote text itself.
            tv_car_wan.setVisibility(TextUtils.isEmpty(priceText) || "暂无报价".equals(priceText) ? View.GONE : View.VISIBLE);

            if (chooseResultBean.getIsShowNaked() == 1) {//是否显示裸车价信息 1：展示
                mTvCarDirectPrice.setVisibility(View.GONE);
                // In naked-price mode the ll_price row appears only when the naked price text is
                // non-empty.
                if ((chooseResultBean.getNakedCarPrice() != null) && (chooseResultBean.getNakedCarPrice().length() > 0)) {
                    mLlPrice.setVisibility(View.VISIBLE);
                    mTvPriceText.setText(chooseResultBean.getNakedCarPrice());
                } else {
                    mLlPrice.setVisibility(View.GONE);
                }
                mTvCarDirectPrice1.setVisibility(View.VISIBLE);

                // In this mode the energy panel sits 16dp below the naked-price block; the other
                // branch places it 16dp below tv_car_direct_price, which is hidden here.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.id_show_nake_price);
                layoutParams.setMargins(0, QMUIDisplayHelper.dpToPx(16), 0, 0);
                mLlEnergy.setLayoutParams(layoutParams);

                // The model-type entry and its divider are hidden in naked-price mode. The other
                // branch shows them again if a later load is not in that mode.
                findViewById(R.id.id_show_nake_price_type_ll).setVisibility(View.GONE);
                findViewById(R.id.id_show_nake_price_type_line).setVisibility(View.GONE);
            } else {
                mTvCarDirectPrice.setVisibility(View.VISIBLE);
                // This VISIBLE is overridden below by the configStr check, so in the end the
                // config row depends on configStr alone.
                mLlConfig.setVisibility(View.VISIBLE);
                mLlPrice.setVisibility(View.GONE);
                mTvCarDirectPrice1.setVisibility(View.GONE);
                findViewById(R.id.id_show_nake_price_type_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.id_show_nake_price_type_line).setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_car_direct_price);
                layoutParams.setMargins(0, QMUIDisplayHelper.dpToPx(16), 0, 0);
                mLlEnergy.setLayoutParams(layoutParams);

            }

            if ((chooseResultBean.getConfigStr() != null) && (chooseResultBean.getConfigStr().length() > 0)) {
                mLlConfig.setVisibility(View.VISIBLE);
                mTvConfigText.setText(chooseResultBean.getConfigStr());
            } else {
                mLlConfig.setVisibility(View.GONE);
            }

            String guidePrice = chooseResultBean.getGuide_price_text();
            if (guidePrice != null && guidePrice.length() > 0) {
                // Both guide-price lines always get the same text; a guide price of 12.98, for
                // example, gives "指导价：12.98万". Only one of the two is visible in each mode.
                mTvCarDirectPrice.setText("指导价：" + guidePrice + "万");
                mTvCarDirectPrice1.setText("指导价：" + guidePrice + "万");
            } else {
                mTvCarDirectPrice.setText("暂无指导价");
                mTvCarDirectPrice1.setText("暂无指导价");
            }

            // A count of 0 or less leaves pkCount and the badge as they were.
            if (chooseResultBean.getPkCount() > 0) {
                pkCount = chooseResultBean.getPkCount();
                setRedCountView(chooseResultBean.getPkCount());
            }
            int picCount = chooseResultBean.getPicCount();
            if (picCount > 0) {
                isHavePic = true;
                mTvPicture.setVisibility(View.VISIBLE);
                mTvPicNum.setVisibility(View.VISIBLE);
                mTvPicNum.setText(picCount + "张");
            } else {
                isHavePic = false;
                mTvPicture.setVisibility(View.GONE);
                mTvPicNum.setVisibility(View.GONE);
            }
            if (chooseResultBean.isHasVideo()) {
                mTvVideo.setVisibility(View.VISIBLE);
            } else {
                mTvVideo.setVisibility(View.GONE);
            }
            // Any value other than 1 shows the unfollowed icon.
            attention = chooseResultBean.getAttention();
            if (attention == 1) {
                setIsFollow((TextView) mTvFollow, true);
            } else {
                setIsFollow((TextView) mTvFollow, false);
            }
            List<ChooseResultBean.TabsBean> tabs = chooseResultBean.getTabs();
            // The server's series type replaces the intent value here; it drives the energy panel
            // below and is passed on to the model-type page.
            type = chooseResultBean.getPseries_type();
            // An empty or missing tab list keeps the existing tabs and pager.
            if (tabs != null && tabs.size() > 0) {
                this.tabs.clear();
                this.tabs.addAll(tabs);
                // A failure while building the tabs is printed, and the rest of the header is
                // still filled.
                try {
                    initFragments(this.tabs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String leadPic = chooseResultBean.getLeadPic();
            GlideImageUtils.loadImageNet(this, leadPic, GlideImageUtils.getPlaceholderChooseImage(), GlideImageUtils.getPlaceholderChooseImage(), iv_ps_image, false);
            psname = chooseResultBean.getPsname();
            //车系名称
            mTvCarName.setText(StringNullUtils.getString(psname));

            // The type line changes only when import_des is non-empty; it then shows import_des
            // and level_des joined by a slash.
            if ((chooseResultBean.getImport_des() != null) && (chooseResultBean.getImport_des().length() > 0)) {
                mTvCarType.setText(chooseResultBean.getImport_des() + "/" + chooseResultBean.getLevel_des());
            }

            mTvTitle.setText(StringNullUtils.getString(psname));
            // Requests a 50x50 center-cropped bitmap of the lead picture for the share thumbnail;
            // it is stored only when that asynchronous load succeeds.
            Glide.with(this).asBitmap().load(leadPic).centerCrop().into(new SimpleTarget<Bitmap>(50, 50) {// Width and height
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    mShareBitmap = resource;
                }
            });
            // 设置新能源车信息
            if (this.type == TYPE_NEW) {
                mLlEnergy.setVisibility(View.GONE);
            } else {
                switch (this.type) {
                    case TYPE_IMPROT://进口
                        mLlEnergy.setVisibility(View.GONE);
                        break;
                    case TYPE_ENERGY://新能源
                        String rlText = StringNullUtils.getString(chooseResultBean.getRl(), "KWh");
                        mTvEnergy1.setText(rlText);
                        String lcText = StringNullUtils.getString(chooseResultBean.getLc(), "km");
                        mTvEnergy2.setText(lcText);
                        String kscdText = StringNullUtils.getString(chooseResultBean.getKscd(), "小时");
                        mTvEnergy3.setText(kscdText);
                        String mscdText = StringNullUtils.getString(chooseResultBean.getMscd(), "小时");
                        mTvEnergy4.setText(mscdText);
                        mLlEnergy.setVisibility(View.VISIBLE);
                        break;
                }
            }
            // Posts a code 21 event after every successful load.
            sendBusRefreshBaoJiaHistoryData();
            // The ad shows only when an ad object with a non-empty aid is present; its URL, title
            // and open mode are kept for the click handler.
            if (chooseResultBean.getAd() != null && !TextUtils.isEmpty(chooseResultBean.getAd().getAid())) {
                adOpenURL = chooseResultBean.getAd().getUrl();
                adTitle = chooseResultBean.getAd().getTitle();
                outType = chooseResultBean.getAd().getOut_type();
                adLayout.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImageCorner(this, chooseResultBean.getAd().getImgsrc(), adContentIv,
                        GlideImageUtils.getPlaceholderVideoImage(), GlideImageUtils.getPlaceholderVideoImage(), 0);
            } else {
                adLayout.setVisibility(View.GONE);
            }

        } else {
            setEmptyView();
        }
    }

    private void sendBusRefreshBaoJiaHistoryData() {
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(21)
                .setFlag("mes_success")
                .create());

    }

    /**
     * Creates the badge view once and reuses it. A count of 0 or less hides it and returns early;
     * a positive count attaches it to mTvPk at the end edge with that number.
     */
    public void setRedCountView(int count) {
        if (count <= 0) {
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
        ycRedDotView.setBadgeCount(count);
        ycRedDotView.setRedHotViewGravity(Gravity.END);
        ycRedDotView.setBadgeMargin(0, 0, 0, 0);
    }


    /**
     * Both states put the icon above the text with 2dp padding; only the drawable differs.
     */
    private void setIsFollow(TextView textView, boolean isFollow) {
        if (isFollow) {
            Drawable followDrawable = getResources().getDrawable(R.drawable.icon_ps_followed);
            textView.setCompoundDrawablePadding(SizeUtils.dp2px(2));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, followDrawable, null, null);
        } else {
            Drawable followDrawable = getResources().getDrawable(R.drawable.icon_ps_unfollow);
            textView.setCompoundDrawablePadding(SizeUtils.dp2px(2));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, followDrawable, null, null);
        }
    }


    @Override
    public void dismissLoading() {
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

    /**
     * Picks the error screen by current connectivity: a general error while connected, a network
     * error otherwise.
     */
    @Override
    public void showNetWorkFailedStatus(String message) {
        if (statusLayoutManager != null) {
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    /**
     * The returned value becomes the new attention, so the next follow click sends it back to
     * getAttPseris; 0 means unfollowed and anything else means followed.
     */
    @Override
    public void setAttPserisSuccess(int attention) {
        this.attention = attention;
        if (attention == 0) {
            setIsFollow(mTvFollow, false);
            BaseToast.showRoundRectToast("已取消收藏");
        } else {
            setIsFollow(mTvFollow, true);
            BaseToast.showRoundRectToast("收藏成功");
        }
    }

    /**
     * Called by the feed fragment. It forwards to setEvent, whose code 16 message is also handled
     * by this activity's own subscriber, which updates the badge.
     */
    @Override
    public void setCompareEvent(int num, int editType, String mids) {
        setEvent(num, editType, mids);
    }

    /**
     * Splits the comma-separated ids, so "12,34" becomes ["12", "34"], and posts them with
     * editType and num as a code 16 event.
     */
    private void setEvent(int num, int editType, String mids) {
        List<String> midList = new ArrayList<>();
        String[] split = mids.split(",");
        for (int i = 0; i < split.length; i++) {
            midList.add(split[i]);
        }
        Map<String, Object> map = new HashMap();
        map.put("editType", editType);
        map.put("num", num);
        map.put("midList", midList);
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(16)
                .setFlag("mes_success")
                .setEvent(map)
                .create());
    }

    @Override
    public void changeToIndex() {
    }

    @Override
    public void changeToTop() {
    }

    /**
     * Runs on the main thread. Code 2 reloads for the newly chosen address, code 16 applies a
     * compare-count change, code 12 sets the follow state, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage eventMessage) {
        if (eventMessage != null) {
            switch (eventMessage.getCode()) {
                case 2:
                    mTvAddress.setText(LocationPrefrencesUtlis.getChooseAddressStr(ChooseResultPsActivity.this));
                    getData();
                    break;
                case 16:
                    Map<String, Object> bundleEvent = (Map<String, Object>) eventMessage.getEvent();
                    upDateNum(bundleEvent);
                    break;
                case 12:
                    Integer attentionPs = (Integer) eventMessage.getEvent();
                    attention = attentionPs;
                    if (attention == 0) {
                        setIsFollow((TextView) mTvFollow, false);
                    } else {
                        setIsFollow((TextView) mTvFollow, true);
                    }
                    break;
            }
        }
    }

    /**
     * Public entry that passes a model id on to the presenter's addCompareModels.
     */
    public void addCompareModels(String mid) {
        mPresenter.addCompareModels(mid);
    }

    /**
     * editType 0 adds num to pkCount and any other value subtracts it. Example: pkCount 3 with
     * editType 1 and num 1 gives 2; reaching 0 hides the badge.
     */
    private void upDateNum(Map<String, Object> bundleEvent) {
        int editType = (int) bundleEvent.get("editType");//0表示添加比较; 1表示取消比较
        int num = (int) bundleEvent.get("num");
        if (editType == 0) {
            pkCount = pkCount + num;
        } else {
            pkCount = pkCount - num;
        }
        setRedCountView(pkCount);
    }
}
