/*
 * Shows the user's push notifications as a paged list with pull-to-refresh and load-more. getData
 * sends the current page to the presenter, and the presenter answers through setSuccessDataView2.
 * That method replaces or extends the list behind MyPushNotifyAdapter and then stores the server's
 * next page number. The page field is the shared state: requestApi, pull-to-refresh and reshLayout
 * reset it to 1, and load-more sends it unchanged. Empty and error screens appear only while page
 * is 0 or 1, so a failure on a later page leaves the loaded rows visible.
 */
package com.lanvitor.apps.roadc.fragment.history;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.homepage.MyPushNotifyAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.MyPushMessageBean;
import com.lanvitor.apps.roadc.bean.MyPushNotifyBean;
import com.lanvitor.apps.roadc.interfaces.contract.MyPushMessageContract;
import com.lanvitor.apps.roadc.interfaces.presenter.MyPushMessagePresenterImpl;
import com.lanvitor.apps.roadc.networklib.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPushNotifyFragment extends BaseStateMVPFragment<MyPushMessageContract.IMyPushMessageView, MyPushMessagePresenterImpl> implements MyPushMessageContract.IMyPushMessageView<MyPushMessageBean,MyPushNotifyBean> {


    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;


    /**
     * Backing data for mAdapter, which initRecyclerView builds over this same instance; it must
     * already exist by then, and responses change it in place before notifying the adapter.
     */
    private List<MyPushNotifyBean.ListBean> list;
    private MyPushNotifyAdapter mAdapter;
    /**
     * Next page to request; after each response it takes the server's nextPage, where 0 means the
     * last page has been loaded.
     */
    private int page = 1;

    public static MyPushNotifyFragment newInstance() {
        Bundle args = new Bundle();
        MyPushNotifyFragment fragment = new MyPushNotifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected void requestApi() {
        // Shows the full-screen loading state and restarts from page 1, so the response replaces
        // the list rather than appending to it.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    protected MyPushMessagePresenterImpl createPresenter() {
        return new MyPushMessagePresenterImpl(new WeakReference<MyPushMessageContract.IMyPushMessageView>(this));
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initListener() {

    }


    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
        initRecyclerView();
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        getData();
    }

    private void initFindViewById(View root) {

        mRecyclerView = root.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);

    }

    private void initRefreshView() {
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Offline, no request is made and the refresh header is closed after 500 ms.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                //不刷新,也不加载
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        //加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more keeps page as the last response left it. Offline, the footer closes after
            // 500 ms and no-more-data is cleared so the user can pull again.
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                //不刷新,也不加载
                mSwipeRefreshLayout.finishLoadMore(500);
                // 不刷新，也不加载
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyPushNotifyAdapter(R.layout.item_my_pushnotify, list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view1, int position) -> {
            int size = list.size();

        });
    }


    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Ends both the refresh header and the load-more footer, since either one may have started
        // the request.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * 网络请求
     */
    private void getData() {
        if (mPresenter != null) {
            // The page number is sent as a string under the key "page", and nothing is sent while
            // mPresenter is null.
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            mPresenter.getMyPushNotify(map);
        }
    }

    public void reshLayout() {
        page = 1;
        getData();
    }

    @Override
    public void setSuccessDataView(MyPushMessageBean data) {

    }

    @Override
    public void setSuccessDataView2(MyPushNotifyBean data) {
        if (data != null) {
            List<MyPushNotifyBean.ListBean> list1 = data.getList();
            // A request for page 1 (or 0) means the list is replaced, so old rows are cleared
            // before the new ones are added.
            if (page == 1 || page == 0) {
                this.list.clear();
                mAdapter.notifyDataSetChanged();
            }

            // Only the appended range is announced: with 10 rows loaded and 10 more received,
            // start is 10, end is 20, and notifyItemRangeInserted(10, 10) runs; a null or empty
            // page inserts nothing.
            int start = this.list.size();
            if (list1 != null) {
                this.list.addAll(list1);
            }
            int end = this.list.size();

            if (start < end) {
                mAdapter.notifyItemRangeInserted(start, end - start);
            }

            if (this.list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            // Stores nextPage for the following load-more: nextPage 2 sends page=2 next, while 0
            // marks the end and shows the no-more-data footer.
            page = data.getPage().getNextPage();
            if (page == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        } else {
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        // Limited to first-page state so that an empty later page does not hide rows already
        // shown.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {

            statusLayoutManager.showEmptyData(R.mipmap.icon_my_notify_nodata, "暂无通知", "暂时没有给您发送通知哦");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            // Only first-page failures replace the content; a connected device gets the generic
            // error view and a disconnected one gets the network error view.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }
}
