/*
 * Shows a paged list of newly published cars for the month and day passed to getInstance, with
 * pull-to-refresh and load-more. setArguments caches month and day, and the presenter's request is
 * given month, day and page through the view getters. requestApi resets paging. Each success
 * clears the list on the first page, appends the new items and takes the next page number and day
 * from the response. A next page of 0 stops further load-more. A failure on the first page shows
 * the error state; a failure on a later page shows only a toast.
 */
package com.lanvitor.apps.roadc.fragment.quotedprice;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.quotedprice.NewCarPublishAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.NewPublishBean;
import com.lanvitor.apps.roadc.interfaces.contract.NewCarPublishFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.NewCarPublishFragmentPresenterImpl;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.recyclerview.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 最新发布
 */

public class NewCarPublishFragment extends BaseStateMVPFragment<NewCarPublishFragmentContainer.INewCarPublishFragmentView, NewCarPublishFragmentPresenterImpl> implements NewCarPublishFragmentContainer.INewCarPublishFragmentView<NewPublishBean> {

    private String month;//月
    private String day;//日
    /**
     * Holds the page to request next. 1 means a fresh load, and after a response it holds that
     * response's next page, where 0 means nothing is left.
     */
    private int page = 1;
    /**
     * This list is passed to the adapter in initView. priceReduceNewPublisSuc changes it and then
     * notifies the adapter.
     */
    private List<NewPublishBean.ListBean> mData = new ArrayList<>();
    private NewCarPublishAdapter mAdapter;
    private BoCaiRecyclerView mRecyclerView = null;
    private NewPublishBean.ListBean previousData;


    public static NewCarPublishFragment getInstance(String month, String day) {

        NewCarPublishFragment fragment = new NewCarPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("month", month);
        bundle.putString("day", day);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        if (args != null) {
            month = args.getString("month");
            day = args.getString("day");
        }
    }

    @Override
    protected NewCarPublishFragmentPresenterImpl createPresenter() {
        return new NewCarPublishFragmentPresenterImpl(new WeakReference<NewCarPublishFragmentContainer.INewCarPublishFragmentView>(this));
    }

    @Override
    protected void requestApi() {
        // A refresh restarts at page 1 and drops the day taken from the previous response, so the
        // list is rebuilt from the start.
        page = 1;
        day = "";
        previousData = null;
        mPresenter.handlePriceReduceNewPublis();
    }

    @Override
    public void initView(View convertView) {

        mRecyclerView = (BoCaiRecyclerView) convertView.findViewById(R.id.new_car_recycler);
        mRecyclerView.setLinearLayout();
        mAdapter = new NewCarPublishAdapter(activity, mData);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load goes through requestApi, so it also starts from page 1.
        requestApi();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mRecyclerView.getmBaseRefreshLayout().setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps the current page and day, so it continues from the last
                // response.
                mPresenter.handlePriceReduceNewPublis();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestApi();
            }
        });
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListeners<NewPublishBean.ListBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, NewPublishBean.ListBean data, int position) {
                if (data != null) {
                    // Both ids are passed as strings built by concatenation.
                    SkipToActivityUitls.skipToChoose(activity, data.getPsid() + "", data.getType() + "");
                }
            }
        });
    }

    @Override
    public String getMonth() {
        return month;
    }

    @Override
    public String getDay() {
        return day;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void priceReduceNewPublisSuc(NewPublishBean newCarExpectBean) {
        if (newCarExpectBean != null) {//1.得到数据2.清空数据
            if (newCarExpectBean.getList() != null) {//得到数据
                // Page 1 (set by requestApi) or 0 discards the existing items before the new ones
                // are appended.
                if (page == 1 || page == 0) {//page=1 表示刷新 重置前面的数据
                    //重置加载数据
                    mData.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }

                // For example, with 20 items loaded and 10 received, formerCount is 20 and
                // curryCount is 30, so rows 20 to 29 are inserted. After a clear, formerCount is
                // 0.
                int formerCount = mData.size();//之前加载的个数
                if (newCarExpectBean.getList() != null) {
                    mData.addAll(newCarExpectBean.getList());//更新数据
                }
                int curryCount = mData.size();//当前加载的个数

                //表现为局部加载更多
                if (formerCount < curryCount && mAdapter != null) {
                    mAdapter.notifyItemRangeInserted(formerCount, curryCount - formerCount);
                }

                // An empty result after the merge shows the empty state instead of the list.
                if (mData.size() == 0) {
                    statusLayoutManager.showEmptyData();
                } else {
                    statusLayoutManager.showContent();
                }

                // A next page of 0 disables further load-more; any other value re-enables it after
                // an earlier no-more-data state.
                page = newCarExpectBean.getNextPage();//时刻更新页码
                if (newCarExpectBean.getNextPage() == 0) {
                    mRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    mRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
                }

                // The next request carries the day returned by this response.
                day = newCarExpectBean.getDay();
            } else {
                statusLayoutManager.showEmptyData();
            }
        } else {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMessage) {
        // When the failure concerns a fresh load, the whole view shows the error. Otherwise the
        // loaded items stay and only a toast appears.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showError();
            }
        } else {
            BaseToast.showRoundRectToast(errorMessage);
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // Unlike the status check above, this needs mRecyclerView, so it relies on initView having
        // run.
        mRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_car_publish_layout;
    }
}
