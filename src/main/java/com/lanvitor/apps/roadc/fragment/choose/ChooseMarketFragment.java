/*
 * Shows the sales contacts for one series (psid) in the user's current city as a paged list. A
 * horizontal row of filter tags can narrow the list. The tags come from the first answer that
 * carries params and are kept after that. Choosing a tag stores its value in param, marks only
 * that tag as selected and reloads from page 1. getData sends psid, page, the city code and, when
 * it is not empty, param. setSuccessDataView replaces the rows on page 1, appends them otherwise,
 * and stores the server's nextPage, where 0 ends paging.
 */
package com.lanvitor.apps.roadc.fragment.choose;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.choose.ChooseMarketAdapter;
import com.lanvitor.apps.roadc.adapter.choose.ChooseMarketTagAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.choose.ChooseMarketBean;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseMarketContract;
import com.lanvitor.apps.roadc.interfaces.presenter.ChooseMarketPresenterImpl;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车系详情 / 销售之星: the sales contacts for one series, filtered by the tag the user picks and
 * paged by the server's nextPage.
 */
public class ChooseMarketFragment extends BaseStateMVPFragment<ChooseMarketContract.IChooseMarketView, ChooseMarketPresenterImpl>
        implements ChooseMarketContract.IChooseMarketView<ChooseMarketBean> {
    private String psid; //车系id
    /**
     * The chosen tag's value, or "" for no filter. An empty value leaves param out of the request.
     */
    private String param = "";
    /**
     * The page the next request asks for. 1 restarts, and 0 means no further page exists.
     */
    private int page = 1;
    private RecyclerView mTagRecyclerView;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * The filter tags. They are filled only while this list is empty, so later answers never
     * replace them.
     */
    private final List<ChooseMarketBean.ParamsBean> tags = new ArrayList<>();
    /**
     * The adapter receives this same instance, so it is cleared and appended in place and never
     * replaced.
     */
    private final List<ChooseMarketBean.ListBeanX.ListBean> list = new ArrayList<>();
    private ChooseMarketTagAdapter mTagAdapter;
    private ChooseMarketAdapter mAdapter;

    public static ChooseMarketFragment newInstance(String psid) {
        Bundle bundle = new Bundle();
        bundle.putString("psid", psid);
        ChooseMarketFragment fragment = new ChooseMarketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            psid = getArguments().getString("psid");
        }
    }

    @Override
    protected ChooseMarketPresenterImpl createPresenter() {
        return new ChooseMarketPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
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
        mTagRecyclerView = view.findViewById(R.id.rv_tag);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        // The tag row scrolls horizontally above the vertical contact list.
        LinearLayoutManager tagManager = new LinearLayoutManager(activity);
        tagManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTagRecyclerView.setLayoutManager(tagManager);
        mTagAdapter = new ChooseMarketTagAdapter(R.layout.item_sales_star_tag, tags);
        mTagRecyclerView.setAdapter(mTagAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new ChooseMarketAdapter(R.layout.item_sales_star, list);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0 || position >= tags.size()) {
                return;
            }
            // Marks only the tapped tag as selected. Tapping the tag that is already selected
            // keeps it selected and reloads.
            for (int i = 0; i < tags.size(); i++) {
                tags.get(i).setSelect(i == position);
            }
            mTagAdapter.notifyDataSetChanged();
            // A tag with a null value is stored as "", so the request carries no param.
            param = tags.get(position).getValue() == null ? "" : tags.get(position).getValue();
            // false fetches page 1 at once instead of going through the refresh header. If rows
            // are shown, it also scrolls back to the first one.
            scrollToTop(false);
        });
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page 0 means the last page is already loaded, so load-more only closes the footer.
            // Offline, the footer also closes after 500 ms.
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
        getData();
    }

    private void getData() {
        if (mPresenter == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("psid", psid);
        map.put("page", page + "");
        // The city code is read again for each request, so every page follows the currently stored
        // city.
        map.put("cityCode", LocationPrefrencesUtlis.getCityCode(activity));
        // param is never null here: it starts as "" and the tag listener stores "" in place of a
        // null value.
        if (param.length() > 0) {
            map.put("param", param);
        }
        mPresenter.getSalesStar(map);
    }

    /**
     * Back to the top of the list; true reloads through the pull-to-refresh, false fetches page 1
     * at once.
     */
    public void scrollToTop(boolean isRefresh) {
        // With rows on screen, it scrolls to row 0. A true flag then lets autoRefresh's listener
        // reload page 1. Otherwise page 1 is fetched directly.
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
    public void setSuccessDataView(ChooseMarketBean data) {
        if (data == null) {
            setEmptyView();
            return;
        }
        // The tags are taken once, from the first answer that brings a non-empty params list, and
        // the tag row is shown at that moment.
        if (tags.isEmpty() && data.getParams() != null && !data.getParams().isEmpty()) {
            tags.addAll(data.getParams());
            mTagAdapter.notifyDataSetChanged();
            mTagRecyclerView.setVisibility(View.VISIBLE);
        }
        // Page 1 replaces the contacts; later pages append to them.
        if (page == 1) {
            list.clear();
        }
        ChooseMarketBean.ListBeanX body = data.getList();
        if (body != null && body.getList() != null) {
            list.addAll(body.getList());
        }
        mAdapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            setEmptyView();
        } else {
            statusLayoutManager.showContent();
        }
        // The next page comes from the list body. For example, nextPage 2 stores 2 and keeps
        // load-more open. A null body or nextPage 0 stores 0 and shows the no-more-data footer.
        page = body == null ? 0 : body.getNextPage();
        if (page == 0) {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void setEmptyView() {
        // page still holds the requested page here, so only a first-page load swaps the list for
        // the empty screen.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String uniqueTag) {
        // A failure on a later page keeps the rows. On a first page it shows no-network when
        // offline and a generic error otherwise.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    @Override
    public void dismissLoading() {
        // Closes both the header and the footer, whichever one started the request.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.finishLoadMore();
        }
    }
}
