/*
 * Shows the user's short-video viewing history as a two-column grid that pages through server
 * results. Loading starts in onLazyInitView or requestApi. Both go through getData, which asks the
 * presenter for the current page with type 6. The presenter answers through
 * setHistorySuccessDataView, showNetWorkFailedStatus and dismissLoading. The page field is shared
 * state: it is reset to 1 for a fresh load, replaced by the server's next page after each
 * response, and read by the empty and error handlers to decide whether a full-screen status may
 * replace the list.
 */
package com.lanvitor.apps.roadc.fragment.history;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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
import java.util.List;

public class HistorySmallVideoFragment extends BaseStateMVPFragment<CollectVideoContract.ICollectVideoView,
        CollectVideoPresenterImpl> implements CollectVideoContract.ICollectVideoView<ShortVideoDetailBean> {
    private RecyclerView mRecyclerView;
    /**
     * Backing data for mAdapter, which is built on this same instance, so rows reach the screen by
     * appending here and then notifying the adapter.
     */
    private ArrayList<ShortVideoDetailBean.ListBean> list;
    private CommonVideoAdapter mAdapter;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * History category sent as the type parameter of each request and passed to the detail screen
     * on tap.
     */
    private final String type = "6";
    /**
     * Page to request next. 1 starts a fresh load, and after a response it holds the server's next
     * page, where 0 means nothing is left. The response, empty and error handlers treat both 0 and
     * 1 as the first page.
     */
    private int page = 1;


    public static HistorySmallVideoFragment newInstance() {

        Bundle args = new Bundle();
        HistorySmallVideoFragment fragment = new HistorySmallVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

    }


    @Override
    protected CollectVideoPresenterImpl createPresenter() {
        // The view is handed to the presenter wrapped in a WeakReference.
        return new CollectVideoPresenterImpl(new WeakReference<CollectVideoContract.ICollectVideoView>(this));
    }


    @Override
    protected void requestApi() {
        // Full-screen reload: shows the loading state and restarts at page 1, so the response
        // replaces the list instead of appending to it.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void initData() {
        // Must exist before initRecyclerView runs, because that method gives this list to the
        // adapter.
        list = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        // The views are looked up first because the refresh and recycler setup both use the fields
        // set here.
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
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    private void initFindViewById(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        // Pull to refresh restarts at page 1. When offline, no request is sent and the header
        // closes after 500 ms.
        mSwipeRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    page = 1;
                    getData();
                } else {
                    mSwipeRefreshLayout.finishRefresh(500);
                }
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    // The footer stays until the response arrives, which sets the no-more-data
                    // state again. Pull to refresh stays off until this request ends.
                    mSwipeRefreshLayout.setEnableRefresh(false);
                    getData();
                } else {
                    // Offline: closes the footer after 500 ms and clears the no-more-data flag, so
                    // another pull can try again.
                    mSwipeRefreshLayout.finishLoadMore(500);
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        });
    }

    @Override
    public void initListener() {
    }

    private void initRecyclerView() {
        // Spacings of 0, 0.5 and 1 dp, converted to pixels for SpaceViewItemLine.
        int space05 = SysUtils.Dp2Px(activity, 0.5f);
        int space1 = SysUtils.Dp2Px(activity, 1f);
        int space0 = SysUtils.Dp2Px(activity, 0f);
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(space0, space05, space1, true));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mAdapter = new CommonVideoAdapter(R.layout.video_pubu_recycler_item, list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // Ignores a position that no longer falls inside the list.
                if (list.size() > i && i >= 0) {
                    int videoType = list.get(i).getVideo_type();
                    // Passes the tapped id, the source tag, the type, the whole loaded list, the
                    // tapped index, the current page and the endpoint path string to the detail
                    // screen.
                    SkipToActivityUitls.skipToVideoDetail(list.get(i).getId() + "", "view_history", type, list, i, page, "userHistory/GetHistory");
                }
            }
        });
    }


    /**
     * Runs when a request ends. It hides the loading state, closes the header and footer, and
     * turns pull to refresh back on after onLoadMore disabled it.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.setEnableRefresh(true);
        }
    }

    /**
     * Does nothing until the presenter exists; otherwise sends the current page and type to
     * getGetHistory3.
     */
    private void getData() {
        if (mPresenter != null) {

            HashMap<String, String> params = new HashMap<>();
            params.put("page", "" + page);
            params.put("type", type);

            mPresenter.getGetHistory3(params);
        }
    }

    @Override
    public void setSuccessDataView(ShortVideoDetailBean shortVideoDetailBean) {

    }


    /**
     * Merges one page of results. Example: page 2 arrives while the list holds 20 rows and brings
     * 20 new ones, so positionStart is 20, positionEnd is 40, and rows 20 to 39 are announced as
     * inserted. On page 0 or 1 the old rows are cleared first and the whole set is redrawn, so a
     * refresh replaces the list. A null list in the bean adds nothing.
     */
    @Override
    public void setHistorySuccessDataView(HistoryVideoBean bean) {
        if (bean != null) {
            List<ShortVideoDetailBean.ListBean> temp = bean.getList();
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            int positionStart = list.size();
            if (temp != null) {
                list.addAll(temp);
            }
            int positionEnd = list.size();
            if (positionStart < positionEnd) {
                mAdapter.notifyItemRangeInserted(positionStart, positionEnd - positionStart);
            }

            // setEmptyView itself checks that this is still the first page.
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            // Paging is driven by the server: a next page of 0 puts the footer into the
            // no-more-data state, and any other value reopens it.
            page = bean.getNextPage();
            if (page == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        } else {
            // A null bean counts as empty. On a later page setEmptyView does nothing, so the rows
            // already shown stay.
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        // The full-screen empty state appears only on the first page, so an empty later page keeps
        // the rows loaded so far.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无浏览记录");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMessage) {
        // Failures on later pages leave the list visible. On the first page, a connected device
        // gets the general error view and an offline one gets the network error view.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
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
