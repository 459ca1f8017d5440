/*
 * Shows a two-column grid of short videos for the series id passed in as an argument, fetched page
 * by page through the presenter. The id is read in onCreate; getData sends it with the current
 * page, and setSuccessDataView appends the returned items and then stores the next page number the
 * response reports. That makes page the cursor shared by refresh, load-more, scrollToTop and item
 * clicks: 1 (or 0) means the next response replaces the list, and a stored 0 marks the last page.
 * Empty or failed first pages put an empty view into the grid whose tap restarts loading through
 * requestApi.
 */
package com.lanvitor.apps.roadc.fragment.choose;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.common.CommonVideoAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseVideoContract;
import com.lanvitor.apps.roadc.interfaces.presenter.ChooseVideoPresenterImpl;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.view.itemLine.SpaceViewItemLine;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseVideoFragment extends BaseStateMVPFragment<ChooseVideoContract.IChooseVideoView,
        ChooseVideoPresenterImpl> implements ChooseVideoContract.IChooseVideoView<ShortVideoDetailBean> {
    private RecyclerView mRecyclerView;
    private CommonVideoAdapter mAdapter;
    /**
     * Page sent with the next request. Refresh paths reset it to 1, and each response overwrites
     * it with its next page value, which is 0 after the last page. Both 0 and 1 count as the first
     * page when a response or failure arrives.
     */
    private int page = 1;
    /**
     * Items are only added or cleared in place, and each change is followed by a matching adapter
     * notify call.
     */
    private ArrayList<ShortVideoDetailBean.ListBean> list;
    private SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * Series id sent with every request and passed on to the video detail screen; stays null if no
     * arguments were set.
     */
    private String psid;

    /**
     * Stores the id under the same key onCreate reads back.
     */
    public static ChooseVideoFragment newInstance(String psid) {
        Bundle args = new Bundle();
        args.putString("psid", psid);
        ChooseVideoFragment fragment = new ChooseVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_video_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            psid = bundle.getString("psid");
        }

    }

    @Override
    protected ChooseVideoPresenterImpl createPresenter() {
        // The presenter holds the view only weakly, so that link alone does not keep the fragment
        // reachable.
        WeakReference<ChooseVideoContract.IChooseVideoView> weak = new WeakReference<>(this);
        return new ChooseVideoPresenterImpl(weak);
    }


    /**
     * Full reload: shows the loading state and fetches page 1, so the response clears the list.
     * Also the retry action of the empty and error views.
     */
    @Override
    protected void requestApi() {
        page = 1;
        statusLayoutManager.showLoading();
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
    public void initListener() {

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

    }

    /**
     * First fetch once the view is lazily initialised; page is still its initial 1 here.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始" + "IndexFragment");
        getData();
    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        // Online, pull-to-refresh restarts from page 1; offline it only closes the header after
        // 500 ms and leaves the list as it is.
        mSwipeRefreshLayout.setOnRefreshListener(refreshlayout -> {
            boolean connected = NetworkUtils.isConnected();
            if (connected) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            boolean connected = NetworkUtils.isConnected();
            if (connected) {
                // The footer stays until the response arrives. The request uses the page the
                // previous response stored.
                getData();
            } else {
                // Offline: closes the footer after 500 ms and clears the no-more-data flag so a
                // later pull can try again.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }

        });
    }

    private void initRecyclerView() {
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(SysUtils.Dp2Px(activity, 0), SysUtils.Dp2Px(activity, 0.5f), SysUtils.Dp2Px(activity, 1), true));
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //瀑布视频适配器
        mAdapter = new CommonVideoAdapter(R.layout.video_pubu_recycler_item, list, 2);
        // The bounds check drops clicks whose index no longer fits the list. The detail screen
        // receives the whole list, the clicked index and page, which at this point is already the
        // next page to request, or 0 after the last one.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (list.size() > i && i >= 0) {
                SkipToActivityUitls.skipToVideoDetail(list.get(i).getId() + "", "pseries", psid, list, i, page, "seriesCar/GetPserVideoList");
            }
        });
        mRecyclerView.setAdapter(mAdapter);

    }

    private void initGlideOptimize() {
        // Pauses Glide loading while the grid scrolls and resumes it once the state returns to 0
        // (idle), skipping both while the activity is finishing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The isDetached check is applied only on API 17 and up; older versions check just
                // the activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!isDetached() && activity != null && !activity.isFinishing()) {
                        if (newState == 0) {
                            Glide.with(ChooseVideoFragment.this).resumeRequests();

                        } else {
                            Glide.with(ChooseVideoFragment.this).pauseRequests();
                        }
                    }
                } else {
                    if ((activity != null) && !activity.isFinishing()) {
                        if (newState == 0) {
                            Glide.with(ChooseVideoFragment.this).resumeRequests();
                        } else {
                            Glide.with(ChooseVideoFragment.this).pauseRequests();
                        }
                    }
                }

            }
        });
    }

    /**
     * 回到顶部，刷新界面
     */
    public void scrollToTop(boolean isRefreshDirectly) {
        LogUtils.d("回到顶部");
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
            if (manager != null && manager instanceof GridLayoutManager) {
                ((GridLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
            }
            mSwipeRefreshLayout.finishLoadMore();
            if (isRefreshDirectly) {
                mSwipeRefreshLayout.autoRefresh();
            } else {
                page = 1;
                getData();
            }
        } else {
            page = 1;
            getData();

        }
    }

    /**
     * Hides the loading state and closes both header and footer; the null checks let it run before
     * the views are found.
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
        }
    }


    /**
     * Does nothing while the presenter is null. The page goes as text, e.g. page 3 is sent as "3".
     */
    private void getData() {
        if (mPresenter != null) {
            Map<String, String> params = new HashMap<>();
            params.put("psid", psid);
            params.put("page", page + "");
            mPresenter.getPserNewsSmallVideo(params);
        }
    }

    @Override
    public void setSuccessDataView(ShortVideoDetailBean bean) {
        if (bean != null) {
            List<ShortVideoDetailBean.ListBean> listBeans = bean.getList();
            ShortVideoDetailBean.PageBean pageBean = bean.getPage();
            // A response for the first page replaces everything: list, header views and adapter
            // are reset before new items are appended.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.removeAllHeaderView();
                mAdapter.notifyDataSetChanged();
            }
            // start and end bracket the appended items, e.g. 20 existing plus 10 new notifies an
            // insert at 20 of 10 items; an empty response notifies nothing.
            int start = list.size();
            if (listBeans != null && listBeans.size() > 0) {
                list.addAll(listBeans);
            }
            int end = list.size();
            if (start < end) {
                mAdapter.notifyItemRangeInserted(start, end - start);
            }
            // page still holds the requested page here, so setEmptyView acts only when that was
            // the first page.
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            // The next page is stored only after the items are in place; 0 shows the no-more-data
            // footer. Without a page object, page keeps its old value and the footer is not closed
            // here.
            if (pageBean != null) {
                page = pageBean.getNextPage();
                if (page == 0) {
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

    /**
     * First page only, so an empty later page keeps the loaded items. Shows the content layout
     * with the adapter's empty view inside the grid, whose tap calls requestApi.
     */
    @Override
    public void setEmptyView() {
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);

            View view = mAdapter.getEmptyView();
            View rl_no_data = view.findViewById(R.id.rl_no_data);
            rl_no_data.setOnClickListener((View v) -> {
                requestApi();
            });
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_content.setText("暂无数据");
        }
    }

    /**
     * First page only. When the device reports a connection, the empty-data layout is reused with
     * its error area wired to requestApi; otherwise the network-error layout is shown, and its
     * area also calls requestApi.
     */
    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);

                View view = mAdapter.getEmptyView();
                View rl_error_data = view.findViewById(R.id.rl_error_data);
                rl_error_data.setOnClickListener((View v) -> {
                    requestApi();
                });
                TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                tv_content.setText("暂无数据");
            } else {
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                View view = mAdapter.getEmptyView();
                View rl_set_network = view.findViewById(R.id.rl_set_network);
                rl_set_network.setOnClickListener((View v) -> {
                    requestApi();
                });
            }
        }
    }

}
