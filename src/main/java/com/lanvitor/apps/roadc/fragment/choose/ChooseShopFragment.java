/*
 * Shows a paged, sortable list of shops for the series id passed in its arguments, hosted by a
 * ChooseResultPsActivity. Requests go through getData to the presenter with the current page, sort
 * order, host type and city code. The presenter answers through setSuccessDataView, setEmptyView
 * or showNetWorkFailedStatus, and dismissLoading closes the spinners and dialog. The page field is
 * shared state: it is reset to 1 before a fresh load and overwritten with the server's next page
 * after each success, so the handlers know whether to replace or append rows. The two header tags
 * are filled from the latest response's sort options and switch the order before reloading from
 * page 1.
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
import com.lanvitor.apps.roadc.activity.choose.ChooseResultPsActivity;
import com.lanvitor.apps.roadc.adapter.choose.ChooseShopAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.choose.ChooseShopBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseShopContract;
import com.lanvitor.apps.roadc.interfaces.presenter.ChooseShopPresenterImpl;
import com.lanvitor.apps.roadc.utils.AskPriceActivityActionStartUtils;
import com.lanvitor.apps.roadc.utils.HostHelper;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.utils.permission.PhoneUtils;
import com.lanvitor.apps.roadc.view.dialog.DialogLoading;
import com.lanvitor.apps.roadc.view.itemLine.RecycleViewItemLine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseShopFragment extends BaseStateMVPFragment<ChooseShopContract.IChooseShopView, ChooseShopPresenterImpl> implements ChooseShopContract.IChooseShopView<ChooseShopBean> {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Page number sent with the next request: 1 for a fresh load, then replaced by the response's
     * next value, where 0 means no further pages; both 0 and 1 count as a first page in the result
     * handlers.
     */
    private int page = 1;
    private ChooseShopAdapter mAdapter;
    /**
     * Backing list handed to the adapter in initRecyclerView, so it is changed in place and click
     * positions index it directly.
     */
    private List<ChooseShopBean.ListBean> list;
    private ChooseResultPsActivity activity;
    private TextView mTvTagSort, mTvTagMarge;
    /**
     * Sort value sent as order; starts as "0" and is replaced by a sortBeans value when a header
     * tag is tapped, and it persists across pull-to-refresh.
     */
    private String order = "0";
    /**
     * Sort options from the latest successful response; index 0 backs mTvTagSort and index 1 backs
     * mTvTagMarge.
     */
    private List<ChooseShopBean.SortBean> sortBeans;
    private String psid;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ChooseResultPsActivity, or the cast throws; its type field is read on
        // every request and it is the context for dialogs and the layout manager.
        this.activity = (ChooseResultPsActivity) context;
    }

    public static ChooseShopFragment newInstance(String psid) {
        Bundle args = new Bundle();
        args.putString("psid", psid);
        ChooseShopFragment fragmen = new ChooseShopFragment();
        fragmen.setArguments(args);
        return fragmen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            psid = arguments.getString("psid");
        }
    }

    @Override
    protected ChooseShopPresenterImpl createPresenter() {
        // The presenter reaches the view only through a weak reference, so it does not keep this
        // fragment reachable on its own.
        return new ChooseShopPresenterImpl(new WeakReference<ChooseShopContract.IChooseShopView>(this));
    }

    @Override
    protected void requestApi() {
        // Used by the retry views in setEmptyView and showNetWorkFailedStatus; resetting page
        // makes the response replace the list instead of appending.
        page = 1;
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_shop_view;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View rootView) {
        initFindViewById(rootView);
        initHeaderView();
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
        MobUtils.getInstance().onEvent(getContext(),"NEWCAR_SERIES_NEARBYSTORE_CLICK");
    }

    @Override
    public void initListener() {
        mTvTagSort.setOnClickListener(view -> {
            YiLuEvent.onEvent("YILU_APP_CXZS_TJJXS_ZNPX_C");
            // Does nothing until a response has supplied at least one sort option; then it selects
            // the first, highlights this tag, shows the dialog that dismissLoading closes and
            // reloads from page 1.
            if (sortBeans != null && sortBeans.size() > 0) {
                order = sortBeans.get(0).getValue();
                setCheckedBackground(mTvTagSort, true);
                setCheckedBackground(mTvTagMarge, false);
                DialogLoading.show(activity);
                scrollToTop(false);
            }
        });
        mTvTagMarge.setOnClickListener(view -> {
            YiLuEvent.onEvent("YILU_APP_CXZS_TJJXS_JLZJ_C");
            // Same as the first tag, but needs a second sort option.
            if (sortBeans != null && sortBeans.size() > 1) {
                order = sortBeans.get(1).getValue();
                setCheckedBackground(mTvTagSort, false);
                setCheckedBackground(mTvTagMarge, true);
                DialogLoading.show(activity);
                scrollToTop(false);
            }
        });

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // The first fetch happens here, using the initial page 1 and order "0".
        getData();
    }

    private void initFindViewById(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        mTvTagSort = rootView.findViewById(R.id.tv_tag_sort);
        mTvTagMarge = rootView.findViewById(R.id.tv_tag_marge);
    }


    private void initHeaderView() {
        setCheckedBackground(mTvTagSort, true);
        setCheckedBackground(mTvTagMarge, false);
    }

    public void setCheckedBackground(TextView tv, boolean isCheck) {
        if (isCheck) {
            tv.setBackgroundResource(R.drawable.shape_sales_rank_tag_selected);
            tv.setTextColor(getResources().getColor(R.color.base_tab_indicator));
        } else {
            tv.setBackgroundResource(R.drawable.shape_sales_rank_tag_unselected);
            tv.setTextColor(getResources().getColor(R.color.base_text_body));
        }
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Offline, no request is sent and the header closes after 500 ms; online, loading
            // restarts at page 1.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The footer stays until the response arrives, and page still holds the next page
                // from the last response. The no-more-data state set when next is 0 stops this
                // listener. Otherwise page 0 would be treated as a first page and clear the list.
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // Clearing the no-more-data flag keeps the footer able to load again once the
                // network returns.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //初始化适配器
        mAdapter = new ChooseShopAdapter(R.layout.item_choosenew_shop_view, list);
        mRecyclerView.setAdapter(mAdapter);
        //设置分割线
        RecycleViewItemLine divider = new RecycleViewItemLine(activity, RecyclerView.HORIZONTAL, 1, getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(divider);
        //item 点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the shop page through the webv/open route, with the row's uid as shopCode on
            // the H5 host URL.
            IntellijCall.create("webv", "open")
                    .put("url", HostHelper.INSTANCE.getH5Host() + "/pages/shop/new-car-shop?shopCode="+list.get(position).getUid())
                    .call(activity);
        });
        //item上按钮点击
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // Ignores positions outside list, for example a click arriving after the list was
            // cleared.
            if (list.size() <= position || position < 0) {
                return;
            }
            String storeId = list.get(position).getUid();
            String quotId = list.get(position).getBuid();
            switch (view.getId()) {
                case R.id.tv_price:
                    YiLuEvent.onEvent("YILU_APP_CXZS_TJJXS_XDJ_C");
                    // Broker rows (isBroker 1) open the ARouter quote dialog with the row's
                    // quote_id and buid; other rows start the ask-price flow with the series id
                    // and uid.
                    if(list.get(position).getIsBroker()==1){
                        ARouter.getInstance().build("/dialog/short_video_bao_jia_mesift")
                                .withSerializable("quoteId",list.get(position).getQuote_id())
                                .withSerializable("psid",psid).withSerializable("buid",list.get(position).getBuid())
                                .withString("refer","yilu_broker_pseries_shop")
                                .navigation();
                    }  else {
                        AskPriceActivityActionStartUtils.fromPseriesShopPage(psid,storeId,list.get(position).getUid());
                    }
                    break;
                case R.id.rlUser://联系销售
                    YiLuEvent.onEvent("YILU_APP_CXZS_TJJXS_LXXX_C");
                    // Broker rows look up the phone with code "18" and the buid, other rows with
                    // code "1" and the uid; the consultation button below makes the same choice.
                    if (list.get(position).getIsBroker() == 1) {
                        PhoneUtils.getPhone(getActivity(), "18", quotId);
                    } else {
                        PhoneUtils.getPhone(getActivity(), "1", storeId);
                    }
                    break;
                case R.id.tv_call_phone://免费咨询
                    YiLuEvent.onEvent("YILU_APP_CXZS_TJJXS_MFZX_C");
                    if (list.get(position).getIsBroker() == 1) {
                        PhoneUtils.getPhone(getActivity(), "18", quotId);
                    } else {
                        PhoneUtils.getPhone(getActivity(), "1", storeId);
                    }
                    break;
            }
        });
    }

    private void initGlideOptimize() {
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Null checks let this run before the views exist; it ends the status loading, both
        // refresh animations and the sort-tag dialog, whichever is active.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
        DialogLoading.dismiss(activity);
    }

    private void getData() {
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("psid", psid);
            // Sent as text, e.g. "1" for the first page or "3" when the last response gave next 3.
            map.put("page", page + "");
            // A null or empty order is left out of the request instead of being sent blank.
            if (order != null && order.length() > 0) {
                map.put("order", order);
            }
            if (activity!=null){
                map.put("type", activity.type + "");
            }
            // The city code is read from stored location on each request, so a changed city
            // applies to the next load.
            map.put("cityCode", LocationPrefrencesUtlis.getCityCode(activity));
            LogUtils.d("-----getPserBaseInfo-psid--" + psid);
            mPresenter.getGetStores(map);
        }
    }

    public void scrollToTop(boolean delayScroll) {
        LogUtils.d("回到顶部");
        // With rows shown, the list jumps to the top and an open footer is closed before
        // reloading; with delayScroll, autoRefresh goes through the refresh listener, which
        // fetches only when connected.
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            if (mRecyclerView.getLayoutManager() != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
            }
            mSwipeRefreshLayout.finishLoadMore();
            if (delayScroll) {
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
    public void setSuccessDataView(ChooseShopBean data) {
        if (data != null) {
            List<ChooseShopBean.ListBean> listBean = data.getList();
            ChooseShopBean.PageBean pageBean = data.getPage();
            // Sort options are replaced on every response, and a tag is hidden when fewer options
            // arrive than its index needs.
            sortBeans = data.getSort();
            data.getPcc();
            if (sortBeans != null && sortBeans.size() > 0) {
                mTvTagSort.setText(sortBeans.get(0).getText());
                mTvTagSort.setVisibility(View.VISIBLE);
            } else {
                mTvTagSort.setVisibility(View.GONE);
            }
            if (sortBeans != null && sortBeans.size() > 1) {
                mTvTagMarge.setText(sortBeans.get(1).getText());
                mTvTagMarge.setVisibility(View.VISIBLE);
            } else {
                mTvTagMarge.setVisibility(View.GONE);
            }
            // page has not yet been updated from this response, so it still tells whether a first
            // page was requested; for a first page the old rows and header views are dropped.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.removeAllHeaderView();
                mAdapter.notifyDataSetChanged();
            }
            // Only the appended range is announced: with 10 rows shown and 8 new ones, oldCount 10
            // and newTotal 18 give notifyItemRangeInserted(10, 8).
            int oldCount = list.size();
            if (listBean != null) {
                list.addAll(listBean);
            }
            int newTotal=list.size();
            if (oldCount < newTotal) {
                mAdapter.notifyItemRangeInserted(oldCount,newTotal - oldCount);
            }
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            //关闭刷新
            if (pageBean != null) {
                // next 0 marks the last page and locks the footer; any other value becomes the
                // page for the next load-more.
                page = pageBean.getNext();
                if (0 == page) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        // Only a first page shows the empty view; content is shown so the adapter's empty view is
        // visible, and tapping it reloads through requestApi.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View viewEmpty = mAdapter.getEmptyView();
            viewEmpty.findViewById(R.id.rl_no_data).setOnClickListener(v -> requestApi());
            TextView tvFirstType = viewEmpty.findViewById(R.id.tv_content);
            tvFirstType.setText("暂无数据");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // A failed later page leaves the current rows in place; only a failed first page swaps in
        // an error view.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            // When connected, a data-error view with retry is shown; otherwise a network-error
            // view, whose button also retries through requestApi.
            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                View emptyView = mAdapter.getEmptyView();
                emptyView.findViewById(R.id.rl_error_data).setOnClickListener((View v) -> {
                    requestApi();
                });
                TextView tvFirstType = emptyView.findViewById(R.id.tv_content);
                tvFirstType.setText("暂无数据");
            } else {
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                View viewError = mAdapter.getEmptyView();
                viewError.findViewById(R.id.rl_set_network).setOnClickListener(v -> requestApi());
            }
        }
    }
}
