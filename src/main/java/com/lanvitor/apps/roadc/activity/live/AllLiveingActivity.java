/*
 * Shows a two-level refreshable list of live streams filtered by city_id, psid and category_id,
 * which are injected from Intent extras before use. Each request sends those three filters plus
 * page through AllLiveingPresenterImpl. Replies come back in allLiveingSuc, which rebuilds the
 * adapter on page 1 and appends on later pages, then stores the server's next page in page for the
 * following load more. dismissLoading closes whichever indicator is running, and failures choose
 * between the error layout and a toast based on page.
 */
package com.lanvitor.apps.roadc.activity.live;

import android.graphics.Color;
import android.view.View;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.live.LivingAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.live.LiveingBean;
import com.lanvitor.apps.roadc.interfaces.contract.AllLiveingContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.AllLiveingPresenterImpl;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllLiveingActivity extends BaseMVPActivity<AllLiveingContainer.IAllLiveingView, AllLiveingPresenterImpl> implements AllLiveingContainer.IAllLiveingView<LiveingBean> {
    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public AllLiveingPresenterImpl createPresenter() {
        return new AllLiveingPresenterImpl(new WeakReference<AllLiveingContainer.IAllLiveingView>(this));
    }

    /**
     * Package-private so the generated injector in this package can assign them from extras; they
     * are sent unchanged with every request.
     */
    String city_id;
    String psid;
    String category_id;
    /**
     * Page to request next: 1 on reload, then the server's next page after each success, with 0
     * meaning no further pages.
     */
    private int page = 1;
    private List<LiveingBean.DataBean> mData = new ArrayList<>();
    private LivingAdapter mAdapter;
    private BoCaiRecyclerView mRecyclerView = null;

    @Override
    protected void reLoadNetWorkData() {
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("city_id", city_id);
        map.put("psid", psid);
        map.put("category_id", category_id);
        mPresenter.handleAllLiveing(map);
    }

    /**
     * Uses page as left by the last success, so it asks for the page the server reported next;
     * unlike reLoadNetWorkData it does not change page.
     */
    private void loadMore() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("city_id", city_id);
        map.put("psid", psid);
        map.put("category_id", category_id);
        mPresenter.handleAllLiveing(map);
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("全部直播");
        mRecyclerView = (BoCaiRecyclerView) findViewById(R.id.manage_live_recycler);
        reLoadNetWorkData();
    }

    @Override
    public void initListener() {
        // mRecyclerView is assigned in initView, so this must run after it or the call throws
        // NullPointerException.
        mRecyclerView.getmBaseRefreshLayout().setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reLoadNetWorkData();
            }
        });
    }

    @Override
    public void allLiveingSuc(LiveingBean liveingBean) {
        if (liveingBean != null && liveingBean.getData() != null) {
            // A first page clears the old list, takes the response list as mData and builds a new
            // adapter on it; later pages append to that list.
            if (page == 1) {
                mData.clear();
                mData = liveingBean.getData();
                mRecyclerView.getmBaseRefreshLayout().setEnableRefresh(true);
                mRecyclerView.setGridLayout(2);
                mAdapter = new LivingAdapter(this, R.layout.item_liveing_big_layout, mData);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mData.addAll(liveingBean.getData());
            }
            // This check runs before page is updated, so setEmptyView still sees the page that was
            // just loaded.
            if (mData.size() == 0) {
                setEmptyView();
            } else {
                mAdapter.notifyDataSetChanged();
                statusLayoutManager.showContent();
            }
            // Example: a reply with next page 2 sets page to 2, and the next load more requests
            // page 2; a reply with next page 0 sets page to 0, and the footer then shows no more
            // data.
            page = liveingBean.getNextPage();
            if (page == 0) {
                mRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
            } else {
                mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
                mRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
            }
        } else {
            // A null bean or null list shows the empty layout whatever the page.
            statusLayoutManager.showEmptyData();
        }
    }

    public void setEmptyView() {
        // Only page 0 or page 1 switches to the empty layout; any other page leaves the screen as
        // it is.
        if (page == 0) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        } else if (page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String error) {
        // A failure on page 0 or 1 replaces the screen with the error layout. On a later page the
        // loaded rows stay and only a toast with the error text appears. page is not changed, so
        // the next load more asks for the same page.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showError();
            }
        } else {
            BaseToast.showRoundRectToast(error);
        }
    }


    @Override
    public void dismissLoading() {
        // Ends both refresh and load more, so neither indicator keeps spinning, whichever request
        // finished.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        mRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_liveing_layout;
    }
}
