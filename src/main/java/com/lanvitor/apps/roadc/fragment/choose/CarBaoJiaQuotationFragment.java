/*
 * Shows dealer prices for one model, given by the "mid" argument, in the user's saved city.
 * getData sends mid, page and cityCode to the presenter, which calls back setSuccessDataView,
 * setEmptyView, showNetWorkFailedStatus or dismissLoading. Page 1 replaces the rows, and later
 * pages are appended. The server's nextPage becomes the next request, and 0 ends paging.
 */
package com.lanvitor.apps.roadc.fragment.choose;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.choose.ChooseQuotationAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.choose.ChooseQuotationBean;
import com.lanvitor.apps.roadc.interfaces.contract.CarBaoJiaQuotationContract;
import com.lanvitor.apps.roadc.interfaces.presenter.CarBaoJiaQuotationPresenterImpl;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车型详情 / 报价: the dealers' prices for one model ("mid" argument) in the user's city, paged by
 * the server's nextPage.
 */
public class CarBaoJiaQuotationFragment extends BaseStateMVPFragment<CarBaoJiaQuotationContract.ICarBaojiaQuotationView, CarBaoJiaQuotationPresenterImpl>
        implements CarBaoJiaQuotationContract.ICarBaojiaQuotationView<ChooseQuotationBean> {
    private String mid; //车型id
    /**
     * 1 for a fresh load, then the server's nextPage; 0 means no more pages and stops load-more.
     */
    private int page = 1;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private final List<ChooseQuotationBean.ListBean> list = new ArrayList<>();
    private ChooseQuotationAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments mid stays null and is put into the request map as null.
            mid = getArguments().getString("mid");
        }
    }

    @Override
    protected CarBaoJiaQuotationPresenterImpl createPresenter() {
        return new CarBaoJiaQuotationPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Shows the loading overlay and restarts from the first page.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new ChooseQuotationAdapter(R.layout.item_quotation, list, 0);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // At page 0 no request is made, and the footer is closed after 500 ms.
            if (NetworkUtils.isConnected() && page != 0) {
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
            }
        });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First fetch when the fragment is first shown; page is still 1.
        getData();
    }

    private void getData() {
        if (mPresenter == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mid", mid);
        map.put("page", page + "");
        // City code read from the saved location preferences, so prices are for that city.
        map.put("cityCode", LocationPrefrencesUtlis.getCityCode(activity));
        mPresenter.getGetPrices(map);
    }

    /**
     * Back to the top of the list; true reloads through the pull-to-refresh, false fetches page 1
     * at once.
     */
    public void scrollToTop(boolean isRefresh) {
        // With an empty list the scroll and the auto-refresh are skipped, and page 1 is fetched
        // directly even when isRefresh is true.
        if (!list.isEmpty()) {
            mRecyclerView.scrollToPosition(0);
            if (isRefresh) {
                mSwipeRefreshLayout.autoRefresh();
                return;
            }
        }
        page = 1;
        getData();
    }

    @Override
    public void setSuccessDataView(ChooseQuotationBean data) {
        if (data == null) {
            setEmptyView();
            return;
        }
        // Page 1 replaces the rows; any later page appends to them.
        if (page == 1) {
            list.clear();
        }
        if (data.getList() != null) {
            list.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            setEmptyView();
        } else {
            statusLayoutManager.showContent();
        }
        // For example, nextPage 4 makes the next load-more ask for page 4, while 0 shows the
        // no-more-data footer.
        page = data.getNextPage();
        if (page == 0) {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void setEmptyView() {
        // Limited to the first page or a finished list, so that an empty later page does not hide
        // rows already shown.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String uniqueTag) {
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            // Chooses between a server error and a no-network screen by checking connectivity now.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // Closes both the refresh header and the load-more footer, because either one may have
        // started the request.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.finishLoadMore();
        }
    }
}
