/*
 * Shows a paged list of shops for one car model (mid) inside CarTypeDetailActivity, with up to two
 * sort tags whose labels and values come from the server. getData builds a request from the fields
 * mid, page, order and the saved city code and passes it to the presenter. The presenter answers
 * through setSuccessDataView, setEmptyView, showNetWorkFailedStatus and dismissLoading. The page
 * field is shared by all paths: refresh, sort changes and the EventBus reload set it to 1 before
 * fetching, and each successful response replaces it with the server's next page, where 0 means
 * there are no more pages.
 */
package com.lanvitor.apps.roadc.fragment.choose;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.choose.CarTypeDetailActivity;
import com.lanvitor.apps.roadc.adapter.choose.ChooseShopAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.choose.ChooseShopBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.interfaces.contract.CarBaoJiaShopContract;
import com.lanvitor.apps.roadc.interfaces.presenter.CarBaoJiaShopPresenterImpl;
import com.lanvitor.apps.roadc.utils.AskPriceActivityActionStartUtils;
import com.lanvitor.apps.roadc.utils.HostHelper;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.utils.permission.PhoneUtils;
import com.lanvitor.apps.roadc.view.dialog.DialogLoading;
import com.lanvitor.apps.roadc.view.itemLine.RecycleViewItemLine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车型详情 / 报价 / 商家列表
 */

public class CarBaoJiaShopFragment extends BaseStateMVPFragment<CarBaoJiaShopContract.ICarBaoJiaShopView, CarBaoJiaShopPresenterImpl> implements CarBaoJiaShopContract.ICarBaoJiaShopView<ChooseShopBean> {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private ChooseShopAdapter mAdapter;
    /**
     * Passed to ChooseShopAdapter when it is built; the click handlers read items from it by
     * adapter position, and setSuccessDataView clears and appends to it.
     */
    private List<ChooseShopBean.ListBean> list;
    /**
     * Page to request next. It is 1 for a reload and is then overwritten with the response's next
     * value. setEmptyView and showNetWorkFailedStatus treat 0 or 1 as the first-page state.
     */
    private int page = 1;

    private String mid; //车型id

    /**
     * Sent as the order parameter and replaced by the value of the clicked sort tag; getData
     * leaves it out when it is null or empty.
     */
    private String order = "0";       //排序类型

    private TextView mTvTag1;
    private TextView mTvTag2;
    private TextView mTvTag3;

