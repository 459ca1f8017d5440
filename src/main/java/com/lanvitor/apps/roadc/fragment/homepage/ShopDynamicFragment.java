/*
 * Loads a paged list of ShopDynamicBean entries for a shop code and shows it in a RecyclerView
 * with pull-to-refresh and load-more. Requests go through
 * ShopDynamicPresenterImpl.getShopDynamicList(mPage, shopCode, smid), and none is sent while
 * shopCode is empty. Responses arrive in getShopDynamicListSuc, which sets mPage and mNextPage
 * from the server's page info, clears mData when the page is 1, then appends. Load-more copies
 * mNextPage into mPage before requesting, and mData is the list handed to the adapter and changed
 * in place.
 */
package com.lanvitor.apps.roadc.fragment.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.homepage.ShopDynamicAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.ShopDynamicBean;
import com.lanvitor.apps.roadc.interfaces.contract.ShopDynamicContract;
import com.lanvitor.apps.roadc.interfaces.presenter.ShopDynamicPresenterImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺动态
 */
public class ShopDynamicFragment extends BaseStateMVPFragment<ShopDynamicContract.IShopDynamicView, ShopDynamicPresenterImpl> implements ShopDynamicContract.IShopDynamicView<ShopDynamicBean> {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ShopDynamicAdapter mAdapter;
    private String shopCode;
    private String smid;
    private int mPage = 1;
    /**
     * Next page reported by the last response. 0, which is also its starting value, means there is
     * no further page, so a load-more before any response sends no request.
     */
    private int mNextPage = 0;
    /**
     * Created at declaration so the adapter built in initFindViewById always gets a non-null list,
     * whatever initData does.
     */
    private List<ShopDynamicBean.ShopDynamicListBean> mData = new ArrayList<>();

    /**
     * The keys "shopCode" and "smid" must match those read in setArguments and onCreate.
     */
    public static ShopDynamicFragment getInstance(String shopCode, String smid) {
        ShopDynamicFragment fragment = new ShopDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopCode", shopCode);
        bundle.putString("smid", smid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_dynamic_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle;
        bundle = getArguments();
        if (bundle != null) {
            shopCode = bundle.getString("shopCode");
            smid = bundle.getString("smid");
        }
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Copying the values here sets the fields as soon as getInstance attaches the bundle,
        // before onCreate reads the same keys again.
        super.setArguments(args);
        if (args != null) {
            shopCode = args.getString("shopCode");
            smid = args.getString("smid");
        }
    }

    @Override
    protected ShopDynamicPresenterImpl createPresenter() {
        return new ShopDynamicPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // With a null or empty shopCode, nothing happens: no loading state and no request.
        if (!TextUtils.isEmpty(shopCode)) {
            mPage = 1;
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
            }
            getData();
        }
    }

    private void getData() {
        // The check is repeated because refresh and load-more call getData directly and skip
        // requestApi.
        if (mPresenter != null && !TextUtils.isEmpty(shopCode)) {
            mPresenter.getShopDynamicList(mPage, shopCode, smid);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
    }

    private void initFindViewById(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ShopDynamicAdapter(mData);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setEnableLoadMore(true);
        // Refresh resets only mPage. mNextPage keeps its old value until the response replaces it.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                mPage = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // An mNextPage of 0 means the server reported no further page, so load-more only
                // closes the footer and sends no request. Otherwise the footer stays until the
                // response arrives.
                if (mNextPage != 0) {
                    mPage = mNextPage;
                    getData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                }
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Lazy init goes through requestApi, so the first load shows the loading state and starts
        // at page 1.
        requestApi();
    }

    @Override
    public void getShopDynamicListSuc(ShopDynamicBean data) {
        if (data != null) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            //加载更多与没有更多的处理
            if (data.getPage() != null) {
                ShopDynamicBean.PageBean page = data.getPage();
                // The page number comes from the server, so the clear decision below follows the
                // page the server says it returned. Example: page 1 with nextPage 2 clears and
                // fills the list, and the next load-more asks for page 2. Page 2 with nextPage 0
                // then appends and shows the "all loaded" footer.
                mPage = page.getPage();
                mNextPage = page.getNextPage();
            }
            if (mPage == 1) {
                mData.clear();
            }
            if (data.getList() != null && data.getList().size() > 0) {
                mData.addAll(data.getList());
            }
            if (mData.size() == 0) {
                // The adapter is notified in both branches because the list may have been cleared
                // even when nothing was added.
                mAdapter.notifyDataSetChanged();
                setEmptyView();
            } else {
                showContentView();
                mAdapter.notifyDataSetChanged();
            }

            if (mPage == 1) {
                // After a first page the view scrolls back to the top, since the rows above may
                // have changed.
                mRecyclerView.smoothScrollToPosition(0);
            }
            if (mNextPage == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();//显示全部加载完毕
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        } else {
            // A null response shows the empty state only while mPage is 0 or 1.
            setEmptyView();
        }
    }

    public void showContentView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // mSwipeRefreshLayout is used without a null check, so this expects initView to have
        // already run.
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }

    @Override
    public void setEmptyView() {
        // Empty state uses a custom icon and text, and is shown only for first-page results.
        if (mPage == 0 || mPage == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无内容", "");
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // Only first-page failures replace the screen with an error state: showError when the
        // device is connected, showNetWorkError when it is not.
        if (mPage == 0 || mPage == 1) {
            if (statusLayoutManager != null) {
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }

    @Override
    protected int getEmptyDataView() {
        // These layout ids are handed to the base class for its state views. The error and
        // network-error states share one layout.
        return R.layout.view_custom_empty_data_center;
    }

    @Override
    protected int getErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }
}
