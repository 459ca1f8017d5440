/*
 * Shows a paged list of date-grouped live entries, with pull-to-refresh and load-more. Every
 * request goes through the presenter's handleManageLive, and the page field decides what kind of
 * load it is: it is reset to 1 before a refresh and otherwise keeps the next page number from the
 * last response. manageLiveSuc rebuilds the adapter on page 1 and merges later pages into mData,
 * and dismissLoading stops the loading, refresh and load-more indicators when a request ends. A
 * page value of 0 marks the end of the data, and both 0 and 1 count as a first load when choosing
 * between a full-screen state and a toast.
 */
package com.lanvitor.apps.roadc.fragment.live;

import android.os.Bundle;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.live.AllManageLiveAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.ManageLiveBean;
import com.lanvitor.apps.roadc.bean.live.AllLiveBean;
import com.lanvitor.apps.roadc.interfaces.contract.ManageLiveFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.ManageLiveFragmentPresenterImpl;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ManageLiveFragment extends BaseStateMVPFragment<ManageLiveFragmentContainer.IManageLiveFragmentView, ManageLiveFragmentPresenterImpl> implements ManageLiveFragmentContainer.IManageLiveFragmentView<AllLiveBean> {

    /**
     * The arguments are set to an empty Bundle, so getArguments is non-null even though nothing is
     * put into it.
     */
    public static ManageLiveFragment getInstance() {
        ManageLiveFragment fragment = new ManageLiveFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
    }


    private AllManageLiveAdapter mAdapter;
    /**
     * Holds the page to request next: 1 for a fresh load, the server's next page after each
     * success, and 0 once no pages remain.
     */
    private int page = 1;
    /**
     * Holds the date groups the adapter shows; on page 1 this becomes the response's own list
     * object, and later pages are merged into it.
     */
    private List<ManageLiveBean.ListBeanX> mData = new ArrayList<>();
    private BoCaiRecyclerView mRecyclerView = null;


    @Override
    protected ManageLiveFragmentPresenterImpl createPresenter() {
        // The presenter holds this view only through a WeakReference.
        return new ManageLiveFragmentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        page = 1 ;
        mPresenter.handleManageLive();

    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.manage_live_recycler);

    }

    @Override
    public void initData() {

    }

    /**
     * Does the same as requestApi, but is public so other code can reload the list.
     */
    public void refsh(){
        page = 1;
        mPresenter.handleManageLive();

    }
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    @Override
    public void initListener() {
        mRecyclerView.getmBaseRefreshLayout().setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is not reset here, so the request uses the next page stored by the last
                // successful response.
                mPresenter.handleManageLive();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestApi();

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manage_live_layout;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void manageLiveSuc(AllLiveBean details) {
        if (details != null && details.getList() != null) {
            if (page == 1) {
                // Clearing empties the old list that the previous adapter still references; the
                // field is then pointed at the new response list and a new adapter is built around
                // it.
                mData.clear();
                mData = details.getList();
                mRecyclerView.getmBaseRefreshLayout().setEnableRefresh(true);
                mRecyclerView.setLinearLayout();
                mAdapter = new AllManageLiveAdapter(activity, R.layout.item_will_live_child_layout, mData);
                mRecyclerView.setAdapter(mAdapter);

            } else {
                getBottomList(details.getList());
            }
            // This check runs before page is advanced, so setEmptyView still sees the page that
            // was just requested.
            if (mData.size() == 0) {
                setEmptyView();
            } else {
                mAdapter.notifyDataSetChanged();
                statusLayoutManager.showContent();
            }
            // A response with nextPage 3 makes the next load-more fetch page 3, while nextPage 0
            // ends load-more with the no-more-data footer.
            page = details.getPage().getNextPage();
            if (page == 0) {
                mRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
            } else {
                mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
                mRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
            }

        } else {
            // A null body or list shows the empty state only on a first load.
            setEmptyView();
        }
    }

    // Appends the next page; entries sharing the last group's date are merged into that group.
    private void getBottomList(List<ManageLiveBean.ListBeanX> newList) {
        try {
            if (newList != null && mData.size() > 0) {
                ManageLiveBean.ListBeanX listBeanX = mData.get(mData.size() - 1);
                List<ManageLiveBean.ListBeanX.ListBean> list = listBeanX.getList();
                // Each new group is compared with the group that was last before this call, not
                // with groups appended during the loop. With a last date D1 and new dates [D1,
                // D2], the D1 entries join the existing group and D2 becomes a new group. Nothing
                // is appended while mData is empty.
                for (int i = 0; i < newList.size(); i++) {
                    if (newList.get(i).getDate().equals(listBeanX.getDate())) {
                        list.addAll(newList.get(i).getList());
                        mData.get(mData.size() - 1).setList(list);
                    } else {
                        mData.add(newList.get(i));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void setEmptyView() {
        // The full-screen empty state is shown only for page 1 or 0; any other page keeps the rows
        // already shown.
        if (page == 0 || page == 1) {
            if(statusLayoutManager!=null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }
    @Override
    public void showNetWorkFailedStatus(String msg) {
        // A failure on page 1 or 0 replaces the screen with the error layout, while a failure on a
        // later page keeps the list and shows the message as a toast.
        if (page == 0 || page == 1) {
            if(statusLayoutManager!=null) {
                statusLayoutManager.showError();
            }
        } else {
            BaseToast.showRoundRectToast(msg);
        }
    }

    @Override
    public void dismissLoading() {
        if(statusLayoutManager!=null) {
            statusLayoutManager.goneLoading();
        }
        // Both indicators are stopped no matter which one started the request.
        mRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }
}
