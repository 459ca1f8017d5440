/*
 * Shows the user's viewing history of articles and videos as a single-column list with pull to
 * refresh and paging. getData sends the current page with type 5 to getGetHistory1, and the
 * presenter reports back through setSuccessDataView, showNetWorkFailedStatus and dismissLoading.
 * Each server row is wrapped in a CommonListEntity whose item type is copied from the row. That
 * type decides where a tap leads. The page field carries paging state between requests and tells
 * the empty and error handlers whether the first page is on screen.
 */
package com.lanvitor.apps.roadc.fragment.history;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.common.CommonListAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.common.CommonListEntity;
import com.lanvitor.apps.roadc.bean.common.ListBean;
import com.lanvitor.apps.roadc.bean.history.HistoryContentBean;
import com.lanvitor.apps.roadc.interfaces.contract.HistoryVideoContract;
import com.lanvitor.apps.roadc.interfaces.presenter.HistoryVideoPresenterImpl;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.itemLine.RecycleViewItemLine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryVideoFragment extends BaseStateMVPFragment<HistoryVideoContract.IHistoryVideoView,
        HistoryVideoPresenterImpl> implements HistoryVideoContract.IHistoryVideoView<HistoryContentBean> {
    private RecyclerView mRecyclerView;
    /**
     * Wrapped rows shown by mAdapter. The adapter is built on this same instance, so changes here
     * must be followed by adapter notifications.
     */
    private List<CommonListEntity> list;
    private CommonListAdapter mAdapter;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Category sent as the type parameter of each history request.
     */
    private final String type = "5";
    /**
     * Next page to request. 1 starts over, and 0 after a response means no pages remain. Both 0
     * and 1 are handled as the first page.
     */
    private int page = 1;


    public static HistoryVideoFragment newInstance() {

        Bundle args = new Bundle();
        HistoryVideoFragment fragment = new HistoryVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

    }


    @Override
    protected HistoryVideoPresenterImpl createPresenter() {
        return new HistoryVideoPresenterImpl(new WeakReference<HistoryVideoContract.IHistoryVideoView>(this));
    }


    @Override
    protected void requestApi() {
        // Shows the loading state and resets to page 1, so the answer replaces the current list.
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
        // The first lazy load requests whatever page holds, which starts at 1.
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
        mSwipeRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull to refresh restarts at page 1. When offline, no request is sent and the
                // header closes after 500 ms.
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
                    // load more can be tried again.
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
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Must run after initData, because the adapter is given the list created there.
        mAdapter = new CommonListAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        // Divider built with HORIZONTAL orientation, a width value of 1, the base line color and
        // 16 dp converted to pixels.
        RecycleViewItemLine item = new RecycleViewItemLine(activity, LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16f));
        mRecyclerView.addItemDecoration(item);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // Ignores a position that no longer falls inside the list.
                if (list.size() > i && i >= 0) {
                    CommonListEntity entity = list.get(i);
                    Bundle bundle = new Bundle();
                    Map<String, String> mapReportData = new HashMap<>();
                    // The item type copied from the server row in setSuccessDataView chooses the
                    // destination. Types outside 0 to 4 do nothing on tap.
                    switch (entity.getItemType()) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            // article types open the local news page
                            Map<String, String> map = new HashMap<>();
                            map.put("newId", entity.getListBean().getId() + "");
                            // The article page is a bundled asset, with the row id added by
                            // HtmlUtils as newId. The id is also passed on its own under "id".
                            bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", map));
                            bundle.putString("id", entity.getListBean().getId() + "");
                            ARouterUtils.navigation("/index/activity_article", bundle);
                            break;
                        case 4:
                            // Opens the player with the row's id, wifi_rel_video, rel_video,
                            // cover, title and size_msg, each turned into a string.
                            SkipToActivityUitls.skipToVideo(entity.getListBean().getId() + "", entity.getListBean().getWifi_rel_video() + "", entity.getListBean().getRel_video() + "", entity.getListBean().getCover() + "", entity.getListBean().getTitle() + "", entity.getListBean().getSize_msg() + "");
                            break;
                    }
                }
            }
        });
    }

    /**
     * Merges one page. The first page (page 0 or 1) clears the list, refills it, removes any
     * adapter headers and redraws everything, or shows the empty state when nothing came back.
     * Later pages announce only the appended range. Example: with 40 rows held and 15 received,
     * positionStart is 40, positionEnd is 55, and rows 40 to 54 are inserted.
     */
    @Override
    public void setSuccessDataView(HistoryContentBean historyContentBean) {
        if (historyContentBean != null) {
            List<ListBean> temp = historyContentBean.getList();
            if (page == 1 || page == 0) {
                list.clear();
            }
            int positionStart = list.size();
            // Each server row is wrapped with its own type as the entity's item type, which the
            // click handler switches on.
            for (int i = 0; i < temp.size(); i++) {
                int itemType = temp.get(i).getType();
                CommonListEntity commonListEntity = new CommonListEntity();
                commonListEntity.setItemType(itemType);
                commonListEntity.setListBean(temp.get(i));
                list.add(commonListEntity);
            }
            int positionEnd = list.size();
            if (page == 0 || page == 1) {//如果是第一页
                if (list.size() > 0) {
                    statusLayoutManager.showContent();
                    mAdapter.removeAllHeaderView();
                    mAdapter.notifyDataSetChanged();
                } else {
                    setEmptyView();
                }
            } else {
                mAdapter.notifyItemRangeInserted(positionStart, positionEnd - positionStart);
            }
            // Server-driven paging: a next page of 0 switches the footer to no-more-data, and any
            // other value reopens it.
            page = historyContentBean.getNextPage();
            if (page == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        } else {
            // A null bean counts as empty. On a later page setEmptyView does nothing, so the shown
            // rows stay.
            setEmptyView();
        }
    }

    /**
     * Runs when a request ends. It hides the loading state, closes the header and footer, and
     * re-enables pull to refresh, which onLoadMore switched off.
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

    private void getData() {
        // Does nothing until the presenter exists; otherwise sends page and type to
        // getGetHistory1.
        if (mPresenter != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", "" + page);
            params.put("type", type);

            mPresenter.getGetHistory1(params);
        }
    }

    @Override
    public void setEmptyView() {
        // The full-screen empty state appears only on the first page, so an empty later page keeps
        // the loaded rows.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无浏览记录");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMessage) {
        // Failures on later pages keep the list. On the first page, connected devices get the
        // general error view and offline ones get the network error view.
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
