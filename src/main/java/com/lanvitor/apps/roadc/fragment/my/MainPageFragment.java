/*
 * Shows a user's home page: the profile header, an optional shop card, a share or report button,
 * and a one-tab pager with the user's works. The uid and authorId come from the fragment
 * arguments. getData sends them to the presenter on requestApi, on lazy init and on
 * pull-to-refresh. A successful result arrives in getHomePageDataSuc, which stores it in mMineBean
 * and rebuilds every section from it. Most branches choose between the user's own page and someone
 * else's page by testing isMy() == 1. Separately, an AppBarLayout offset listener restyles the
 * toolbar as the header scrolls, using the state field so each style is applied once per change.
 * The isFollow and isShield fields carry follow and block status between the header, the share
 * dialog and the presenter callbacks.
 */
package com.lanvitor.apps.roadc.fragment.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvitor.android.router.core.Callback;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.databinding.FragmentMinePageLayoutBinding;
import com.lanvitor.apps.databinding.IncludeMinePageHeaderBinding;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.destiny.sdk.appsession.dao.UserDAO;
import com.lanvitor.apps.roadc.Global;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseFragmentPageAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPViewBindingFragment;
import com.lanvitor.apps.roadc.bean.AttentionAttSellerBean;
import com.lanvitor.apps.roadc.bean.AttentionAttShopBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.business.homepage.mvp.contract.HomePageFragmentContract;
import com.lanvitor.apps.roadc.business.homepage.mvp.impl.HomePageFragmentPresenterImpl;
import com.lanvitor.apps.roadc.business.mine.bean.MineBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.fragment.index.MyFallChildFragment;
import com.lanvitor.apps.roadc.utils.HostHelper;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.activity.ReportStartActionUtils;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.permission.PhoneUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.BlurTransformation;
import com.lanvitor.apps.roadc.view.PagerTitleView.ChooseTabPagerTitleView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.popup.comment.CreateNewPublishDialog;
import com.lanvitor.apps.roadc.view.share.CommonShareDialog;
import com.lanvitor.apps.roadc.view.share.ShareHelper;
import com.lanvitor.apps.roadc.view.tablayout.HXLinePagerIndicator;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;
import com.lanvitor.commonlibs.appupdate.utils.YiLuStatusBarHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view: getHomePageDataSuc, attentionChangeSuc, the shield success
 * callbacks and the loading and error overrides are the result hooks. onClick from
 * View.OnClickListener has an empty body, so clicks are wired with lambdas instead.
 */
