/*
 * Shows the user's collected short videos as a two-column grid that pages in from the presenter.
 * getData sends the current page and a fixed type to the presenter, which answers through
 * setSuccessDataView, setEmptyView or showNetWorkFailedStatus. dismissLoading closes the refresh
 * header and footer once a request ends. All of these read or write two shared pieces of state:
 * the page field and the list the adapter renders. A page of 1 (or 0) means the next result
 * replaces the list, and any other page means it is appended.
 */
package com.lanvitor.apps.roadc.fragment.collect;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.common.CommonVideoAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.history.HistoryVideoBean;
import com.lanvitor.apps.roadc.interfaces.contract.CollectVideoContract;
import com.lanvitor.apps.roadc.interfaces.presenter.CollectVideoPresenterImpl;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.view.itemLine.SpaceViewItemLine;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Describe :收藏小视频
 */
public class CollectSmallVideoFragment extends BaseStateMVPFragment<CollectVideoContract.ICollectVideoView, CollectVideoPresenterImpl> implements CollectVideoContract.ICollectVideoView<ShortVideoDetailBean> {


    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private CommonVideoAdapter mAdapter;

    /**
     * The same instance is handed to the adapter, so each change to it is followed by a notify
     * call on mAdapter. It must be created in initData before initRecyclerView runs.
     */
    private ArrayList<ShortVideoDetailBean.ListBean> list;
    /**
     * Sent as the type parameter of every request this fragment makes.
     */
    private final String type = "1";

    /**
     * Page to request next. requestApi and pull-to-refresh set it to 1, and each success
     * overwrites it with the server's nextPage, where 0 marks the last page.
     */
    private int page = 1;

    public static CollectSmallVideoFragment newInstance() {
        Bundle args = new Bundle();
        CollectSmallVideoFragment fragment = new CollectSmallVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected CollectVideoPresenterImpl createPresenter() {
        return new CollectVideoPresenterImpl(new WeakReference<CollectVideoContract.ICollectVideoView>(this));
    }

    @Override
    protected void requestApi() {
        // Shows the loading state and resets to page 1, so the coming result replaces the list
        // rather than appending to it.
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
    public void initView(View rootView) {
        initFindViewById(rootView);
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        getData();

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }


    private void initFindViewById(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts from page 1. When offline, no request is sent and the
            // header is just closed after 500 ms.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The footer stays until dismissLoading closes it once the request ends.
                getData();
            } else {
                // When offline, the footer is closed after 500 ms and the no-more-data flag is
                // cleared, so the user can pull up to try again.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        RecyclerView.ItemDecoration line = new SpaceViewItemLine(SysUtils.Dp2Px(activity, 0), SysUtils.Dp2Px(activity, .5f), SysUtils.Dp2Px(activity, 1), true);
        mRecyclerView.addItemDecoration(line);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CommonVideoAdapter(R.layout.video_pubu_recycler_item, list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position11) -> {
            // Ignores positions outside the list, such as a tap that arrives after a refresh has
            // cleared it.
            if (list.size() > position11 && position11 >= 0) {
                int videoType = list.get(position11).getVideo_type();
                // Passes the whole loaded list, the tapped index, the current page value and a
                // request path, not only the item id.
                SkipToActivityUitls.skipToVideoDetail(list.get(position11).getId() + "", "my_favors", "1", list, position11, page, "attention/AttMyContentList");

            }
        });
    }


    private void initGlideOptimize() {

    }

    @Override
    public void dismissLoading() {
        // Closes the loading state, the load-more footer and the refresh header together, since
        // either gesture may have started the request.
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    private void getData() {
        // No request is made until the presenter exists. The params are the current page and the
        // fixed type, both as strings.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("type", type + "");
            mPresenter.getAttMyContentList1(map);
        }
    }


    @Override
    public void setSuccessDataView(ShortVideoDetailBean mShortVideoDetailBean) {
        // Example: page is 1 and the server returns 10 items with nextPage 2. The list is cleared,
        // items 0 to 9 are inserted, content is shown and page becomes 2. The next load-more then
        // appends at positionStart 10.
        if (mShortVideoDetailBean != null) {
            ArrayList<ShortVideoDetailBean.ListBean> list = mShortVideoDetailBean.getList();

            if (page == 1 || page == 0) {
                // A first-page result replaces everything, and the adapter is told at once so the
                // later range insert starts from an empty list.
                this.list.clear();
                mAdapter.notifyDataSetChanged();
            }
            int positionStart = this.list.size();
            if (list != null) {
                this.list.addAll(list);
            }
            int itemCount = this.list.size();
            // Notifies only when items were actually added; a null or empty page list inserts
            // nothing.
            if (positionStart < itemCount) {
                mAdapter.notifyItemRangeInserted(positionStart, itemCount - positionStart);
            }
            if (this.list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            if (mShortVideoDetailBean.getPage() != null) {
                int nextPage = mShortVideoDetailBean.getPage().getNextPage();
                // Page advances only when the response carries page info; otherwise the next
                // load-more asks for the same page again.
                page = nextPage;
                if (nextPage == 0) {//没有下一页提示
                    this.mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    this.mSwipeRefreshLayout.finishLoadMore();
                    this.mSwipeRefreshLayout.setNoMoreData(false);//恢复上拉状态
                }
            }

        } else {
            setEmptyView();
        }
    }

    @Override
    public void setHistorySuccessDataView(HistoryVideoBean data) {

    }


    @Override
    public void setEmptyView() {
        // The empty state is shown only when page is 0 or 1; later pages keep the loaded items.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无收藏");
            }

        }
    }


    @Override
    public void showNetWorkFailedStatus(String errorCode) {
        // A failure after the first page leaves the list visible. On the first page, the status
        // shows a general error when connected and a network error otherwise.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }


}
