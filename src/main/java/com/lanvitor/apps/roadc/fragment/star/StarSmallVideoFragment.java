/*
 * Lists the user's collected short videos, requested with type 1, as a two-column grid with
 * pull-to-refresh and paged load-more. getData sends the current page to the presenter, and
 * setSuccessDataView appends the returned videos to the list the adapter shares. Tapping a card
 * opens the video detail screen with that whole list, the tapped index and the next page to fetch.
 * The page field follows the server's next-page value: 1 or 0 replaces the list, and 0 also stops
 * load-more.
 */
package com.lanvitor.apps.roadc.fragment.star;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.view.itemLine.SpaceViewItemLine;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>收藏短视频</p>
 */
public class StarSmallVideoFragment extends BaseStateMVPFragment<CollectVideoContract.ICollectVideoView, CollectVideoPresenterImpl> implements CollectVideoContract.ICollectVideoView<ShortVideoDetailBean> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private CommonVideoAdapter mAdapter;
    /**
     * Created in initData and shared with the adapter and the detail screen, so it is always
     * changed in place and never replaced.
     */
    private ArrayList<ShortVideoDetailBean.ListBean> list;
    /**
     * Passed to the detail screen as a tag. getData writes its own literal 1 rather than reading
     * this field.
     */
    private final String type = "1";   // type=1视频 type=2文章
    /**
     * Next page to request; 0 after the last page.
     */
    private int page = 1;

    public static StarSmallVideoFragment newInstance() {
        Bundle arguments = new Bundle();
        StarSmallVideoFragment fragment = new StarSmallVideoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected CollectVideoPresenterImpl createPresenter() {
        return new CollectVideoPresenterImpl(new WeakReference<CollectVideoContract.ICollectVideoView>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected void requestApi() {
        // The full-screen loader is shown only on this path, because pull-to-refresh has its own
        // indicator.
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
        getData();
    }

    @Override
    public void initListener() {

    }

    //find 所有view
    private void initFindViewById(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }


    //下拉刷新、上拉加载回调
    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                // While offline, no request is made, and the spinner closes after 500 ms.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // Keeps load-more available after an offline attempt, so a later pull can retry.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    //initRecyclerView
    private void initRecyclerView() {
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(SysUtils.Dp2Px(activity, 0), SysUtils.Dp2Px(activity, 0.5f), SysUtils.Dp2Px(activity, 1.0f), true));
        // Two video cards per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new CommonVideoAdapter(R.layout.video_pubu_recycler_item, list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops clicks whose index is outside the list.
            if (list.size() <= position || position < 0) {
                return;
            }
            // Opens the detail screen with the tapped id, the source tags, the shared list and the
            // current next-page value.
            SkipToActivityUitls.skipToVideoDetail(list.get(position).getId() + "", "my_likes", type, list, position, page, "attention/AttMyLikeList");
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // Both swipe indicators are finished, since either a refresh or a load-more may have
        // started the request.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    private void getData() {
        if (mPresenter != null) {
            Map<String, String> map = new HashMap();
            map.put("page", page + "");
            // The type is fixed at 1 for this list.
            map.put("type", "1");
            mPresenter.getStarMyContentList1(map);
        }
    }

    @Override
    public void setHistorySuccessDataView(HistoryVideoBean historyVideoBean) {

    }

    @Override
    public void setSuccessDataView(ShortVideoDetailBean o) {
        if (o != null) {
            ArrayList<ShortVideoDetailBean.ListBean> currentList = o.getList();
            // Page 1 or 0 marks a fresh load, so the list is cleared and the adapter notified
            // before new videos are added.
            if ((page == 1) || (page == 0)) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            int curSize = list.size();
            // A null list in the response adds nothing, and the screen then depends only on
            // whether items were already held.
            if (currentList != null) {
                list.addAll(currentList);
            }
            int newSize = list.size();
            // Only the newly appended range is announced. For example, 10 held plus 10 received
            // inserts positions 10 to 19.
            if (curSize < newSize) {
                mAdapter.notifyItemRangeInserted(curSize, newSize - curSize);
            }
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            if (o.getPage() != null) {
                // A missing page object leaves page unchanged, so the next load-more fetches the
                // same page again.
                page = o.getPage().getNextPage();
                if (o.getPage().getNextPage() == 0) {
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
        // The empty state replaces the screen only while on the first page, so later pages leave
        // existing items visible.
        if ((page == 0) || (page == 1)) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无点赞");
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        if ((page == 0) || (page == 1)) {
            if (statusLayoutManager != null) {
                // Uses connectivity at the moment of failure to choose between the error view and
                // the network-error view.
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
