/*
 * Shows the user's followed shops as a paged list with pull-to-refresh and load-more. requestApi
 * and the refresh listener reset page to 1 before getData, while load-more and the lazy first load
 * send whatever page currently holds. getData hands the page number to the presenter, which
 * answers through setSuccessDataView, setEmptyView, showNetWorkFailedStatus and dismissLoading.
 * setSuccessDataView either replaces or extends list, then stores the next page number reported by
 * the server. That is the only place page moves forward, so page carries state between calls: 1 or
 * 0 mean a first-page request, any other value means a later page.
 */
package com.lanvitor.apps.roadc.fragment.follow;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.follow.FollowShopAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.follow.FollowShopBean;
import com.lanvitor.apps.roadc.interfaces.contract.FollowShopContract;
import com.lanvitor.apps.roadc.interfaces.presenter.FollowShopPresenterImpl;
import com.lanvitor.apps.roadc.view.itemLine.RecycleViewItemLine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des：关注店铺
 */
public class FollowShopFragment extends BaseStateMVPFragment<FollowShopContract.IFollowShopView, FollowShopPresenterImpl> implements FollowShopContract.IFollowShopView<FollowShopBean> {
    private FollowShopAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Page number for the next request. It starts at 1 and is replaced by the server's next page
     * after each successful response, with 0 meaning there is no further page.
     */
    private int page = 1;

    /**
     * Rows passed to the adapter. The list is created in initData and changed in place by
     * setSuccessDataView, which then tells the adapter what changed.
     */
    private List<FollowShopBean.ListBean> list;

    public static FollowShopFragment newInstance() {
        Bundle args = new Bundle();
        FollowShopFragment fragment = new FollowShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected FollowShopPresenterImpl createPresenter() {
        // The presenter reaches the view only through a WeakReference, so on its own it does not
        // keep the fragment reachable.
        return new FollowShopPresenterImpl(new WeakReference<>(this));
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
                // refresh spinner does not stay open.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        //上拉加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The footer stays until the response arrives, and the request asks for the stored
                // next page.
                getData();
            } else {
                // Offline, the footer is closed after 500 ms and the no-more-data state is
                // cleared, so the user can pull up again once the connection returns.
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
        mAdapter = new FollowShopAdapter(R.layout.item_follow_seller, list);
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
                // uid is used only for ordinary shops; shops whose getIs_yilu_vip() is 1 open the
                // store home route with getBuid() as the uid extra instead.
                String uid = list.get(position).getUid();
                //跳转到APP二手车商城门店首页
                if (list.get(position).getIs_yilu_vip() == 1) {
                    ARouter.getInstance().
                            build("/online/store/home").
                            withString("uid", list.get(position).getBuid()).
                            withTransition(R.anim.slide_in_bottom, R.anim.hold).
                            navigation(activity);
                } else {
                    ARouter.getInstance().
                            build("/baojia/business")
                            .withTransition(R.anim.slide_in_bottom, R.anim.hold).
                            withString("uid", uid).
                            navigation(activity);
                }
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // A request may have been started by either gesture, so the loading state, the footer and
        // the header are all finished here; each step is skipped while its field is still null.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            //结束刷新
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * 拿到数据
     */
    private void getData() {
        // With no presenter, no request is sent and no callback follows, so page and list stay
        // unchanged.
        if (mPresenter != null) {
            Map<String, String> params = new HashMap<>();
            // The page goes out as a decimal string, so page 3 is sent as "3".
            params.put("page", "" + page);
            mPresenter.getAttShopList(params);
        }
    }

    @Override
    public void setSuccessDataView(FollowShopBean bean) {
        if (bean != null) {
            List<FollowShopBean.ListBean> listBeanList = bean.getList();

            //刷新的时候要把之前的数据清空一下
            if (page == 1 || page == 0) {
                // A page of 1 or 0 marks a first-page answer, so old rows are dropped and the
                // adapter redrawn before the new rows are added.
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            // Example: 10 rows are shown and 10 more arrive, so oldSize is 10, newSize is 20, and
            // notifyItemRangeInserted(10, 10) runs; after a clear it would be (0, 10).
            int oldSize = list.size();
            if (listBeanList != null) {
                list.addAll(listBeanList);
            }
            int newSize = list.size();

            if (oldSize < newSize) {
                mAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
            }

            // page still holds the requested value here, so setEmptyView shows the empty state
            // only when a first page came back empty; an empty later page keeps the existing rows
            // visible.
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }

            LogUtils.d("setSuccessDataView----" + list.size());

            // If the response has no page object, page keeps its old value and this method leaves
            // the footer untouched.
            if (bean.getPage() != null) {
                // Example: nextPage 2 makes the next load-more ask for page 2. nextPage 0 shows
                // the no-more-data footer, and a response received while page is 0 replaces the
                // list rather than appending to it.
                page = bean.getPage().getNextPage();
                if (page == 0) {
                    //没有更多的数据了
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    //结束刷新
                    mSwipeRefreshLayout.finishLoadMore();
                    //如果首页数据再次为空的时候，关闭没有更多数据状态
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            // A null response changes the screen only when a first page was requested.
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        // Only a first-page request (page 1, or 0 once the server reported no next page) switches
        // to the empty screen with its no-follows text.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无关注");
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
            // otherwise, judged at the moment the failure is reported.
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
