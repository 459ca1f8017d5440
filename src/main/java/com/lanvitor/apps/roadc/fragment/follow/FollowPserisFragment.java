/*
 * Shows a paged list of followed series. A load starts from requestApi, which shows the loading
 * state and restarts at page 1, or from the lazy first display, and goes through getData. getData
 * sends the current page to the presenter, and the presenter answers through setSuccessDataView or
 * showNetWorkFailedStatus. The fragment and its adapter share one list, so every change to the
 * list must be followed by an adapter notify. The page field also decides whether a full-screen
 * empty or error state may replace the rows.
 */
package com.lanvitor.apps.roadc.fragment.follow;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.follow.FollowPserisAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.follow.FollowPserisBean;
import com.lanvitor.apps.roadc.interfaces.contract.FollowPserisContract;
import com.lanvitor.apps.roadc.interfaces.presenter.FollowPserisPresenterImpl;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.view.itemLine.RecycleViewItemLine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of followed series. Tapping a row opens the page of that series.
 */
public class FollowPserisFragment extends BaseStateMVPFragment<FollowPserisContract.IFollowPserisView, FollowPserisPresenterImpl> implements FollowPserisContract.IFollowPserisView<FollowPserisBean> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private FollowPserisAdapter mAdapter;
    /**
     * This is the same list instance that the adapter is built on, so rows are changed here and
     * then announced to the adapter, never swapped for a new list.
     */
    private List<FollowPserisBean.ListBean> list;
    /**
     * The page the next getData asks for: 1 at the start and on refresh, then the server's
     * nextPage, and 0 once the last page has arrived.
     */
    private int page = 1;

    /**
     * 申请Fragment实例
     *
     * @return return a Object
     */
    public static FollowPserisFragment newInstance() {
        Bundle args = new Bundle();
        FollowPserisFragment fragment = new FollowPserisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected FollowPserisPresenterImpl createPresenter() {
        return new FollowPserisPresenterImpl(new WeakReference<FollowPserisContract.IFollowPserisView>(this));
    }

    @Override
    protected void requestApi() {
        // Resetting to 1 makes the answer replace the list rather than append to it.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // Loads with whatever page is stored, without showing the loading state.
        getData();
    }

    @Override
    public void initListener() {

    }


    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                // Offline, no request is sent; the refresh animation just ends after 500 ms.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // Sends the stored page, which is the nextPage of the previous answer.
                getData();

            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // Keeps load-more enabled, so the user can pull again once the network is back.
                mSwipeRefreshLayout.setNoMoreData(false);
            }

        });

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new FollowPserisAdapter(R.layout.item_follow_model, list);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine itemDecoration = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // The bounds check skips a tap on a position that the list no longer has, for example
            // after a refresh cleared it.
            if (list.size() > position && position >= 0) {
                String pseries_type = list.get(position).getPseries_type();
                SkipToActivityUitls.skipToChoose(activity, list.get(position).getPsid() + "", pseries_type);
            }
        });


    }

    @Override
    public void dismissLoading() {
        // Ends both the refresh and the load-more animations, so neither spinner stays on
        // whichever kind of request finished.
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Without a presenter the call does nothing and no loading state is ended.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            mPresenter.getAttPserisList(map);
        }
    }

    @Override
    public void setSuccessDataView(FollowPserisBean followModelBean) {
        if (followModelBean != null) {
            List<FollowPserisBean.ListBean> dataItems = followModelBean.getList();
            // A page 1 (or 0) answer replaces the rows. The clear is announced before new rows are
            // counted, so the later range insert starts at 0.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            // Example: 20 rows and an answer of 10 items give beforeNub 20 and afterNub 30, so
            // rows 20 to 29 are inserted.
            int beforeNub = list.size();
            if (dataItems != null) {
                list.addAll(dataItems);
            }
            int afterNub = list.size();
            if (beforeNub < afterNub) {
                mAdapter.notifyItemRangeInserted(beforeNub, afterNub - beforeNub);
            }
            if (list.size() == 0) {
                // Runs while page still holds the page just requested, so it only shows on a
                // first-page answer.
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            // Without a page block in the answer, page keeps its value and the next load-more
            // repeats it.
            if (followModelBean.getPage() != null) {
                page = followModelBean.getPage().getNextPage();
                // nextPage 0 means there are no more pages, so load-more is switched off until a
                // refresh.
                if (page == 0) {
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
        // The empty state only covers a first-page load, so an empty later page leaves the rows
        // already shown.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无关注");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String result) {
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            // On a first-page failure this tells a server error (still connected) from a lost
            // network.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    private void initGlideOptimize() {

    }
}