public class MainPageFragment extends BaseStateMVPViewBindingFragment<FragmentMinePageLayoutBinding, HomePageFragmentContract.IView, HomePageFragmentPresenterImpl>
        implements HomePageFragmentContract.IView, View.OnClickListener {
    //状态标记
    private int state = 0;
    /**
     * Set from the header data on other users' pages and from attentionChangeSuc. toAttention
     * reads it to decide whether an unfollow confirmation is shown first.
     */
    private int isFollow;   // 1:已关注
    /**
     * Set from each page load and flipped by userShieldAddSuccess and userShieldDelSuccess. The
     * share dialog is told the current value each time it opens.
     */
    private int isShield;   // 0:未屏蔽  1:屏蔽

    /**
     * Both ids start from the arguments and are replaced by the server's values in
     * getHomePageDataSuc. Later refreshes, follow calls and the draft link therefore use the
     * server's ids.
     */
    private String uid;
    private String authorId;
    /**
     * Stays null until the first successful load. The app bar listener checks for null because it
     * can fire before any data arrives.
     */
    private MineBean mMineBean;
    private CreateNewPublishDialog createNewDialog;

    /**
     * Cleared and refilled together in initFragments. The tab navigator reads mTitleList and the
     * pager adapter reads both lists, so the two must stay the same length.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Kept so that initViewPager can remove the previous listener before adding a new one.
     * Otherwise every refresh would stack one more listener on the pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;


    /**
     * Stores uid and authorId under the keys "uid" and "authorId", which onCreate reads back.
     * Either value may be null.
     */
    public static MainPageFragment newInstance(String uid, String authorId) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("authorId", authorId);

        MainPageFragment fragment = new MainPageFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Returns true so this fragment is registered for EventBus events. onMainThreadPsSuccess only
     * receives messages while it is registered.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Source-only int constants passed to getReportImageResource. LIGHT picks the plain drawable,
     * used over the blurred header while expanded. Any other value picks the black variant.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IconMode {
        int LIGHT = 1;
        int DARK = 2;
    }

    /**
     * The values stored in state. None of them is 0, the field's starting value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATES {
        int EXPANDED = 3;
        int INTERMEDIATE = 1;
        int COLLAPSED = 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_page_layout;
    }

    /**
     * If no arguments were set, both ids stay null and the request goes out with null ids. An
     * analytics event is logged on every creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            uid = arguments.getString("uid");
            authorId = arguments.getString("authorId");
        }
        MobUtils.getInstance().onEvent(getContext(),"MINE_VIDEO_PUBLISHING_CLICK");

    }

    @Override
    protected HomePageFragmentPresenterImpl createPresenter() {
        // The presenter gets only a weak reference, so it does not keep the fragment reachable
        // after the fragment is gone.
        return new HomePageFragmentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // The loading view stays up until dismissLoading hides it or showNetWorkFailedStatus
        // replaces it with the error view.
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public void onViewBound() {
        // setToolBar must run before the offset listener starts restyling the toolbar, because it
        // sets the paddings and heights the header relies on.
        setToolBar();
        initAppBarListener();
        // The back button finishes the whole host activity, not just this fragment.
        viewBinding.flBack.setOnClickListener(v -> getActivity().finish());

        // Only pull-to-refresh is enabled. Each refresh reloads the full page through getData, and
        // dismissLoading ends the refresh animation.
        viewBinding.swipeRefreshLayout.setEnableLoadMore(false);
        viewBinding.swipeRefreshLayout.setEnableRefresh(true);
        viewBinding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /**
     * Reads mMineBean, so it must only run after getHomePageDataSuc has assigned it. The shop card
     * is shown only when the user is bound to a shop. Its tag list gets a new adapter on every
     * load.
     */
    private void initShopInfo() {
        if (mMineBean.getUserInfo().isBindShop()) {
            viewBinding.headerLayout.rlShop.setVisibility(View.VISIBLE);
            viewBinding.headerLayout.tvName.setText(mMineBean.getUserInfo().getShopName());
            viewBinding.headerLayout.tvAddress.setText(mMineBean.getUserInfo().getShopAddress());
            viewBinding.headerLayout.tvGoshop.setOnClickListener(v -> {
                MobUtils.getInstance().onEvent(activity, "ACCOUNT_HOMEPAGE_SHOP_CLICK");
                String url;
                // Shop type 2 selects the new-car path and any other type selects the used-car
                // path. For example, type 2 with shop code "A1" opens the H5 host followed by
                // "/pages/shop/new-car-shop?shopCode=A1" through the "webv" route.
                if (mMineBean.getUserInfo().getShopType() == 2) {
                    url = "/pages/shop/new-car-shop?shopCode=";
                } else {
                    url = "/pages/shop/used-car-shop?shopCode=";
                }

                IntellijCall.create("webv", "open")
                        .put("url", HostHelper.INSTANCE.getH5Host() + url + mMineBean.getUserInfo().getShopCode())
                        .call(activity);
            });
            GlideImageUtils.loadImageNet(Global.getInstance(), mMineBean.getUserInfo().getShopImg(), viewBinding.headerLayout.ivImage, false);
            RecyclerView recyclerView = viewBinding.headerLayout.llTag;
            MineTagAdapter mineTagAdapter = new MineTagAdapter(mMineBean.getUserInfo().getShopSign());
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(mineTagAdapter);
        } else {
            viewBinding.headerLayout.rlShop.setVisibility(View.GONE);
        }
    }

    /**
     * An inner, non-static class so that it can reach the fragment's viewBinding, activity and
     * toAttention. getHomePageDataSuc creates a new one for every successful load.
     */
    public class HeaderViewHolder {
        IncludeMinePageHeaderBinding includeMinePageHeaderBinding;

        public HeaderViewHolder(IncludeMinePageHeaderBinding includeMinePageHeaderBinding) {
            this.includeMinePageHeaderBinding = includeMinePageHeaderBinding;
        }

        public void bindHolder(MineBean mineBean) {
            MineBean.UserInfo userInfo = mineBean.getUserInfo();
            //头像模糊背景
            if (!TextUtils.isEmpty(userInfo.getBlurAvatar())) {
                Glide.with(Global.getInstance()).load(userInfo.getAvatar())
                        .centerCrop().apply(RequestOptions.bitmapTransform(new BlurTransformation(22, 3)))
                        .into(viewBinding.ivBg);
            }
            GlideImageUtils.loadImageNet(Global.getInstance(), userInfo.getAvatar(), includeMinePageHeaderBinding.avatar);// 头像
            // When isLogin() is 1, opens the follow list; otherwise it starts login. On other
            // users' pages this row is made non-clickable further down, so the listener only
            // matters on the user's own page.
            includeMinePageHeaderBinding.llFocus.setOnClickListener(v -> {//关注数
                if (userInfo.isLogin() == 1) {
                    MobUtils.getInstance().onEvent(activity, "ACCOUNT_HOMEPAGE_ATTENTION_CLICK");
                    ARouterUtils.navigation("/my/follow");
                } else {
                    RouterHelper.startLogin(getActivity(), null);
                }

            });
            // Same login check as the follow row, but opens the fans list.
            includeMinePageHeaderBinding.llFocusme.setOnClickListener(v -> {//  粉丝数
                if (userInfo.isLogin() == 1) {
                    MobUtils.getInstance().onEvent(activity, "ACCOUNT_HOMEPAGE_FANS_CLICK");
                    ARouterUtils.navigation("/my/fans");
                } else {
                    RouterHelper.startLogin(getActivity(), null);
                }
            });

            //钻石图片
            if (userInfo.getVip_level() >= 9 && userInfo.getVip_level() <= 12) {
                includeMinePageHeaderBinding.ivZuanshi.setVisibility(View.VISIBLE);
            } else {
                includeMinePageHeaderBinding.ivZuanshi.setVisibility(View.GONE);
            }

            // The header tag list is always hidden here, whatever the data holds.
            includeMinePageHeaderBinding.tagRecyclerView.setVisibility(View.GONE);

            includeMinePageHeaderBinding.focusNum.setText(userInfo.getAttentionCount());  //关注
            includeMinePageHeaderBinding.focusmeNum.setText(userInfo.getFollowersCount()); //粉丝
            includeMinePageHeaderBinding.praiseNum.setText(userInfo.getWonPraiseCount()); //赞


            //跟新UI
            if (mineBean.isMy() == 1) {
                //编辑资料
                includeMinePageHeaderBinding.edit.setVisibility(View.VISIBLE);
                includeMinePageHeaderBinding.edit.setOnClickListener(v -> ARouterUtils.navigation("/my/base"));
                //我的页面不显示联系方式和关注按钮
                includeMinePageHeaderBinding.llfollow2.setVisibility(View.GONE);
                //我的关注，关注了谁（可点击）
                includeMinePageHeaderBinding.llFocus.setClickable(true);
                includeMinePageHeaderBinding.llFocusme.setClickable(true);
                //获得点赞
                includeMinePageHeaderBinding.llPraise.setClickable(true);

            } else {
                //编辑资料
                includeMinePageHeaderBinding.edit.setVisibility(View.GONE);

                //联系方式，关注按钮
                includeMinePageHeaderBinding.llfollow2.setVisibility(View.GONE);
                //关注我的，关注了谁（不可点击）
                includeMinePageHeaderBinding.llFocus.setClickable(false);
                includeMinePageHeaderBinding.llFocusme.setClickable(false);
                //获得点赞
                includeMinePageHeaderBinding.llPraise.setClickable(false); //获赞
                // On another user's page, when both WeChat and phone are empty, only the single
                // focus button is shown. Otherwise the llfollow2 row appears with focus2 and,
                // beside it, the wechat and call buttons, each shown only when its own value is
                // non-empty. Both follow buttons lead to toAttention.
                if (TextUtils.isEmpty(userInfo.getWeixin()) && TextUtils.isEmpty(userInfo.getPhone())) {
                    includeMinePageHeaderBinding.focus.setVisibility(View.VISIBLE);
                    includeMinePageHeaderBinding.llfollow2.setVisibility(View.GONE);
                    includeMinePageHeaderBinding.focus.setOnClickListener(v -> MainPageFragment.this.toAttention(v));
                } else {
                    String weixin = userInfo.getWeixin();//微信号
                    String phone = userInfo.getPhone();//电话
                    includeMinePageHeaderBinding.llfollow2.setVisibility(View.VISIBLE);
                    includeMinePageHeaderBinding.focus2.setVisibility(View.VISIBLE);
                    includeMinePageHeaderBinding.focus2.setOnClickListener(v -> MainPageFragment.this.toAttention(v));
                    includeMinePageHeaderBinding.wechat.setVisibility(TextUtils.isEmpty(weixin) ? View.GONE : View.VISIBLE);
                    includeMinePageHeaderBinding.call.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);

                    // Copies the WeChat id to the clipboard as plain text and shows a toast. Any
                    // exception is caught with an empty handler, so a failed copy shows no message
                    // at all.
                    includeMinePageHeaderBinding.wechat.setOnClickListener(v -> {
                        try {
                            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("text", weixin));
                            BaseToast.showRoundRectToast("已复制微信!");
                        } catch (Exception e) {
                        }
                    });
                    // Logs the call event and passes the phone number to PhoneUtils.toPhone.
                    includeMinePageHeaderBinding.call.setOnClickListener(v -> {
                        YiLuEvent.onEvent("YILU_APP_GRZY_DH_C");
                        PhoneUtils.toPhone(getActivity(), phone);
                    });

                }

                // isFollow is only refreshed on other users' pages; on the user's own page it
                // keeps its previous value.
                isFollow = userInfo.isFollow();
                setAttentionStatus(isFollow);
            }
            includeMinePageHeaderBinding.name.setText(userInfo.getNickname());//名称
            // The badge is made visible only when isV() is 1. For any other value its visibility
            // is left as it was.
            if (userInfo.isV() == 1) {
                includeMinePageHeaderBinding.bigv.setVisibility(userInfo.isV() == 1 ? View.VISIBLE : View.GONE);
            }

            // The description is hidden when empty, but its text is set in either case.
            includeMinePageHeaderBinding.desc.setVisibility(TextUtils.isEmpty(userInfo.getDescription()) ? View.GONE : View.VISIBLE);
            includeMinePageHeaderBinding.desc.setText(userInfo.getDescription());//简介
        }
    }


    /*
     * 设置toolBar状态栏
     * */
    private void setToolBar() {
        // Pads the toolbar down by the status bar height so its content sits below the status bar.
        int stateBarHeight = SysUtils.getStateBarHeight(getActivity());
        //设置top
        viewBinding.toolbar.setPadding(0, stateBarHeight, 0, 0);

        // The background height is 88dp plus the status bar. For example, at 3x density with a
        // 72px status bar it is 264 + 72 = 336px.
        viewBinding.ivBg.getLayoutParams().height = SizeUtils.dp2px(88) + stateBarHeight;
        // Enlarges the blurred background by 30% on each axis.
        viewBinding.ivBg.setScaleX(1.3f);
        viewBinding.ivBg.setScaleY(1.3f);
        // Starts the header content 44dp below the status bar, so it begins beneath the toolbar.
        viewBinding.headerLayout.getRoot().setPadding(0, SizeUtils.dp2px(44) + stateBarHeight, 0, 0);
    }


    /**
     * AppBarLayout 变化监听器
     */
    private void initAppBarListener() {
        // A 100dp band of scrolling over which the toolbar alpha changes while the header is in
        // the intermediate state.
        int finalTitleHeight = SizeUtils.dp2px(100);
        // verticalOffset is 0 when the app bar is fully expanded and falls toward
        // -totalScrollRange as it collapses. Each branch restyles the views only when state
        // changes, so repeated callbacks inside the same band skip the restyle.
        viewBinding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            // Worked out on every callback because mMineBean can arrive after this listener is
            // installed. Until data loads it is false, so the report-style icons are used.
            boolean mIsMy = mMineBean != null && mMineBean.isMy() == 1;
            // Fully expanded: hide the compact title views, use the white back arrow and the LIGHT
            // icon, make the toolbar transparent and fully opaque, and switch the status bar to
            // dark mode.
            if (verticalOffset == 0) {
                //修改状态标志位
                if (state != STATES.EXPANDED) {
                    state = STATES.EXPANDED;
                    LogUtils.e("AppBarLayout", "修改状态标记为展开");
                    viewBinding.ivTitleImage.setVisibility(View.GONE);
                    viewBinding.tvTitleName.setVisibility(View.GONE);
                    viewBinding.tvShopName.setVisibility(View.GONE);
                    viewBinding.tvTitleFollow.setVisibility(View.GONE);

                    viewBinding.ivBack.setImageResource(R.drawable.common_button_back_white);
                    viewBinding.ivReport.setImageResource(getReportImageResource(mIsMy, IconMode.LIGHT));
                    // Only the expanded state sets the button's visibility, and it always shows
                    // it. The collapsed and middle states leave the visibility as it was.
                    viewBinding.ivReport.setVisibility(View.VISIBLE);

                    viewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.aliyun_transparent));
                    viewBinding.toolbar.setAlpha(1);
                    YiLuStatusBarHelper.setStatusBarDarkMode(getActivity());
                }
            } else if (Math.abs(verticalOffset) >= totalScrollRange) {
                if (state != STATES.COLLAPSED) {
                    state = STATES.COLLAPSED;
                    LogUtils.e("AppBarLayout", "修改状态标记为折叠");

                    viewBinding.ivTitleImage.setVisibility(View.VISIBLE);
                    viewBinding.tvTitleName.setVisibility(View.VISIBLE);
                    if (mMineBean != null && mMineBean.isMy() != 1) {
                        viewBinding.tvTitleFollow.setVisibility(View.VISIBLE);
                    }
                    viewBinding.ivBack.setImageResource(R.drawable.common_button_back);
                    viewBinding.ivReport.setImageResource(getReportImageResource(mIsMy, IconMode.DARK));

                    // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
                    viewBinding.toolbar.setBackgroundColor(-1);
                    viewBinding.toolbar.setAlpha(1);
                    //状态栏白色底，黑色字符
                    YiLuStatusBarHelper.setStatusBarLightMode(getActivity());
                }
            } else {
                //中间状态
                if (state != STATES.INTERMEDIATE) {
                    // Any partial scroll lands here. The toolbar turns white with dark icons, and
                    // the compact title views are hidden as in the expanded state.
                    state = STATES.INTERMEDIATE;
                    LogUtils.e("AppBarLayout", "修改状态标记为中间");
                    viewBinding.ivTitleImage.setVisibility(View.GONE);
                    viewBinding.tvTitleName.setVisibility(View.GONE);
                    viewBinding.tvShopName.setVisibility(View.GONE);
                    viewBinding.tvTitleFollow.setVisibility(View.GONE);

                    viewBinding.ivBack.setImageResource(R.drawable.common_button_back);
                    viewBinding.ivReport.setImageResource(getReportImageResource(mIsMy, IconMode.DARK));

                    viewBinding.toolbar.setBackgroundColor(-1);
                    //状态栏白色底，黑色字符
                    YiLuStatusBarHelper.setStatusBarLightMode(getActivity());
                }

                int offset = Math.abs(verticalOffset);
                int percent = finalTitleHeight - offset;

                // Alpha changes only while 0 < offset < 100dp. Because offset equals
                // Math.abs(verticalOffset), the else branch runs. For example, with 100dp = 300px
                // and an offset of 60, percent is 240, alpha is 0.8 and the toolbar alpha becomes
                // 0.2. Past 100dp the alpha is not updated and keeps its last value.
                if (finalTitleHeight > percent && percent > 0) {
                    float alpha = 1.0F * percent / finalTitleHeight;
                    LogUtils.e("AppBarLayout", "比例大小" + alpha);
                    if (offset > Math.abs(verticalOffset)) {
                        viewBinding.toolbar.setAlpha(alpha);
                    } else {
                        viewBinding.toolbar.setAlpha(1 - alpha);
                    }
                }
            }
        });
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loads page data when the base class reports lazy init. getData does nothing if the
        // presenter is not yet set.
        getData();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 请求主页数据
     */

    private void getData() {
        // Passes the current uid and authorId with two fixed arguments of 1. Without a presenter
        // the call is skipped and the loading state is not changed.
        if (mPresenter != null) {
            mPresenter.getHomePageData(uid, 1, 1, authorId);
        }
    }


    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissLoading() {
        // Ends both the full-screen loading view and the pull-to-refresh animation, so this works
        // after a first load and after a refresh.
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (viewBinding.swipeRefreshLayout != null) viewBinding.swipeRefreshLayout.finishRefresh();
    }

    @Override
    public void showNetWorkFailedStatus(String errorString) {
        // errorString is not used. Only the generic error view is shown.
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void getHomePageDataSuc(MineBean mineBean) {
        // A null result leaves the page as it was, including any loading view that is still up.
        if (mineBean == null) {
            return;
        }
        mMineBean = mineBean;
        isShield = mineBean.isShield();     //1:屏蔽  0:未屏蔽
        MineBean.UserInfo userInfo = mineBean.getUserInfo();

        // The small round avatar shown in the toolbar once it collapses.
        GlideImageUtils.loadImageRound(Global.getInstance(), userInfo.getAvatar(), viewBinding.ivTitleImage);

        // From here on the fields hold the server's ids. The draft link and follow calls read
        // these fields when they run.
        uid = userInfo.getUid();
        authorId = userInfo.getAuthor_id();

        // On one's own page, the isBindMedia flag is written into the session user and stored back
        // through putUser.
        if (mineBean.isMy() == 1) {
            UserDAO user = AppSession.getInstance().getUser();
            user.setShowOwnerService(userInfo.isBindMedia());
            AppSession.getInstance().putUser(user);
        }

        // Must come after mMineBean is assigned, because initShopInfo reads the field rather than
        // a parameter.
        initShopInfo();

        viewBinding.tvTitleName.setText(userInfo.getNickname());
        viewBinding.tvShopName.setText(userInfo.getShopName());

        //关注
        viewBinding.tvTitleFollow.setOnClickListener(v -> toAttention(v));


        // Uses the LIGHT icon because a fresh load is shown with the header expanded.
        viewBinding.ivReport.setImageResource(getReportImageResource(mineBean.isMy() == 1, IconMode.LIGHT));

        // Hidden only when this is the user's own page and sharing is off.
        if (mineBean.isShowShare() == 0 && mineBean.isMy() == 1) {
            viewBinding.ivReport.setVisibility(View.GONE);
        }

        // 分享按钮/举报按钮
        viewBinding.ivReport.setOnClickListener(v -> {
            // These locals shadow the fields and hold the ids from this load's data, not values
            // read when the button is clicked.
            final String uid = userInfo.getUid();
            final String authorId = userInfo.getAuthor_id();

            if (mineBean.isMy() == 1) {
                YiLuEvent.onEvent("YILU_APP_WDZY_FX_C");
                ArrayList<Integer> shareItems = new ArrayList<>();
                shareItems.add(1);
                shareItems.add(2);

                CommonShareDialog shareDialog = new CommonShareDialog(requireActivity(), ShareHelper.MINE_PAGE, "", shareItems, new HashMap<String, String>() {{
                    put("uid", uid);
                    put("authorId", authorId);
                }});
                shareDialog.show();
            } else {

                String targetId = null;
                int targetType = -1;

                // Uses uid with type 1 when it is non-empty and not "0", otherwise authorId with
                // type 0. If neither is usable, the ids are logged and no dialog opens. For
                // example, uid "0" and authorId "88" give target "88" with type 0.
                if (!TextUtils.isEmpty(uid) && !TextUtils.equals(uid, "0")) {//使用uid
                    targetId = uid;
                    targetType = 1;
                } else if (!TextUtils.isEmpty(authorId) && !TextUtils.equals(authorId, "0")) {// 不存在uid，使用authorId
                    targetId = authorId;
                    targetType = 0;
                } else {
                    LogUtils.e("uid = " + uid + " ,authorId = " + authorId);
                    return;
                }
                final String finalTargetId = targetId;
                final int finalTargetType = targetType;

                ArrayList<Integer> shareItems = new ArrayList<>();
                // Items 1 and 2 are added only when isShowShare() is 1, and 5 and 6 are always
                // added. The dialog therefore gets either [1, 2, 5, 6] or [5, 6].
                int showReport = mineBean.isShowShare();
                if (showReport == 1) {
                    shareItems.add(1);
                    shareItems.add(2);
                }

                shareItems.add(5);
                shareItems.add(6);
                CommonShareDialog shareDialog = new CommonShareDialog(requireActivity(), ShareHelper.MINE_PAGE, finalTargetId, shareItems, new HashMap<String, String>() {{
                    put("uid", uid);
                    put("authorId", authorId);
                }});

                // shield(true) asks the presenter to remove the block and shield(false) asks it to
                // add one. The success callbacks update isShield afterwards. report() passes 4 for
                // target type 0 and 13 for type 1.
                shareDialog.setShieldReportListener(new CommonShareDialog.OnShieldReportListener() {
                    @Override
                    public void shield(boolean cancel) {  //true 时取消屏蔽
                        if (cancel) {
                            mPresenter.userShieldDel(finalTargetId, finalTargetType);
                        } else {
                            mPresenter.userShieldAdd(finalTargetId, finalTargetType);
                        }

                    }

                    @Override
                    public void report() {
                        //跳转到举报页面
                        ReportStartActionUtils.actionStart(
                                (finalTargetType == 0) ? 4 : 13,
                                finalTargetId);
                    }
                });
                // Reads isShield when the dialog opens, so a block change made through an earlier
                // dialog is shown correctly.
                shareDialog.setShielded(isShield == 1);
                shareDialog.show();
            }

        });

        // A new holder is created for each load, and its click listeners replace those set on the
        // previous load.
        new HeaderViewHolder(viewBinding.headerLayout).bindHolder(mineBean);
        if (mineBean.isMy() == 1) {
            // 发布按钮的文案处理
            viewBinding.llFallTip.setVisibility(View.VISIBLE);
            // For example, with 5 releases and 2 drafts the row reads "所有发布·5" and "本地草稿·2".
            viewBinding.releasedCount.setText("所有发布·" + mineBean.getReleasedCount());
            viewBinding.draftCount.setText("本地草稿·" + mineBean.getDraftCount());
            // The lambda reads the uid and authorId fields when clicked, so it gets the server ids
            // stored above.
            viewBinding.draftCount.setOnClickListener(v ->
                    // 进入草稿列表界面
                    ARouter.getInstance().build("/my/draft")
                            .withString("uid", uid)
                            .withString("authorId", authorId)
                            .navigation()
            );
        } else {
            viewBinding.llFallTip.setVisibility(View.GONE);
        }

        // initFragments must run first, because the navigator and the pager adapter both read the
        // lists it fills.
        initFragments(mineBean);
        initMagicIndicator();
        initViewPager(mineBean);

        if (mineBean.isMy() == 1) {
            viewBinding.pub.setVisibility(View.VISIBLE);
            viewBinding.magicIndicator.setVisibility(View.VISIBLE);
            viewBinding.headerLayout.line.setVisibility(View.VISIBLE);

            // Opens the media picker for a single album video, with photos off and a length from
            // 10s to 300s given in milliseconds. The result holds a list under "medias", and only
            // the first entry's "path" is passed on to the upload route.
            viewBinding.pub.setOnClickListener(v -> {
                //去发布数据然后再回调到发布界面
                YiLuEvent.onEvent("YILU_APP_WDZY_FB_C");

                IntellijCall.create("selectMedia", "open")
                        .put("maxVideoNum", 1)
                        .put("supportVideo", 1)
                        .put("supportPhoto", 0)
                        .put("pickerType", "album")
                        .put("videoMaxDuration", 300* 1000)//视频最大允许值
                        .put("videoMinDuration", 10*1000)//视频最小允许值
                        .put("supportPhoto",0)//不显示图片tab
                        .call(activity, new Callback() {
                            @Override
                            public void onResult(Map<String, Object> resultMap) {
                                List<HashMap<String, Object>> mediaLists = (List<HashMap<String, Object>>) resultMap.get("medias");

                                Log.d("xxxxxxx", "onResult: resultMap = " + resultMap.toString());
                                ARouter.getInstance().build("/upload/short_video")
                                        .withString("videoUri", (String)mediaLists.get(0).get("path"))
                                        .navigation(activity);
                            }
                        });
            });
            // The publish guide appears only when the works list is null or empty.
            if (mineBean.getOpusList() != null && mineBean.getOpusList().size() > 0) {
                viewBinding.publishGuide.setVisibility(View.GONE);
            } else {
                viewBinding.publishGuide.setVisibility(View.VISIBLE);
            }

        } else {
            // Uses INVISIBLE instead of GONE so the header divider keeps its space.
            viewBinding.headerLayout.line.setVisibility(View.INVISIBLE);
            viewBinding.magicIndicator.setVisibility(View.GONE);
            viewBinding.pub.setVisibility(View.GONE);
            viewBinding.publishGuide.setVisibility(View.GONE);
        }

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) viewBinding.collapsingLayout.getLayoutParams();
        // With SCROLL and EXIT_UNTIL_COLLAPSED, the collapsing layout scrolls away until it
        // reaches its minimum height and then stays pinned. These flags are applied again on every
        // load.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout
                .LayoutParams.SCROLL_FLAG_SCROLL);
        viewBinding.collapsingLayout.setLayoutParams(params);

    }

    private void initFragments(MineBean mineBean) {
        // Cleared first because each load calls this again. Exactly one title and one fragment are
        // added afterwards.
        mTitleList.clear();
        mFragmentList.clear();
        mTitleList.add("我的作品");
        // The more-pages flag is 1 when getPage().getNextPage() is above 0 and 0 otherwise. The
        // first page of works from this response is handed to the child.
        MyFallChildFragment myFallChildFragment = MyFallChildFragment.getInstance("minepage", uid, authorId, mineBean.isMy(),
                mineBean.getReleasedCount(), mineBean.getDraftCount(), mineBean.getPage().getNextPage() > 0 ? 1 : 0, mineBean.getOpusList(), false);


        mFragmentList.add(myFallChildFragment);

    }

    private void initMagicIndicator() {
        // With adjust mode off, tabs take their natural width instead of being spread evenly
        // across the bar.
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when mTitleList is null, so the navigator shows no tabs.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView
                    (Context context, int index) {
                ChooseTabPagerTitleView pagerTitleView = new ChooseTabPagerTitleView(context);
                pagerTitleView.setText(mTitleList.get(index));


                pagerTitleView.setTextSize(16);
                pagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                pagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                pagerTitleView.getPaint().setFakeBoldText(true);
                pagerTitleView.setOnClickListener(v -> {
                    // Checks the index against the list at click time, because the lists may have
                    // been refilled with fewer entries after this title view was made.
                    if (mTitleList.size() > index) {
                        viewBinding.viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator
                    (Context context) {
                // Mode 2 with a 25dp wide, 3dp tall line with 2dp rounded ends. The line
                // accelerates at its start and decelerates at its end as it moves.
                HXLinePagerIndicator goodLinePagerIndicator = new HXLinePagerIndicator(context);
                goodLinePagerIndicator.setMode(2);
                goodLinePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                goodLinePagerIndicator.setLineWidth(UIUtil.dip2px(context, 25));
                goodLinePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                goodLinePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                goodLinePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

                return goodLinePagerIndicator;
            }
        });

        viewBinding.magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that tab selection and scrolling follow each other.
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.viewPager);
    }


    private void initViewPager(final MineBean mineBean) {
        // Keeps every page alive offscreen, since the limit equals the page count.
        viewBinding.viewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter pageAdapter = new

                BaseFragmentPageAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        viewBinding.viewPager.setAdapter(pageAdapter);
        viewBinding.viewPager.setCurrentItem(0);

        // Removes the listener from the previous load, whose mineBean has gone stale.
        if (mPageChangeListener != null) {
            viewBinding.viewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {

                // Only the user's own page reacts. Page 1 hides the publish controls. Any other
                // page shows them again, with the guide shown only when there are no works.
                if (mineBean.isMy() == 1) {
                    if (i == 1) {
                        viewBinding.publishGuide.setVisibility(View.GONE);
                        viewBinding.pub.setVisibility(View.GONE);
                        viewBinding.llFallTip.setVisibility(View.GONE);
                    } else { //我的作品
                        viewBinding.pub.setVisibility(View.VISIBLE);
                        viewBinding.llFallTip.setVisibility(View.VISIBLE);
                        if (mineBean.getOpusList() != null && mineBean.getOpusList().size() > 0) {
                            viewBinding.publishGuide.setVisibility(View.GONE);
                        } else {
                            viewBinding.publishGuide.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewBinding.viewPager.addOnPageChangeListener(mPageChangeListener);
    }


    @Override
    public void attentionChangeSuc(AttentionAttShopBean bean, String author_id) {
        // A null bean is ignored. Otherwise getIs_att() becomes the new isFollow, all three follow
        // buttons are repainted, and the change is broadcast with the given author_id.
        if (bean != null) {
            isFollow = bean.getIs_att();
            setAttentionStatus(isFollow);
            AttentionAttSellerBean event = new AttentionAttSellerBean();
            event.setAuthor_id(author_id);
            event.setIs_att(bean.getIs_att());
            sendEvent(event);
        }
    }

    private void sendEvent(AttentionAttSellerBean bean) {
        // Posts an EventMessage with code 22 and flag "mes_success" that carries the follow
        // change.
        EventBusUtils.post(new EventMessage.Builder().setCode(22).setFlag("mes_success").setEvent(bean).create());
    }

    @Override
    public void userShieldAddSuccess() {
        BaseToast.showRoundRectToast("已屏蔽成功");
        // Updates the cached flag so the next share dialog shows the user as blocked.
        isShield = 1;
    }

    @Override
    public void userShieldDelSuccess() {
        BaseToast.showRoundRectToast("已取消屏蔽");
        // Resets the cached flag so the next share dialog offers blocking again.
        isShield = 0;
    }


    private void setAttentionStatus(int status) {
        // Status 1 paints the toolbar button, focus and focus2 in the followed style. Any other
        // value paints the follow style. All three are painted whether or not they are currently
        // visible.
        if (status == 1) {
            viewBinding.tvTitleFollow.setSolid(getResources().getColor(R.color.base_press));
            viewBinding.tvTitleFollow.setTextColor(getResources().getColor(R.color.base_text_hint));
            viewBinding.tvTitleFollow.setText("已关注");

            viewBinding.headerLayout.focus.setSolid(getResources().getColor(R.color.base_press));
            viewBinding.headerLayout.focus.setTextColor(getResources().getColor(R.color.base_text_hint));
            viewBinding.headerLayout.focus.setText("已关注");

            viewBinding.headerLayout.focus2.setSolid(getResources().getColor(R.color.base_press));
            viewBinding.headerLayout.focus2.setTextColor(getResources().getColor(R.color.base_text_hint));
            viewBinding.headerLayout.focus2.setText("已关注");
        } else {
            viewBinding.tvTitleFollow.setSolid(getResources().getColor(R.color.base_tab_indicator));
            viewBinding.tvTitleFollow.setTextColor(getResources().getColor(R.color.white));
            viewBinding.tvTitleFollow.setText("关注");

            viewBinding.headerLayout.focus.setSolid(getResources().getColor(R.color.base_tab_indicator));
            viewBinding.headerLayout.focus.setTextColor(getResources().getColor(R.color.white));
            viewBinding.headerLayout.focus.setText("关注");

            viewBinding.headerLayout.focus2.setSolid(getResources().getColor(R.color.base_tab_indicator));
            viewBinding.headerLayout.focus2.setTextColor(getResources().getColor(R.color.white));
            viewBinding.headerLayout.focus2.setText("关注");
        }
    }


    /**
     * 关注
     */

    private void toAttention(View view) {
        // A user who is not logged in is sent to login. If already following, a confirmation
        // dialog comes first; otherwise the follow request goes out at once. In both cases uid is
        // used with 3 when it is non-empty and not "0", else authorId with 1, and nothing is sent
        // if neither qualifies. The result comes back in attentionChangeSuc.
        if (AppSession.getInstance().getUser().isLogined()) {
            MobUtils.getInstance().onEvent(activity, "ACCOUNT_HOMEPAGE_ATTENTION_CLICK");
            if (isFollow == 1) {
                DialogUtils.showNormalDialog(getActivity(), "提示", "确认不再关注？", "取消", "确认", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (!TextUtils.isEmpty(uid) && !TextUtils.equals(uid, "0")) {//使用uid
                            mPresenter.attentionChange(uid, 3);
                        } else if (!TextUtils.isEmpty(authorId) && !TextUtils.equals(authorId, "0")) {// 不存在uid，使用authorId
                            mPresenter.attentionChange(authorId, 1);
                        }
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                }, false);
            } else {
                if (!TextUtils.isEmpty(uid) && !TextUtils.equals(uid, "0")) {//使用uid
                    mPresenter.attentionChange(uid, 3);
                } else if (!TextUtils.isEmpty(authorId) && !TextUtils.equals(authorId, "0")) {// 不存在uid，使用authorId
                    mPresenter.attentionChange(authorId, 1);
                }
            }
        } else {
            RouterHelper.startLogin(activity, null);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        // Only code 55 is handled. Flag "nickname" updates the header name and flag "desc" updates
        // the description, and any other flag is ignored. The payload is cast to String, and the
        // toolbar title is not updated.
        if (message.getCode() == 55) {
            String nickname = (String) message.getEvent();
            if (TextUtils.equals(message.getFlag(), "nickname")) {
                viewBinding.headerLayout.name.setText(nickname);
            } else if (TextUtils.equals(message.getFlag(), "desc")) {
                viewBinding.headerLayout.desc.setText(nickname);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (createNewDialog != null && createNewDialog.isShowing()) {
            createNewDialog.dismiss();
            createNewDialog = null;
        }
    }

    /**
     * 举报和分享资源id
     *
     * @param isMy     是否是自己的主页
     * @param iconMode 图标样式
     * @return 图标资源id
     */
    private int getReportImageResource(boolean isMy, @IconMode int iconMode) {
        // The user's own page gets share icons and other pages get report icons. LIGHT picks the
        // plain drawable and anything else picks the black one. For example, false with DARK
        // returns icon_report_black.
        if (isMy) {
            if (iconMode == IconMode.LIGHT) {//浅色图标
                return R.drawable.home_page_top_right_share_icon;
            }
            return R.drawable.home_page_top_right_share_icon_black;

        } else {
            if (iconMode == IconMode.LIGHT) {//浅色图标
                return R.drawable.icon_report;
            }
            return R.drawable.icon_report_black;
        }

    }


}
