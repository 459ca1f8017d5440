/*
 * Shows one store's home page for the uid passed to getInstance, as a single scrolling list plus a
 * floating consult button. On lazy init, requestApi asks the presenter for the store data, and
 * dealerIndexPageSuc turns the response into typed rows in mData for one adapter. Two toolbar
 * copies, light and black, share the same actions; a scroll listener shows one or the other, and
 * changeAttentionStatus keeps both follow labels in step. The follow state lives in
 * mHomePageForShopBean and is updated by the presenter's attentionAttShopSuc and by EventBus
 * message code 60. Actions the host must handle go through OnCallBackListener.
 */
package com.lanvitor.apps.roadc.onlineStore.ui;

import android.app.Activity;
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
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.AttentionAttSellerBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.HomePageBean;
import com.lanvitor.apps.roadc.bean.HomePageImageBean;
import com.lanvitor.apps.roadc.bean.HomePageMajorBean;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.onlineStore.adapter.HomePageAdapter;
import com.lanvitor.apps.roadc.onlineStore.bean.StoreHomeBean;
import com.lanvitor.apps.roadc.onlineStore.bean.StoreInfoBean;
import com.lanvitor.apps.roadc.onlineStore.bean.StoreShareBean;
import com.lanvitor.apps.roadc.onlineStore.bean.StoreTopBean;
import com.lanvitor.apps.roadc.onlineStore.mvp.HomePageContainer;
import com.lanvitor.apps.roadc.onlineStore.mvp.HomePagePresenterImpl;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.permission.PhoneUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.YiLuSlideFloatingView;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.popup.ShopConsultationPopup;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Acts as the presenter's view: the presenter reports results through the *Suc and status methods.
 * The getters near the end return fixed values or values taken from the last response.
 */
public class OnlineStoreHomeFragment extends BaseStateMVPFragment<HomePageContainer.IHomePageForShopFragmentView, HomePagePresenterImpl> implements HomePageContainer.IHomePageForShopFragmentView<StoreHomeBean, ShortVideoDetailBean> {
    private LinearLayoutManager mLayoutManager;


    /**
     * The adapter is built with this list. dealerIndexPageSuc clears and refills this same object
     * in place before calling notifyDataSetChanged, rather than assigning a new list.
     */
    private List<HomePageBean> mData = new ArrayList<>();
    private HomePageAdapter mHomePageForShopAdapter;

    private BoCaiRecyclerView mRecyclerView = null;

    /**
     * Filled from the arguments bundle in setArguments. Used for the index request, the adapter,
     * lead submission, phone calls and routes.
     */
    private String uid;
    private Activity activity;
    /**
     * Last successful index response. It is null until the first success, so every reader below
     * checks for null first.
     */
    private StoreHomeBean mHomePageForShopBean;

    /**
     * The light bar is shown while the header row is at the top; the black bar is shown once the
     * list has scrolled past it.
     */
    private View mLayoutActionBar;
    private View mLayoutActionBarBlack;
    private TextView actionBarTitleTv;