    /**
     * Sort options from the latest response: index 0 feeds mTvTag1 and index 1 feeds mTvTag2. Null
     * until the first successful response.
     */
    private List<ChooseShopBean.SortBean> sortBeans;
    private CarTypeDetailActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the fragment only works inside CarTypeDetailActivity; any other host
        // throws ClassCastException here. The activity is then the context for dialogs, the layout
        // manager and navigation.
        activity = (CarTypeDetailActivity) context;
    }

    public static CarBaoJiaShopFragment newInstance(String mid) {
        // The model id goes into the arguments so it is still there when the fragment is
        // recreated; onCreate copies it back into mid.
        Bundle bundle = new Bundle();
        bundle.putString("mid", mid);
        CarBaoJiaShopFragment fragment = new CarBaoJiaShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mid = arguments.getString("mid");
        }
    }

    @Override
    protected CarBaoJiaShopPresenterImpl createPresenter() {
        // The presenter gets the view only through a WeakReference and reports results through the
        // ICarBaoJiaShopView callbacks below.
        return new CarBaoJiaShopPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Full reload, also used by the retry areas of the empty and error views: shows the status
        // layout's loading state and starts again from page 1.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Required so that onMainThreadPsSuccess receives EventMessage posts.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_type_shop;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        // The views must be found first, because the header, refresh and recycler setup below use
        // the fields set here.
        initFindViewById(view);
        initHeaderView();
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
        YiLuEvent.onEvent("YILU_APP_CXLB_P");
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // The first data load starts here when the fragment is lazily initialised, not in
        // initView.
        getData();
    }

    private void initFindViewById(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        mTvTag1 = (TextView) view.findViewById(R.id.tv_tag_1);
        mTvTag2 = (TextView) view.findViewById(R.id.tv_tag_2);
        mTvTag3 = (TextView) view.findViewById(R.id.tv_tag_3);
    }

    private void initHeaderView() {
        // This highlight is visual only; order keeps its initial value until a tag is clicked.
        setCheckedBackground(mTvTag1, true);
        setCheckedBackground(mTvTag2, false);
    }

    @Override
    public void initListener() {
        mTvTag1.setOnClickListener(v -> {
            setCheckedBackground(mTvTag1, true);
            setCheckedBackground(mTvTag2, false);
            // Tags have no value until a response has filled sortBeans, so a click before that
            // only changes the highlight and sends no request.
            if (sortBeans != null && sortBeans.size() > 0){
                order = sortBeans.get(0).getValue();
                // dismissLoading closes this dialog again.
                DialogLoading.show(activity);
                // scrollToTop(false) sets page to 1 and fetches again with the new order, after
                // scrolling to the top if the list has items.
                scrollToTop(false);
            }
        });
        mTvTag2.setOnClickListener(v -> {
            setCheckedBackground(mTvTag1, false);
            setCheckedBackground(mTvTag2, true);
            // Same as tag 1, but needs at least two sort options.
            if (sortBeans != null && sortBeans.size() > 1){
                order = sortBeans.get(1).getValue();
                DialogLoading.show(activity);
                scrollToTop(false);
            }
        });
    }

    /**
     * 初始化tag背景颜色
     *
     * @param view
     * @param isSelectTag
     */
    public void setCheckedBackground(TextView view, boolean isSelectTag) {
        // Changes only the background and text color; the active sort is kept in order, not here.
        if (isSelectTag) {
            view.setBackgroundResource(R.drawable.shape_sales_rank_tag_selected);
            view.setTextColor(getResources().getColor(R.color.base_tab_indicator));
        } else {
            view.setBackgroundResource(R.drawable.shape_sales_rank_tag_unselected);
            view.setTextColor(getResources().getColor(R.color.base_text_body));
        }
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh starts again at page 1, so setSuccessDataView replaces the list
            // instead of adding to it. Offline, the spinner just closes after 500 ms and no
            // request is sent.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        // Load-more sends the page number stored by the last successful response. The spinner
        // stays until the data arrives, and the list grows then.
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // Load-more stays enabled after an offline attempt, so the user can try again.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ChooseShopAdapter(R.layout.item_choosenew_shop_view, list);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine mItemLine = new RecycleViewItemLine(activity, 0, 1,
                activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16f));
        mRecyclerView.addItemDecoration(mItemLine);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            YiLuEvent.onEvent("YILU_APP_CXLB_TJJXS_XDJ_C");
            // Positions outside the adapter data are ignored; otherwise the shop's H5 page opens
            // through the webview route with the item's uid as shopCode.
            if (mAdapter.getData().size() > position && position >= 0) {
                IntellijCall.create("webv", "open")
                        .put("url", HostHelper.INSTANCE.getH5Host() + "/pages/shop/new-car-shop?shopCode=" + list.get(position).getUid())
                        .call(activity);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (list.size() > position && position >= 0) {
                // Both ids are read here; which one is used depends on whether the item is a
                // broker (isBroker == 1).
                String uid = list.get(position).getUid();
                String buid = list.get(position).getBuid();
                String phone;
                switch (view.getId()) {
                    case R.id.tv_price:         //询底价
                        YiLuEvent.onEvent("YILU_APP_CXLB_TJJXS_XDJ_C");
                        // Broker items open the short_video_bao_jia_mesift dialog route with quote
                        // id, buid, mid and a fixed refer. Other shops go to the ask-price flow
                        // with uid and mid.
                        if (list.get(position).getIsBroker() == 1) {
                            ARouter.getInstance().build("/dialog/short_video_bao_jia_mesift").withSerializable("quoteId", list.get(position).getQuote_id()).withSerializable("buid", list.get(position).getBuid()).withSerializable("mid", mid).withString("refer", "yilu_broker_model_shop").navigation();
                        } else {
                            AskPriceActivityActionStartUtils.fromModelShopPage(uid, mid);
                        }
                        break;

                    // There is no break here: the call button logs its own event and then falls
                    // through to the same phone lookup as a tap on the user info block.
                    case R.id.tv_call_phone:    //电话
                        YiLuEvent.onEvent("YILU_APP_CXLB_TJJXS_MFZX_C");
                    case R.id.rlUser:           //用户信息
                        //经纪人电话单独处理
                        if (list.get(position).getIsBroker() == 1) {
                            phone = "19";
                            PhoneUtils.getPhone(getActivity(), phone, buid);
                        } else {
                            phone = "3";
                            PhoneUtils.getPhone(getActivity(), phone, uid);
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Closes every loading indicator a request may have opened: the status layout, both
        // refresh spinners and the sort-change dialog. The null checks let it run before the views
        // exist.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
        DialogLoading.dismiss(activity);
    }

    /**
     * 获取商家列表
     */
    private void getData() {
        if (mPresenter != null) {
            // The request is built from the current fields, so callers must set page and order
            // before calling. Example: mid "123", page 2, order "0" gives mid=123, page=2,
            // cityCode from location preferences, order=0. Nothing is sent while mPresenter is
            // null.
            Map<String, String> map = new HashMap<>();
            map.put("mid", mid);
            map.put("page", page + "");
            map.put("cityCode", LocationPrefrencesUtlis.getCityCode(activity));
            if (order != null && order.length() > 0) {
                map.put("order", order);
            }
            LogUtils.d("-----getPserBaseInfo-mid--" + mid);
            mPresenter.getGetStores(map);
        }
    }

    public void scrollToTop(boolean isRefresh) {
        LogUtils.d("回到顶部");
        // With items shown, this jumps to the top and closes any load-more spinner before
        // reloading. isRefresh true goes through autoRefresh, which fires the refresh listener and
        // its page reset; false sets page and fetches directly. With an empty list there is
        // nothing to scroll, so it only fetches page 1.
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            //Scroll to position
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
            }
            mSwipeRefreshLayout.finishLoadMore();
            if (isRefresh) {
                mSwipeRefreshLayout.autoRefresh();
            } else {
                page = 1;
                getData();
            }
        } else {
            page = 1;
            getData();
        }

    }

    @Override
    public void setSuccessDataView(ChooseShopBean chooseShopBean) {
        List<ChooseShopBean.ListBean> data;
        // This local page hides the field: this.page below is the page just requested, and page is
        // the paging info in the response.
        ChooseShopBean.PageBean page;
        if (chooseShopBean != null) {
            data = chooseShopBean.getList();
            page = chooseShopBean.getPage();
            sortBeans = chooseShopBean.getSort();
            chooseShopBean.getPcc();

            // Tag text and visibility follow the server's sort list; a missing entry hides its
            // tag.
            if (sortBeans != null && sortBeans.size() > 0) {
                mTvTag1.setText(sortBeans.get(0).getText());
                mTvTag1.setVisibility(View.VISIBLE);
            } else {
                mTvTag1.setVisibility(View.GONE);
            }

            if (sortBeans != null && sortBeans.size() > 1) {
                mTvTag2.setText(sortBeans.get(1).getText());
                mTvTag2.setVisibility(View.VISIBLE);
            } else {
                mTvTag2.setVisibility(View.GONE);
            }

            // this.page still holds the requested page, so 1 or 0 means this response replaces the
            // list instead of being appended to it.
            if (this.page == 1 || this.page == 0) {
                list.clear();
                mAdapter.removeAllHeaderView();
                mAdapter.notifyDataSetChanged();
            }
            // Example: 20 items are shown and the response adds 10, so start is 20, end is 30 and
            // notifyItemRangeInserted(20, 10) runs. An empty page notifies nothing.
            int startposition = list.size();
            if (data != null && data.size() > 0) {
                list.addAll(data);
            }
            int endPosition = list.size();
            if (startposition < endPosition) {
                mAdapter.notifyItemRangeInserted(startposition, endPosition - startposition);
            }
            // An empty list shows the empty view, but setEmptyView only acts in the first-page
            // state.
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            if (page != null) {
                // The server's next page is stored for the next load-more. 0 ends paging with the
                // no-more-data footer; any other value keeps load-more enabled.
                this.page = page.getNext();
                if (this.page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            // A null response is handled like an empty result.
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        // Only in the first-page state; an empty later page leaves the items already shown alone.
        // Tapping the empty area reloads fully through requestApi.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View emptyView = mAdapter.getEmptyView();
            emptyView.findViewById(R.id.rl_no_data).setOnClickListener(v -> {
                requestApi();
            });
            TextView tv_content = (TextView) emptyView.findViewById(R.id.tv_content);
            tv_content.setText("暂无数据");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // Failures on later pages show nothing here. On the first page the adapter's empty view
        // shows the data-error layout when the device is online, or the network-error layout when
        // offline; both retry through requestApi.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                View emptyView = mAdapter.getEmptyView();
                emptyView.findViewById(R.id.rl_error_data).setOnClickListener(v -> {
                    requestApi();
                });

                TextView tv_content = (TextView) emptyView.findViewById(R.id.tv_content);
                tv_content.setText("暂无数据");

            } else {
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                mAdapter.getEmptyView().findViewById(R.id.rl_set_network).setOnClickListener(v -> {
                    requestApi();
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        // Code 2 reloads from page 1 with the current order; any other code is ignored.
        if (message != null && message.getCode() == 2) {
            scrollToTop(false);
        }
    }

    private void initGlideOptimize() {
    }


}
