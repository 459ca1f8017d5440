/*
 * Shows the browsing history of car series as a paged list, requested with type "3" through the
 * presenter's getGetHistory2. requestApi and pull-to-refresh reset page to 1, while load-more and
 * the lazy first load send the stored page. setSuccessDataView either replaces or extends list
 * before saving the server's next page number, where 0 means there is nothing more. While a
 * load-more request is pending, pull-to-refresh is switched off, and dismissLoading switches it
 * back on, so a refresh cannot start on top of a pending load-more.
 */
package com.lanvitor.apps.roadc.fragment.history;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.history.HistoryCarAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.history.HistoryCarBean;
import com.lanvitor.apps.roadc.interfaces.contract.HistoryCarContract;
import com.lanvitor.apps.roadc.interfaces.presenter.HistoryCarPresenterImpl;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.view.itemLine.RecycleViewItemLine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des：浏览历史---车系
 */
public class HistoryCarFragment extends BaseStateMVPFragment<HistoryCarContract.IHistoryCarView, HistoryCarPresenterImpl> implements HistoryCarContract.IHistoryCarView<HistoryCarBean> {
    /**
     * Sent as the "type" parameter with every request from this fragment.
     */
    private final String type = "3";
    /**
     * 1 or 0 mark a first-page request. The value is replaced by bean.getNextPage() after each
     * successful response, where 0 means no further page.
     */
    private int page = 1;

    private HistoryCarAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Rows passed to the adapter. The list is created in initData and changed in place by
     * setSuccessDataView, which then tells the adapter what changed.
     */
    private List<HistoryCarBean.ListBean> list;

    public static HistoryCarFragment newInstance() {
        Bundle args = new Bundle();
        HistoryCarFragment fragment = new HistoryCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected HistoryCarPresenterImpl createPresenter() {
        // The presenter reaches the view only through a WeakReference, so on its own it does not
        // keep the fragment reachable.
        return new HistoryCarPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Resets to the first page so the response clears the old rows instead of appending to
        // them.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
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
    public void initListener() {

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        //可见到不可见的时候,调用
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // Sends the current value of page, which is still 1 unless a response has already updated
        // it.
        getData();
    }

    //控件初始化
    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * 下拉刷新，上拉加载操作
     */
    private void initRefreshView() {
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                // Offline, no request is made, and the header is closed after 500 ms so the
                // spinner does not stay open.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        //上拉加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The footer stays until the response arrives, and the stored next page is
                // requested. Pull to refresh stays off until this request ends.
                mSwipeRefreshLayout.setEnableRefresh(false);
                getData();
            } else {
                // Offline, refresh is never disabled, the footer closes after 500 ms, and the
                // no-more-data state is cleared so the user can pull up again later.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        //添加LinearLayoutManager（带列表的那种布局）
        mRecyclerView.setLayoutManager(mLayoutManager);
        //实例化mAdapter需要的数据集合
        mAdapter = new HistoryCarAdapter(R.layout.item_pseris_history, list);
        //调用必要的方法使用setAdapter 把集合传值出去
        mRecyclerView.setAdapter(mAdapter);
        // Draws a divider between rows in the base line colour, with a 16 dp value converted to
        // pixels by SizeUtils.
        RecycleViewItemLine divider = new RecycleViewItemLine(activity,
                0,
                1,
                activity.getResources().getColor(R.color.base_line_c),
                SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(divider);
        //RecyclerView选项点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores positions outside the current list, so a stale click cannot index past its
            // end.
            if (list.size() > position && position >= 0) {
                String carSeriesType = list.get(position).getPseries_type();
                String carSeriesId = list.get(position).getPsid();
                // Opens the series chooser with the clicked row's series id as a string and its
                // series type.
                SkipToActivityUitls.skipToChoose(activity, "" + carSeriesId, carSeriesType);
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // Both the footer and the header are finished because either gesture may have started the
        // request. Only this method turns refresh back on after the load-more listener turned it
        // off.
        if (mSwipeRefreshLayout != null) {
            //结束刷新
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.setEnableRefresh(true);
        }
    }

    /**
     * 拿到数据
     */
    private void getData() {
        if (mPresenter != null) {
            Map<String, String> params = new HashMap<>();
            // Example: page 2 sends page="2" and type="3".
            params.put("page", "" + page);
            params.put("type", type);
            mPresenter.getGetHistory2(params);
        }
    }

    @Override
    public void setSuccessDataView(HistoryCarBean bean) {
        if (bean != null) {
            List<HistoryCarBean.ListBean> listBeanList = bean.getList();

            //刷新的时候要把之前的数据清空一下
            if (page == 1 || page == 0) {
                // A page of 1 or 0 marks a first-page answer, so old rows are dropped and the
                // adapter redrawn before the new rows are added.
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            // Example: 10 rows are shown and 10 more arrive, so oldSize is 10, newSize is 20, and
            // notifyItemRangeInserted(10, 10) runs.
            int oldSize = list.size();
            if (listBeanList != null) {
                list.addAll(listBeanList);
            }
            int newSize = list.size();

            if (oldSize < newSize) {
                mAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
            }

            // page still holds the requested value here, so an empty later page keeps the rows
            // already shown instead of switching to the empty screen.
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }

            // Example: getNextPage() 3 makes the next load-more ask for page 3. A value of 0 shows
            // the no-more-data footer, and any response received while page is 0 replaces the
            // list.
            page = bean.getNextPage();
            if (page == 0) {
                //没有更多的数据了
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                //结束刷新
                mSwipeRefreshLayout.finishLoadMore();
                //如果首页数据再次为空的时候，关闭没有更多数据状态
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        } else {
            // A null response changes the screen only when a first page was requested.
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        // Only a first-page request (page 1, or 0 after the last page) shows the empty screen with
        // the no-history text.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无浏览记录");
            }
        }
    }

    //加载失败
    @Override
    public void showNetWorkFailedStatus(String msg) {
        //首页的时候
        if (page == 0 || page == 1) {
            // Failures on a later page leave the list as it is. On the first page, the state
            // screen shows a general error when a connection exists and the network error
            // otherwise.
            if (statusLayoutManager != null) {
                //请检查网络后重试
                //请求失败了，或者请求没有数据了
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }

    private void initGlideOptimize() {
    }
}