    private TextView atted_tv;
    private TextView atted_tv_black;
    private ImageView closed_btn;
    private ImageView closed_btn_black;
    private ImageView share_btn;
    private ImageView share_btn_black;
    /**
     * Read only by getIs_att, which maps 1 to 0 and any other value, including the default 0, to
     * 1.
     */
    private int is_att_of_seller;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host context to Activity, so attaching to a non-Activity context throws
        // ClassCastException. The stored activity is used for padding, popups, phone calls and
        // finish.
        this.activity = (Activity) context;
    }

    public OnlineStoreHomeFragment() {
    }

    /**
     * Puts the uid in the arguments bundle. The setArguments override below copies it into the
     * field as soon as the bundle is set.
     */
    public static OnlineStoreHomeFragment getInstance(String uid) {
        OnlineStoreHomeFragment fragment = new OnlineStoreHomeFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YiLuEvent.onEvent("YILU_APP_C_HY_P");//小店首页展现
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            uid = args.getString("uid");
        }
    }

    @Override
    protected HomePagePresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view.
        return new HomePagePresenterImpl(new WeakReference(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home_page_for_shop;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView(View view) {
        initToolBarViews(view);
        initRecyclerView(view);
        initFloatingView(view);
    }

    private void initToolBarViews(View view) {
        this.mLayoutActionBar = view.findViewById(R.id.layout_action_bar);
        this.mLayoutActionBarBlack = view.findViewById(R.id.layout_action_bar_black);

        // A status bar height of 0 falls back to a fixed 52 dp top padding. Otherwise the top
        // padding is the height plus 8 raw pixels, so a height of 72 px gives 80 px. The bottom
        // padding is always 8 dp.
        int statusBarHeight = SysUtils.getStateBarHeight(activity);
        mLayoutActionBar.setPadding(0, statusBarHeight == 0 ? DensityUtil.dip2px(activity, 52) : statusBarHeight + 8, 0, DensityUtil.dip2px(activity, 8));
        mLayoutActionBarBlack.setPadding(0, statusBarHeight == 0 ? DensityUtil.dip2px(activity, 52) : statusBarHeight + 8, 0, DensityUtil.dip2px(activity, 8));

        actionBarTitleTv = (TextView) view.findViewById(R.id.title_black);
        share_btn = (ImageView) view.findViewById(R.id.shape_btn);
        share_btn_black = (ImageView) view.findViewById(R.id.shape_btn_black);
        // Both share buttons only forward to the host listener and do nothing if none is set.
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
        atted_tv = (TextView) view.findViewById(R.id.atted_tv);
        atted_tv_black = (TextView) view.findViewById(R.id.atted_tv_black);
        // The light follow button logs an analytics event before asking the presenter to toggle
        // the follow. The black one toggles without logging. Either way, the label changes only
        // when attentionAttShopSuc reports the result.
        atted_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                YiLuEvent.onEvent("YILU_APP_C_WD_GZ_C");//关注

                mPresenter.handleAttentionAttShop();
            }
        });
        atted_tv_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleAttentionAttShop();
            }
        });

        closed_btn = (ImageView) view.findViewById(R.id.closed_btn);
        closed_btn_black = (ImageView) view.findViewById(R.id.closed_btn_black);
        // Closing ends the whole host activity, not just this fragment.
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

    private void initRecyclerView(View v) {
        mRecyclerView = v.findViewById(R.id.home_page_for_shop_recycler_view);

        // The cast on the next line depends on setLinearLayout having installed a
        // LinearLayoutManager, so these two steps must stay in this order.
        mRecyclerView.setLinearLayout();
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        // Pull to refresh and load more are both off, because the whole page comes from one
        // request with a fixed page 1 and size 10.
        mRecyclerView.getmBaseRefreshLayout().setEnableRefresh(false);
        mRecyclerView.getmBaseRefreshLayout().setEnableLoadMore(false);

        mHomePageForShopAdapter = new HomePageAdapter(mData, uid);
        mHomePageForShopAdapter.setOnAdapterItemClickListener(mOnAdapterItemClickListener);
        mRecyclerView.setAdapter(mHomePageForShopAdapter);
        // The scroll listener uses mLayoutManager, so it must be added after the manager is
        // fetched above.
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 0 is the header row when agency_info was present. While any part of it
                // is the first visible item, the light bar shows; from position 1 on, the black
                // bar replaces it.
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
     * Kept so leadAddSuc can dismiss the popup after the phone number has been submitted.
     */
    private BasePopupView mShopConsultationPopup;

    private void initFloatingView(View v) {
        YiLuSlideFloatingView fabView = v.findViewById(R.id.call_phone_btn);
        fabView.bindRecyclerView(mRecyclerView.getRecyclerView());
        // throttleFirst lets only the first click in each 1000 ms window through, so rapid taps
        // open a single popup.
        RxView.clicks(fabView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                YiLuEvent.onEvent("YILU_APP_C_WD_SY_BWXC_C");//主页-固定位置,找TA现车

                // Title and head image stay null when no data has loaded or agency_info is
                // missing. The head image is read only when agency_info exists.
                String title = null;
                String headImg = null;
                if (mHomePageForShopBean != null) {
                    StoreInfoBean infoBean = mHomePageForShopBean.getAgency_info();
                    if (infoBean != null) {
                        title = infoBean.getTitle();
                        headImg = mHomePageForShopBean.getHead_img();
                    }
                }

                try {
                    // Touching outside and pressing back do not close the popup. The phone number
                    // it returns is sent to the presenter with the store uid and a fixed source
                    // key.
                    mShopConsultationPopup = new XPopup.Builder(activity)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(new ShopConsultationPopup(activity, title, headImg, phone -> {
                                mPresenter.leadAdd(uid, "yilu_broker_vip_home_car_offer", phone);
                            }))
                            .show();
                } catch (Exception e) {
                    // Any exception while building or showing the popup is only printed. In that
                    // case mShopConsultationPopup keeps its previous value.
                    e.printStackTrace();
                }
            }
        });
    }




    /**
     * 首页信息下载成功
     */
    @Override
    public void dealerIndexPageSuc(StoreHomeBean bean) {
        // A null response shows the empty state and leaves the current rows and cached bean
        // untouched.
        if (bean != null) {

            //刷新数据
            mHomePageForShopBean = bean;

            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }

            // Rows are rebuilt from scratch on each success, so a repeated request does not
            // duplicate them. Order is fixed: 1000 header, 1001 activities, 1003 brands, 1004
            // series, 1005 quotes, 1006 shop sales, each added only when its source is non-empty.
            // For example, a response with only agency_info and quote_list gives [1000, 1005].
            mData.clear();

            // The title, both follow labels and the header row all depend on agency_info. Without
            // it, no header row is added and the title and labels keep their earlier values.
            if (mHomePageForShopBean.getAgency_info() != null) {
                String title = mHomePageForShopBean.getAgency_info().getTitle();
                changeAttentionStatus(mHomePageForShopBean.getAttention_shop());
                actionBarTitleTv.setText(title);
                HomePageBean<StoreTopBean> topData = new HomePageBean<>();
                topData.setItemType(1000);
                StoreTopBean storeTopBean = new StoreTopBean();
                storeTopBean.setInfoBean(mHomePageForShopBean.getAgency_info());
                storeTopBean.setPhotosBean(mHomePageForShopBean.getBanner());
                storeTopBean.setUser_type(mHomePageForShopBean.getUser_type());
                topData.setT(storeTopBean);
                mData.add(topData);
            }


            if (bean.getActivity_list() != null && bean.getActivity_list().size() > 0) {//优惠活动
                // This row and rows 1005 and 1006 hold the whole response, not just the list that
                // was checked.
                HomePageBean<StoreHomeBean> discountsData = new HomePageBean<>();
                discountsData.setItemType(1001);
                discountsData.setT(mHomePageForShopBean);
                mData.add(discountsData);
            }

            // Brands and series are checked separately, so one can appear without the other even
            // though both rows carry the same BrandSeries object.
            if (bean.getBrandSeries() != null && bean.getBrandSeries().getBrand() != null && bean.getBrandSeries().getBrand().size() > 0) {//品牌
                HomePageBean brandData = new HomePageBean<>();
                brandData.setItemType(1003);
                brandData.setT(mHomePageForShopBean.getBrandSeries());
                mData.add(brandData);
            }

            if (bean.getBrandSeries() != null && bean.getBrandSeries().getSeries() != null && bean.getBrandSeries().getSeries().size() > 0) {//车系
                HomePageBean carLineData = new HomePageBean<>();
                carLineData.setItemType(1004);
                carLineData.setT(mHomePageForShopBean.getBrandSeries());
                mData.add(carLineData);
            }

            if (bean.getQuote_list() != null && bean.getQuote_list().size() > 0) {//超值爆款提供
                HomePageBean<StoreHomeBean> recommendCarData = new HomePageBean<>();
                recommendCarData.setItemType(1005);
                recommendCarData.setT(mHomePageForShopBean);
                mData.add(recommendCarData);
            }

            if (bean.getShopSales() != null && bean.getShopSales().size() > 0) {//近期在售的车多
                HomePageBean<StoreHomeBean> onSaleCarData = new HomePageBean<>();
                onSaleCarData.setItemType(1006);
                onSaleCarData.setT(mHomePageForShopBean);
                mData.add(onSaleCarData);
            }
            // A single full refresh after all rows are in place.
            mHomePageForShopAdapter.notifyDataSetChanged();

        } else {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    private void changeAttentionStatus(int isAttention) {
        // 0 means not followed: each label gets an icon and the text 关注. Bounds are set from the
        // drawable's minimum size because setCompoundDrawables draws nothing without bounds. Any
        // other value removes both icons and shows 已关注.
        if (isAttention == 0) {//未关注
            Drawable ic_att_nor = getResources().getDrawable(R.drawable.add_att_icon_for_shop_white);
            ic_att_nor.setBounds(0, 0, ic_att_nor.getMinimumWidth(), ic_att_nor.getMinimumHeight());
            atted_tv.setCompoundDrawables(ic_att_nor, null, null, null);
            atted_tv.setText("关注");

            Drawable ic_att_nor_black = getResources().getDrawable(R.drawable.add_att_icon_for_shop_black);
            ic_att_nor_black.setBounds(0, 0, ic_att_nor_black.getMinimumWidth(), ic_att_nor_black.getMinimumHeight());
            atted_tv_black.setCompoundDrawables(ic_att_nor_black, null, null, null);
            atted_tv_black.setText("关注");
        } else {//已经关注

            atted_tv.setCompoundDrawables(null, null, null, null);
            atted_tv.setText("已关注");
            atted_tv_black.setCompoundDrawables(null, null, null, null);
            atted_tv_black.setText("已关注");
        }
    }

    /**
     * Runs on the main thread because it updates views. It depends on isRegisteredEventBus
     * returning true. Only code 60 is handled, and it always marks the shop as followed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage eventMsg) {
        if (eventMsg.getCode() == 60) {
            if (mHomePageForShopBean != null) {
                mHomePageForShopBean.setAttention_shop(1);
            }
            changeAttentionStatus(1);
        }
    }

    private void sendEvent(AttentionAttSellerBean o) {
    }


    @Override
    public void dealerListSuc(ShortVideoDetailBean data) {

    }

    @Override
    public void attentionAttSellerSuc(int op) {
    }

    @Override
    public void attentionAttShopSuc(int op) {
        if (mHomePageForShopBean != null) {
            mHomePageForShopBean.setAttention_shop(op);
        }
        changeAttentionStatus(op);
    }


    @Override
    public void showNetWorkFailedStatus(String message) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }

        mRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mRecyclerView.getmBaseRefreshLayout().finishLoadMore();

    }

    /**
     * leadAdd成功
     */
    @Override
    public void leadAddSuc() {
        // The popup is dismissed only if it was created and is still showing. The success toast
        // appears in every case.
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
        if (mHomePageForShopBean != null && mHomePageForShopBean.getAgency_info() != null) {
            return mHomePageForShopBean.getAgency_info().getShopCode();
        }
        return "";
    }

    @Override
    public int getType() {
        return 2;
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
    public int getIs_att() {
        return is_att_of_seller == 1 ? 0 : 1;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    protected void loadData() {
        // Triggers the same index request again.
        requestApi();
    }

    @Override
    public void requestApi() {
        mPresenter.dealerShowIndex(uid);
    }


    //===========================================================================下面是跟首页及用户进行交互的逻辑===================================================================
    private HomePageAdapter.OnAdapterItemClickListener mOnAdapterItemClickListener = new HomePageAdapter.OnAdapterItemClickListener() {
        @Override
        public void onItemHotCar(String carId) {
            // Opens the car price detail for the given id with fromType 1.
            ARouter.getInstance().build("/baojia/carpricedetail")
                    .withString("id", carId)
                    .withInt("fromType", 1)
                    .navigation();
        }

        @Override
        public void toSellerHomePage( String uid,String sellerId) {
            ARouter.getInstance().build("/baojia/sale")
                    .withString("uid", uid)
                    .withString("sellerId", sellerId)
                    .withString("indexType", "home")
                    .navigation();
        }


        @Override
        public void clickSeller() {
            if (onCallBackListener != null) {
                onCallBackListener.clickSeller();
            }

        }

        @Override
        public void toArticleDetail(String id, String title) {

        }

        @Override
        public void toCallSellerPhone(String phone) {
            // Dials the seller's number with code 21, and only when the host is a
            // FragmentActivity.
            if (activity instanceof FragmentActivity) {
                PhoneUtils.getPhone((FragmentActivity) activity, "21", phone);
            }
        }

        @Override
        public void toCallShopPhone() {
            // Uses code 20 and passes the store uid instead of a phone number. The activity is
            // cast without the instanceof check used above.
            PhoneUtils.getPhone((FragmentActivity) activity, "20", uid);
        }

        @Override
        public void toExerciseList() {
            Bundle args = new Bundle();
            // String.valueOf turns a null uid into the text "null".
            args.putString("buid", String.valueOf(uid));
            ARouterUtils.navigation("/my/hotactivity", args);
        }

        @Override
        public void attention(int isAttentionSeller) {
        }

        /**
         * 给车
         */
        @Override
        public void onItemGiveCar(List<HomePageImageBean> imgList, HomePageImageBean currentItem) {
            // Images open a photo viewer over only the image entries, with videos skipped. index
            // counts images that did not match the current URL, so for images A, B, C with B
            // current, A raises index to 1, B sets currentIndex to 1 and C raises index to 2; the
            // viewer opens at 1. With no match, it opens at 0.
            if (TextUtils.equals(currentItem.getType(), "image")) {
                List<Map<String, String>> mapList = new ArrayList<>();
                int index = 0;
                int currentIndex = 0;
                for (HomePageImageBean bean : imgList) {
                    if (TextUtils.equals("video", bean.getType())) {
                        continue;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("bigUrl", bean.getUrl());
                    map.put("url", bean.getUrl1());
                    mapList.add(map);
                    if (TextUtils.equals(bean.getUrl(), currentItem.getUrl())) {
                        currentIndex = index;
                    } else {
                        index++;
                    }
                }
                DialogUtils.showPhotoViewDialogMap(activity, null, currentIndex, mapList);
            } else if (TextUtils.equals(currentItem.getType(), "video")) {
                ARouter.getInstance().build("/baojia/videourlplay").
                        withString("url", currentItem.getVideoPath()).
                        navigation();
            }
        }

        @Override
        public void onItemShortVideo(String seller) {
        }

        @Override
        public void onPbPsItemClick(int position, HomePageMajorBean.DataBean item) {
            if (onCallBackListener != null) {
                onCallBackListener.onPbPsClick(position, item);
            }
        }

        @Override
        public void onAllHotCar() {
            if (onCallBackListener != null) {
                onCallBackListener.onAllHotCarMonrClick();
            }

        }

        @Override
        public void toCouponDetail(String id) {
            // Opens the coupon preview with the coupon id and the store uid.
            CouponPreviewActivity.goTo(getContext(), id, uid);
        }

        @Override
        public void toCopyWechat(String useCode) {
            // An empty or null code shows an error toast. Otherwise the code is copied as plain
            // text with the label "text". A failing copy is ignored and shows no toast.
            if (TextUtils.isEmpty(useCode)) {
                BaseToast.showRoundRectToast("微信号有误!");
            } else {
                try {
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("text", useCode));
                    BaseToast.showRoundRectToast("已复制微信!");
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Set by the host. Every use in this fragment checks it for null first, so without a listener
     * these actions do nothing.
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

        void onPbPsClick(int position, HomePageMajorBean.DataBean bean);

        void onAllHotCarMonrClick();

        void share();
    }

    public StoreShareBean getHomeShare() {
        // Returns null until the first successful load, so callers must handle null.
        if (mHomePageForShopBean == null) {
            return null;
        }
        return mHomePageForShopBean.getShare();
    }


    public String getStoreUrl() {
        // Returns the store introduction URL, or null before the first successful load.
        if (mHomePageForShopBean == null) {
            return null;
        }
        return mHomePageForShopBean.getShop_introduce_url();
    }
}
