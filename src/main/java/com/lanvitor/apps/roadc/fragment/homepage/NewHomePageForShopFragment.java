/*
 * Shows a scrolling home page for a shop when fromType is 1, or for a seller otherwise, identified
 * by uid and smid from the fragment arguments. On lazy first display, requestApi asks the
 * presenter for the page. dealerIndexPageSuc then turns the returned bean into a fixed-order list
 * of typed sections in mData and refreshes the adapter. Taps in the list reach the anonymous
 * adapter listener, which routes to other screens, copies or dials contacts, or forwards to the
 * host's OnCallBackListener. Two copies of the toolbar, a plain one and a black one shown after
 * scrolling, share is_att_of_seller and mHomePageForShopBean with the follow callbacks, which keep
 * both bars in step.
 */
package com.lanvitor.apps.roadc.fragment.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.goclouds.mediaplaylib.utils.DensityUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.homepage.HomePageForShopAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.AttentionAttSellerBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.HomePageBean;
import com.lanvitor.apps.roadc.bean.HomePageForShopBean;
import com.lanvitor.apps.roadc.bean.HomePageForShopShopBean;
import com.lanvitor.apps.roadc.bean.HomePageImageBean;
import com.lanvitor.apps.roadc.bean.HomePageMajorBean;
import com.lanvitor.apps.roadc.bean.HomePageSaleBean;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.interfaces.contract.HomePageForShopFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.HomePageForShopFragmentPresenterImpl;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.location.MsgDialog;
import com.lanvitor.apps.roadc.utils.permission.PhoneUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.YiLuSlideFloatingView;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.popup.ShopConsultationPopup;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NewHomePageForShopFragment extends BaseStateMVPFragment<HomePageForShopFragmentContainer.IHomePageForShopFragmentView, HomePageForShopFragmentPresenterImpl> implements HomePageForShopFragmentContainer.IHomePageForShopFragmentView<HomePageForShopBean, ShortVideoDetailBean> {

    /**
     * A value of 1 selects shop mode, with shop follow, shop phone and the sellers section; any
     * other value selects seller mode.
     */
    private int fromType;
    private String uid;
    private String smid;
    private List<HomePageBean> mData = new ArrayList<>();
    private BoCaiRecyclerView mRecyclerView = null;
    private HomePageForShopAdapter mHomePageForShopAdapter;
    private LinearLayoutManager mLayoutManager;
    private TextView actionBarTitleTv;
    private TextView atted_tv;
    private TextView atted_tv_black;
    private View mLayoutActionBar;
    private View mLayoutActionBarBlack;
    /**
     * Seller follow flag, where 1 means followed. It is set from the page data and from
     * attentionAttSellerSuc, and read by the follow buttons and getIs_att; only seller mode uses
     * it.
     */
    private int is_att_of_seller;
    private ImageView closed_btn;
    private ImageView closed_btn_black;
    private ImageView share_btn;
    private ImageView share_btn_black;
    private Activity activity;
    /**
     * Last page loaded. The consult popup reads it, and the follow callbacks update it in place so
     * it matches the buttons.
     */
    private HomePageForShopBean mHomePageForShopBean;
    /**
     * Kept so leadAddSuc can close the popup after a lead is submitted.
     */
    private BasePopupView mShopConsultationPopup;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity. The field is then used for toolbar
        // sizing, dialogs, phone helpers and finish.
        this.activity = (Activity) context;
    }

    /**
     * Packs the three values into arguments. setArguments below copies them into fields at once,
     * so they are ready before initView builds the adapter with them.
     */
    public static NewHomePageForShopFragment getInstance(int fromType, String uid, String smid) {
        NewHomePageForShopFragment pageForShopFragment = new NewHomePageForShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        bundle.putString("uid", uid);
        bundle.putString("smid", smid);
        pageForShopFragment.setArguments(bundle);
        return pageForShopFragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Null arguments leave the fields at their previous values, which start as 0 and null.
        if (args != null) {
            fromType = args.getInt("fromType");
            uid = args.getString("uid");
            smid = args.getString("smid");
        }
    }

    @Override
    protected HomePageForShopFragmentPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view.
        return new HomePageForShopFragmentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home_page_for_shop;
    }

    @Override
    public int getPage() {
        return 1;
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void initView(View view) {
        initToolBarViews(view);
        initRecyclerView(view);
        initFloatingView(view);
    }

    private void initToolBarViews(View view) {
        mLayoutActionBar = view.findViewById(R.id.layout_action_bar);
        mLayoutActionBarBlack = view.findViewById(R.id.layout_action_bar_black);
        int stateBarHeight = SysUtils.getStateBarHeight(activity);
        // Top padding is 52dp when the status bar height reads 0. Otherwise it is that height plus
        // 8 raw pixels; for example, a 72px status bar gives 80px. Both bars get the same padding,
        // so swapping them on scroll does not shift the content.
        mLayoutActionBar.setPadding(0, stateBarHeight == 0 ? DensityUtil.dip2px(activity, 52) : stateBarHeight + 8, 0, DensityUtil.dip2px(activity, 8));
        mLayoutActionBarBlack.setPadding(0, stateBarHeight == 0 ? DensityUtil.dip2px(activity, 52) : stateBarHeight + 8, 0, DensityUtil.dip2px(activity, 8));
        actionBarTitleTv = view.findViewById(R.id.title_black);
        share_btn = view.findViewById(R.id.shape_btn);
        share_btn_black = view.findViewById(R.id.shape_btn_black);
        // Share goes only to the host callback; with no listener set, the tap does nothing.
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBackListener != null) {
                    onCallBackListener.share();
                }
            }
        });
        share_btn_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBackListener != null) {
                    onCallBackListener.share();
                }
            }
        });
        atted_tv = view.findViewById(R.id.atted_tv);
        atted_tv_black = view.findViewById(R.id.atted_tv_black);
        // Shop mode toggles the shop follow directly. Seller mode asks for confirmation only when
        // already following (flag 1), so unfollowing takes a second step while following is
        // immediate.
        atted_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType == 1) {
                    mPresenter.handleAttentionAttShop();
                } else {
                    if (is_att_of_seller == 1) {
                        new MsgDialog.Builder()
                                .setMsg("确定不再关注?")
                                .setTitle("提示")
                                .setPositiveStr("确定")
                                .setNegativeStr("取消")
                                .setOnConfirmClickLisener(dialog -> {
                                    mPresenter.handleAttentionAttSeller();
                                    dialog.dismiss();
                                })
                                .setOnNegativeClickLisener(Dialog::dismiss)
                                .build(activity)
                                .show();
                    } else {
                        mPresenter.handleAttentionAttSeller();
                    }
                }
            }
        });
        // Same branching as atted_tv, for the bar shown after scrolling; a change to one handler
        // needs the same change here.
        atted_tv_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType == 1) {
                    mPresenter.handleAttentionAttShop();
                } else {
                    if (is_att_of_seller == 1) {
                        new MsgDialog.Builder()
                                .setMsg("确定要取消关注吗?")
                                .setTitle("提示")
                                .setPositiveStr("确定")
                                .setNegativeStr("取消")
                                .setOnConfirmClickLisener(dialog -> {
                                    mPresenter.handleAttentionAttSeller();
                                    dialog.dismiss();
                                })
                                .setOnNegativeClickLisener(Dialog::dismiss)
                                .build(activity)
                                .show();
                    } else {
                        mPresenter.handleAttentionAttSeller();
                    }
                }
            }
        });
        closed_btn = view.findViewById(R.id.closed_btn);
        closed_btn_black = view.findViewById(R.id.closed_btn_black);
        // Closing finishes the whole host activity, not only this fragment.
        closed_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        closed_btn_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    private void initRecyclerView(View view) {
        mRecyclerView = view.findViewById(R.id.home_page_for_shop_recycler_view);
        mRecyclerView.setLinearLayout();
        // The cast assumes setLinearLayout has installed a LinearLayoutManager.
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Pull-to-refresh and load-more are off, so the page comes from a single request with no
        // paging.
        mRecyclerView.getmBaseRefreshLayout().setEnableRefresh(false);
        mRecyclerView.getmBaseRefreshLayout().setEnableLoadMore(false);
        // The adapter receives mData itself. dealerIndexPageSuc clears and refills this same list
        // object instead of replacing it.
        mHomePageForShopAdapter = new HomePageForShopAdapter(mData, fromType, uid, smid);
        mHomePageForShopAdapter.setOnAdapterItemClickListener(mOnAdapterItemClickListener);
        mRecyclerView.setAdapter(mHomePageForShopAdapter);
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While item 0 is the first visible item, the plain bar shows. Once the first
                // visible position is 1 or more, the black bar replaces it. This runs on every
                // scroll event.
                if (mLayoutManager.findFirstVisibleItemPosition() >= 1) {
                    mLayoutActionBar.setVisibility(View.GONE);
                    mLayoutActionBarBlack.setVisibility(View.VISIBLE);
                } else {
                    mLayoutActionBarBlack.setVisibility(View.GONE);
                    mLayoutActionBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Receives taps from the list sections; attention and onItemShortVideo are left empty here.
     */
    private HomePageForShopAdapter.OnAdapterItemClickListener mOnAdapterItemClickListener = new HomePageForShopAdapter.OnAdapterItemClickListener() {

        @Override
        public void clickSeller() {
            if (onCallBackListener != null) {
                onCallBackListener.clickSeller();
            }
        }

        @Override
        public void attention(int isAtt) {

        }

        @Override
        public void onItemShortVideo(String str) {

        }

        @Override
        public void toExerciseList() {
            Bundle bd = new Bundle();
            bd.putString("uid", uid);
            // A missing smid is sent as an empty string.
            bd.putString("smid", smid == null ? "" : smid);
            ARouterUtils.navigation("/index/exercise_list", bd);
        }

        @Override
        public void onItemGiveCar(List<HomePageImageBean> homePageImageBeans, HomePageImageBean bean) {
            // For an image entry, opens a viewer over the image entries only, starting at the
            // tapped one. For a video entry, plays that entry's video path. Any other type does
            // nothing.
            if (TextUtils.equals(bean.getType(), "image")) {
                List<Map<String, String>> maps = new ArrayList<>();
                int currPosition = 0;
                // j counts the image entries passed before the match. Example: entries A(image),
                // V(video), B(image), C(image) with a tap on B. A raises j to 1, V is skipped, B
                // matches so currPosition is 1, and C raises j to 2. The viewer opens at index 1,
                // which is B in maps. If nothing matches, currPosition stays 0.
                int j = 0;
                for (HomePageImageBean beanImage : homePageImageBeans) {
                    if (TextUtils.equals("video", beanImage.getType())) {
                        continue;
                    }
                    Map<String, String> map = new HashMap<>();
                    // bigUrl takes the bean's url and url takes its url1.
                    map.put("bigUrl", beanImage.getUrl());
                    map.put("url", beanImage.getUrl1());
                    maps.add(map);
                    if (TextUtils.equals(beanImage.getUrl(), bean.getUrl())) {
                        currPosition = j;
                    } else {
                        j++;
                    }
                }
                DialogUtils.showPhotoViewDialogMap(activity, null, currPosition, maps);
            } else if (TextUtils.equals(bean.getType(), "video")) {
                ARouter.getInstance().build("/baojia/videourlplay").withString("url", bean.getVideoPath()).navigation();
            }
        }

        @Override
        public void onPbPsItemClick(int position, HomePageMajorBean.DataBean dataBean) {
            if (onCallBackListener != null) {
                onCallBackListener.onPbPsClick(position, dataBean);
            }
        }

        @Override
        public void onAllHotCar() {
            if (onCallBackListener != null) {
                onCallBackListener.onAllHotCarMonrClick();
            }
        }

        @Override
        public void onItemHotCar(String carId) {
            ARouter.getInstance()
                    .build("/baojia/carpricedetail")
                    .withString("id", carId)
                    .withString("sellerId", smid)
                    .withInt("fromType", fromType)
                    .navigation();
        }

        @Override
        public void toSellerHomePage(String uid, String sellerId) {
            ARouter.getInstance()
                    .build("/baojia/sale")
                    .withString("uid", uid)
                    .withString("sellerId", sellerId)
                    .withString("indexType", "home")
                    .navigation();
        }

        @Override
        public void toCallSellerPhone(String phone) {
            // The phone helper needs a FragmentActivity; with any other host, the tap is ignored.
            if (activity instanceof FragmentActivity) {
                PhoneUtils.getPhone((FragmentActivity) activity, "6", phone);
            }
        }

        @Override
        public void toCopyWechat(String wechat) {
            // A null or empty id shows an error toast. Any exception while copying is swallowed,
            // so no success toast appears in that case.
            if (TextUtils.isEmpty(wechat)) {
                BaseToast.showRoundRectToast("微信号有误!");
            } else {
                try {
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("text", wechat);
                    cm.setPrimaryClip(clipData);
                    BaseToast.showRoundRectToast("已复制微信!");
                } catch (Exception ignored) {

                }
            }
        }

        @Override
        public void toCallShopPhone() {
            // Shop mode passes uid and seller mode passes smid, each with its own code string.
            // Unlike toCallSellerPhone, the host is cast without a check.
            if (fromType == 1) {
                PhoneUtils.getPhone((FragmentActivity) activity, "10", uid);
            } else {
                PhoneUtils.getPhone((FragmentActivity) activity, "9", smid);
            }
        }

        @Override
        public void toCouponDetail(String conId) {
            ARouter.getInstance()
                    .build("/coupon/detail")
                    .withString("shopCode", uid)
                    .withString("conId", conId)
                    .withString("sellerId", smid == null ? "" : smid)
                    .navigation();
        }

        // Only types "0" to "3" navigate; any other value does nothing, and type must not be null
        // because equals is called on it. Types "0", "2" and "3" load a local HTML asset with aid
        // and type in its query, and "1" opens a routed screen directly. Type "2" uses the same
        // asset as "3" but sends no sellerId.
        @Override
        public void toArticleDetail(String aid, String type) {
            if (type.equals("0")) {
                Map<String,String> map = new HashMap<>();
                map.put("aid", aid);
                map.put("type", "0");
                Bundle bd = new Bundle();
                bd.putString("sellerId", smid);
                bd.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/index.html", map));
                ARouterUtils.navigation("/index/activity_hangqing", bd);
            } else if (type.equals("1")) {
                ARouter.getInstance()
                        .build("/index/activity_activity")
                        .withString("aid", aid)
                        .withString("type", type)
                        .withString("sellerId", smid)
                        .navigation();
            } else if (type.equals("2")) {
                Map<String,String> map = new HashMap<>();
                map.put("aid", aid);
                map.put("type", type);
                Bundle bd = new Bundle();
                bd.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", map));
                ARouterUtils.navigation("/index/activity_information", bd);
            } else if (type.equals("3")) {
                Map<String,String> map = new HashMap<>();
                map.put("aid", aid);
                map.put("type", type);
                Bundle bd = new Bundle();
                bd.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", map));
                bd.putString("sellerId", smid);
                ARouterUtils.navigation("/index/activity_haggle", bd);
            }
        }
    };

    private void initFloatingView(View view) {
        YiLuSlideFloatingView btnCallPhone = view.findViewById(R.id.call_phone_btn);
        btnCallPhone.bindRecyclerView(mRecyclerView.getRecyclerView());
        // throttleFirst keeps the first click and drops further clicks for one second, so fast
        // repeat taps cannot open several popups.
        RxView.clicks(btnCallPhone)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String title = null;
                        String img = null;
                        // When no page has loaded, title and img stay null and the popup still
                        // opens.
                        if (mHomePageForShopBean != null) {
                            if (fromType == 1) {
                                HomePageForShopShopBean shop = mHomePageForShopBean.getShop();
                                if (shop != null) {
                                    title = shop.getTitle();
                                    HomePageForShopShopBean.ShopPhotosBean shopPhotos = shop.getShopPhotos();
                                    // The shop image is the first shop head photo's url1 when the
                                    // photo count is non-zero, else the cover. In seller mode, the
                                    // title is a greeting built from the alias and the image is
                                    // the avatar.
                                    if (shopPhotos == null || shopPhotos.getShopPhotoCount() == 0) {
                                        img = shop.getCovers();
                                    } else {
                                        img = shopPhotos.getShopHead().get(0).getUrl1();
                                    }
                                }
                            } else {
                                HomePageSaleBean sale = mHomePageForShopBean.getSale();
                                if (sale != null) {
                                    title = "您好，我是" + sale.getAlias();
                                    img = sale.getAvatar();
                                }
                            }
                        }
                        try {
                            // Tapping outside or pressing Back cannot close the popup. When it
                            // submits a phone number, the presenter's leadAdd receives uid, smid
                            // passed through AppUtils.getString, and that phone. Exceptions while
                            // building or showing the popup are only printed.
                            mShopConsultationPopup = new XPopup.Builder(activity)
                                            .dismissOnTouchOutside(false)
                                            .dismissOnBackPressed(false)
                                            .asCustom(new ShopConsultationPopup(activity, title, img, phone -> mPresenter.leadAdd(uid, AppUtils.getString(smid), phone)))
                                            .show();
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void dealerIndexPageSuc(HomePageForShopBean bean) {
        // A null bean shows the empty state and leaves the previous list in place.
        if (bean != null) {
            mHomePageForShopBean = bean;
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            // Sections are rebuilt on each load in a fixed order: shop 1000, article covers 1001,
            // article 1002, major 1003 or 1004, cars 1005, sellers 1006. Each section is added
            // only when its data is present.
            mData.clear();
            // Without a shop, no 1000 item is added and the title and follow buttons are left as
            // they were.
            if (bean.getShop() != null) {
                String authorName = null;
                if (fromType == 1) {
                    authorName = bean.getShop().getTitle();
                    changeAttentionStatus(bean.getShop().getIs_att());
                } else {
                    // In seller mode, a missing sale leaves authorName null, so the title is
                    // cleared and the follow flag stays unchanged.
                    if (bean.getSale() != null) {
                        authorName = bean.getSale().getAlias();
                        is_att_of_seller = bean.getSale().getAttention();
                        changeAttentionStatus(is_att_of_seller);
                    }
                }
                actionBarTitleTv.setText(authorName);
                // Every section except the major one carries the whole bean; the major section
                // carries bean.getMajor().
                HomePageBean<HomePageForShopBean> shopData = new HomePageBean<>();
                shopData.setItemType(1000);
                shopData.setT(bean);
                mData.add(shopData);
            }
            if (bean.getArticleCovers() != null && bean.getArticleCovers().getTotal() > 0) {
                HomePageBean<HomePageForShopBean> articleCoversData = new HomePageBean<>();
                articleCoversData.setItemType(1001);
                articleCoversData.setT(bean);
                mData.add(articleCoversData);
            }
            if (bean.getArticle() != null && !TextUtils.isEmpty(bean.getArticle().getTitle())) {
                HomePageBean<HomePageForShopBean> articleData = new HomePageBean<>();
                articleData.setItemType(1002);
                articleData.setT(bean);
                mData.add(articleData);
            }
            if (bean.getMajor() != null && bean.getMajor().getData() != null && bean.getMajor().getData().size() > 0) {
                int mType = bean.getMajor().getType();
                HomePageBean<HomePageMajorBean> pbHomeBeans = new HomePageBean<>();
                // Type 1 picks 1003; every other type, including 0, picks 1004.
                if (mType == 1) {
                    pbHomeBeans.setItemType(1003);
                } else {
                    pbHomeBeans.setItemType(1004);
                }
                pbHomeBeans.setT(bean.getMajor());
                mData.add(pbHomeBeans);
            }
            if (bean.getCar() != null && bean.getCar().size() > 0) {
                HomePageBean<HomePageForShopBean> carData = new HomePageBean<>();
                carData.setItemType(1005);
                carData.setT(bean);
                mData.add(carData);
            }
            // The sellers section appears only in shop mode.
            if (fromType == 1 && bean.getSellers() != null && bean.getSellers().size() > 0) {
                HomePageBean<HomePageForShopBean> sellerData = new HomePageBean<>();
                sellerData.setItemType(1006);
                sellerData.setT(bean);
                mData.add(sellerData);
            }
            mHomePageForShopAdapter.notifyDataSetChanged();
        } else {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    /**
     * A value of 0 shows the follow text with an add icon on both buttons. Any other value shows
     * the followed text with no icon. setBounds is needed because setCompoundDrawables draws with
     * the bounds the drawable already has.
     */
    private void changeAttentionStatus(int att) {
        if (att == 0) {
            Drawable unByTracedrawable = this.getResources().getDrawable(R.drawable.add_att_icon_for_shop_white);
            unByTracedrawable.setBounds(0, 0, unByTracedrawable.getMinimumWidth(), unByTracedrawable.getMinimumHeight());
            atted_tv.setCompoundDrawables(unByTracedrawable, null, null, null);
            atted_tv.setText("关注");
            Drawable unByTracedrawable_black = this.getResources().getDrawable(R.drawable.add_att_icon_for_shop_black);
            unByTracedrawable_black.setBounds(0, 0, unByTracedrawable_black.getMinimumWidth(), unByTracedrawable_black.getMinimumHeight());
            atted_tv_black.setCompoundDrawables(unByTracedrawable_black, null, null, null);
            atted_tv_black.setText("关注");
        } else {
            atted_tv.setCompoundDrawables(null, null, null, null);
            atted_tv.setText("已关注");
            atted_tv_black.setCompoundDrawables(null, null, null, null);
            atted_tv_black.setText("已关注");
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
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // Both finish calls run even though refresh and load-more are disabled in
        // initRecyclerView.
        mRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }

    @Override
    public void leadAddSuc() {
        if (mShopConsultationPopup != null && mShopConsultationPopup.isShow()) {
            mShopConsultationPopup.dismiss();
        }
        BaseToast.showRoundRectToast("操作成功");
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getSmid() {
        return smid;
    }

    @Override
    public int getIs_att() {
        // Returns the opposite of the seller flag: 1 (followed) gives 0, and any other value gives
        // 1.
        return is_att_of_seller == 1 ? 0 : 1;
    }

    @Override
    public void attentionAttShopSuc(int isAtt) {
        // Updates the cached shop flag when a shop is loaded. The buttons change even if no page
        // has loaded yet.
        if (mHomePageForShopBean != null && mHomePageForShopBean.getShop() != null) {
            mHomePageForShopBean.getShop().setIs_att(isAtt);
        }
        changeAttentionStatus(isAtt);
    }

    @Override
    public void attentionAttSellerSuc(int isAtt) {
        // The flag is stored first so the next button tap picks the right branch.
        is_att_of_seller = isAtt;
        // The screen is updated only once a page has loaded. The event below is posted in every
        // case.
        if (mHomePageForShopBean != null) {
            if (mHomePageForShopBean.getSale() != null) {
                mHomePageForShopBean.getSale().setAttention(isAtt);
            }
            changeAttentionStatus(isAtt);
        }
        AttentionAttSellerBean attentionAttSellerBean = new AttentionAttSellerBean();
        attentionAttSellerBean.setAuthor_id(smid);
        attentionAttSellerBean.setIs_att(isAtt);
        // Broadcasts the new follow state, with smid as the author id, so other listeners can
        // update.
        sendEvent(attentionAttSellerBean);
    }

    private void sendEvent(AttentionAttSellerBean attentionAttSellerBean) {
        // Posts on the app event bus with code 22 and flag mes_success.
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(22)
                .setFlag("mes_success")
                .setEvent(attentionAttSellerBean)
                .create());
    }

    @Override
    public void dealerListSuc(ShortVideoDetailBean shortVideoDetailBean) {

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load happens here on lazy init, not in initView or initData.
        requestApi();
    }

    protected void loadData() {
        requestApi();
    }

    @Override
    public void requestApi() {
        // Sends uid and smid exactly as they came from the arguments; smid may be null here.
        mPresenter.dealerShowIndex(uid, smid);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Set by the host. Every use checks for null, so an unset listener silently drops share,
     * seller, hot-car and major-item taps.
     */
    private OnCallBackListener onCallBackListener;

    public OnCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener {
        void clickSeller();
        void share();
        void onAllHotCarMonrClick();
        void onPbPsClick(int positon, HomePageMajorBean.DataBean dataBean);
    }

}
